/*
 * Turns a barcode-decoding event for an imported file into a success or failure posted on the
 * import view model. The content is taken through getContentIfNotHandled; a success carries the
 * first detected barcode's text, a failure the result's error or a fallback string from the app
 * resources. apply always returns Unit.
 */
package infor;

import android.app.Application;

import com.branerix.Dashboards.R;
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
        @SuppressWarnings("unchecked")
        Result<BarcodeDecodingResult> result = (Result<BarcodeDecodingResult>) event.getContentIfNotHandled();
        // A null content, as getContentIfNotHandled returns it, posts nothing.
        if (result != null) {
            ServerSettingsImportFileViewModel viewModel = this.viewModel;
            Application application = this.application;
            BarcodeDecodingResult decodingResult = result.value;
            java.util.List<BarcodeDecodingResult.DetectedBarcode> barcodes = decodingResult == null ? null : decodingResult.detectedBarcodes;
            // Only the first barcode's text is posted (as the file's text); any others are ignored.
            if (barcodes != null && !barcodes.isEmpty()) {
                viewModel.postResult(ResultWrapper.success(barcodes.get(0).text));
            } else {
                // No barcodes, or no decoded value at all, falls back to the result's error text,
                // and to the no-data string when that is null too.
                String message = result.error;
                if (message == null) {
                    message = application.getString(R.string.cui_servers_import_file_no_data);
                }
                viewModel.postResult(ResultWrapper.failure(message));
            }
        }
        return Unit.INSTANCE;
    }
}
