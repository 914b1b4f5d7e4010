package infor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapDecoder implements Transformer3 {
    public final Transformer3<Resolution, Resolution> sizer;

    @SuppressWarnings("unchecked")
    public BitmapDecoder(Transformer3<? super Resolution, Resolution> transformer3) {
        this.sizer = (Transformer3<Resolution, Resolution>) transformer3;
    }

    @Override
    public Object apply(Object obj) {
        ImageData imageData = (ImageData) obj;
        Intrinsics.checkNotNullParameter(imageData, "input");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        byte[] bytes = imageData.bytes;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        // The sizer maps the source size to the target size.
        Resolution apply = this.sizer.apply(new Resolution(outWidth, outHeight));
        float min = Math.min((float) outWidth / apply.width, (float) outHeight / apply.height);
        new BitmapFactory.Options().inSampleSize = (int) min;
        byte[] bytes2 = imageData.bytes;
        // A null result here means the bytes could not be decoded, and it becomes
        // DecodeFailedException.
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bytes2, 0, bytes2.length);
        if (decodeByteArray == null) {
            throw new DecodeFailedException();
        }
        // Rescales only when the size differs from the target, with filtering on.
        if (decodeByteArray.getWidth() != apply.width || decodeByteArray.getHeight() != apply.height) {
            decodeByteArray = Bitmap.createScaledBitmap(decodeByteArray, apply.width, apply.height, true);
        }
        Intrinsics.checkNotNullExpressionValue(decodeByteArray, "bitmap");
        // The rotation is passed along with the bitmap, not applied to the pixels.
        int rotation = imageData.rotation;
        return new BitmapPhoto(decodeByteArray, rotation);
    }
}
