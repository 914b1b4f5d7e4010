/*
 * Renders text as a barcode bitmap. ZXing's MultiFormatWriter encodes the content with a UTF-8
 * character-set hint into a bit matrix of the requested size, and each cell is painted into an
 * ARGB_8888 bitmap in a foreground or background colour. generate delegates to generateBarcode
 * with null colours, which gives black on white. Encoding failures are not thrown; they come back
 * as a Result holding a localized message built by buildErrorResult.
 */
package infor;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Size;

public final class BarcodeBitmapGenerator implements BitmapGenerator {

    @Override
    public Result<Bitmap> generate(
        Application appContext,
        String content,
        BarcodeRequest request,
        Size size
    ) {
        return generateBarcode(appContext, content, request, null, size);
    }

    public final Result<Bitmap> generateBarcode(
        Application appContext,
        String content,
        BarcodeRequest request,
        BarcodeColors colors,
        Size size
    ) {
        Result<Bitmap> result;
        try {
            java.util.Map<com.google.zxing.EncodeHintType, Object> hints = new java.util.EnumMap<>(com.google.zxing.EncodeHintType.class);
            // Asks the writer to encode the text as UTF-8 rather than in its default character
            // set.
            hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8");
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.MultiFormatWriter()
                .encode(content, request.format, size.getWidth(), size.getHeight(), hints);
            // Each colour falls back on its own, so a colours object with only a foreground set
            // still gets a white background.
            int fg = colors != null && colors.foreground != null ? colors.foreground : Color.BLACK;
            int bg = colors != null && colors.background != null ? colors.background : Color.WHITE;
            Bitmap bmp = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
            int width = size.getWidth();
            for (int x = 0; x < width; x++) {
                int height = size.getHeight();
                for (int y = 0; y < height; y++) {
                    int color;
                    if (matrix.get(x, y)) {
                        color = fg;
                    } else {
                        color = bg;
                    }
                    bmp.setPixel(x, y, color);
                }
            }
            result = new Result<>(bmp);
        } catch (com.google.zxing.WriterException e) {
            // Writer failures and invalid arguments both become an error Result instead of
            // propagating to the caller.
            result = buildErrorResult(request, e, appContext);
        } catch (IllegalArgumentException e) {
            result = buildErrorResult(request, e, appContext);
        }
        return result;
    }

    public final Result<Bitmap> buildErrorResult(
        BarcodeRequest request,
        Exception e,
        Application appContext
    ) {
        Integer typeNameResId = request.typeNameResId;
        // With no type-name resource, the generic barcode string fills the template's placeholder.
        String msgTemplate = appContext.getString(R.string.cui_barcode_specific_generator_error,
            appContext.getString(typeNameResId == null ? R.string.cui_barcode : typeNameResId.intValue())
        );
        String localizedMessage = e.getLocalizedMessage();
        // The exception's localized message, when present, goes on its own line under the template
        // text; otherwise the template alone is returned.
        String msg = localizedMessage != null ? msgTemplate + "\n" + localizedMessage : msgTemplate;
        return new Result<>(msg);
    }
}
