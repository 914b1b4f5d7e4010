package infor;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.Size;

import androidx.lifecycle.Observer;

import com.branerix.dashboards.application_state.ApplicationState;

/**
 * Draws the QR code of a server's share text at the size of the view that shows it, into the view model's
 * QR code result.
 */
public final class QrCodeObserver implements Observer<ResultWrapper<String>> {
    public final ServerSettingsViewModel viewModel;
    public final int width;
    public final int height;

    public QrCodeObserver(ServerSettingsViewModel viewModel, int width, int height) {
        this.viewModel = viewModel;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onChanged(ResultWrapper<String> text) {
        if (text == null || text.data == null) {
            return;
        }
        Result<Bitmap> bitmap = new BarcodeBitmapGenerator().generate((Application) ApplicationState.instance, text.data,
                BarcodeRequest.QR_CODE, new Size(width, height));
        viewModel.qrCodeResult.setValue(bitmap);
    }
}
