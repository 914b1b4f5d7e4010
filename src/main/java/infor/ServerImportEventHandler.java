package infor;

import android.app.Application;

import com.branerix.android.commonui.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ServerImportEventHandler extends FunctionBase implements Transformer3 {

    public final ServerSettingsImportFileViewModel viewModel;
    public final Application application;

    public ServerImportEventHandler(ServerSettingsImportFileViewModel viewModel, Application application) {
        super(1);
        this.viewModel = viewModel;
        this.application = application;
    }

    @Override
    public Object apply(Object p1) {
        Event event = (Event) p1;
        Intrinsics.checkNotNullParameter(event, "event");
        BarcodeINavigationResult result = (BarcodeINavigationResult) event.getContent();
        if (result != null) {
            ServerSettingsImportFileViewModel viewModel = this.viewModel;
            Application application = this.application;
            BarcodeScanResult decodingResult = (BarcodeScanResult) result.value;
            DetectedBarcode[] barcodes = decodingResult == null ? null : decodingResult.detectedBarcodes;
            LiveCookie cookie = viewModel.errorEvents;
            // Only the first barcode's text is posted; any others are ignored.
            if (barcodes != null && !(barcodes.length == 0)) {
                cookie.setValue(new MessageEvent<>(barcodes[0].text));
            } else {
                // With no barcodes or no decoding result, result.error is posted, or a localized
                // no-data message when it is null.
                String message = result.error;
                if (message == null) {
                    message = application.getString(R.string.cui_servers_import_file_no_data);
                    Intrinsics.checkNotNullExpressionValue(message, "applicationContext.getSt\u2026vers_import_file_no_data)");
                }
                cookie.setValue(new MessageEvent<>(message));
            }
        }
        return Unit.INSTANCE;
    }
}
