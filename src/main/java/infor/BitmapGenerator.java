package infor;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.Size;

/** Draws a barcode holding content as a bitmap of the given size (or an error message). */
public interface BitmapGenerator {
    Result<Bitmap> generate(Application appContext, String content, BarcodeRequest request, Size size);
}
