/*
 * A one-argument function that takes a SurfaceTexture when it becomes available. It rejects null,
 * stores the texture on the camera view and calls countDown on that view, then returns Unit as a
 * Kotlin function must.
 */
package infor;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import io.fotoapparat.view.CameraView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Hands an available surface texture to the camera view.
 */
public final class SurfaceTextureCallback extends FunctionBase implements Transformer3 {

    public final TextureView textureView;
    public final CameraView cameraView;

    public SurfaceTextureCallback(CameraView collision, TextureView camera) {
        super(1);
        cameraView = collision;
        textureView = camera;
    }

    @Override
    public Object invoke(Object o) {

        SurfaceTexture collision = (SurfaceTexture) o;


        Intrinsics.checkParameterIsNotNull(collision, "");
        cameraView.j = collision;
        cameraView.f.countDown();


        return Unit.INSTANCE;
    }

}
