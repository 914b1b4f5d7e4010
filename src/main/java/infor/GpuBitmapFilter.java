/*
 * Filters a bitmap through OpenGL ES 2.0 rendering into an off-screen buffer. The constructor
 * refuses to run without ES 2.0 and creates a shared filter and a long-lived renderer. applyFilter
 * builds a fresh renderer that copies the long-lived one's flip settings, renders the bitmap into
 * a buffer the size of the input, and reads the result back. It then tears down the buffer's EGL
 * state and queues the shared filter on the long-lived renderer.
 */
package infor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public class GpuBitmapFilter {

    public ImageFilter frameBuffer;
    public final TextureHolder renderer;

    public GpuBitmapFilter(final Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();

        // Check if the system supports OpenGL ES 2.0.
        final boolean supportsEs2 =
                configurationInfo.reqGlEsVersion >= 0x20000;
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 means 2.0. For
        // example, 0x30000 (3.0) passes and 0x10001 (1.1) reaches the exception.
        if (supportsEs2) {
            frameBuffer = new ImageFilter();
            renderer = new TextureHolder(frameBuffer);
        } else {
            throw new IllegalStateException("OpenGL ES 2.0 is not supported on this phone.");
        }
    }

    /**
     * Returns null when the calling thread is not the buffer's own thread, because the draw and
     * read-back are skipped. The teardown below runs either way.
     */
    public Bitmap applyFilter(Bitmap bitmap) {
        TextureHolder filterRenderer = new TextureHolder(frameBuffer);
        boolean flipHorizontal = this.renderer.flipHorizontal;
        filterRenderer.flipHorizontal = flipHorizontal;
        boolean flipVertical = this.renderer.flipVertical;
        filterRenderer.flipVertical = flipVertical;
        filterRenderer.rotation = 1;
        filterRenderer.adjustScaling();
        filterRenderer.scaleType = 2;
        OffscreenBuffer result = new OffscreenBuffer(bitmap.getWidth(), bitmap.getHeight());
        result.renderer = filterRenderer;
        // Surface creation and sizing are called directly only when the current thread's name
        // matches the thread name the buffer recorded.
        if (Thread.currentThread().getName().equals(result.threadName)) {
            result.renderer.onSurfaceCreated(result.gl, result.eglConfig);
            result.renderer.onSurfaceChanged(result.gl, result.width, result.height);
        }
        filterRenderer.runOnDraw(
                new BitmapTextureUploader(filterRenderer, bitmap, false));
        GLSurfaceView.Renderer bufferRenderer = result.renderer;
        Bitmap b = null;
        if (bufferRenderer != null && Thread.currentThread().getName().equals(result.threadName)) {
            result.renderer.onDrawFrame(result.gl);
            result.renderer.onDrawFrame(result.gl);
            // The ARGB_8888 bitmap takes its width and height from the buffer, which in turn took
            // them from the input bitmap. It is passed to the native adjustBitmap and then
            // returned as the result.
            GPUImageNativeLibrary.adjustBitmap(result.bitmap = Bitmap.createBitmap(result.width, result.height, Bitmap.Config.ARGB_8888));
            b = result.bitmap;
        }
        frameBuffer.destroy();
        filterRenderer.runOnDraw(new RendererCleanupTask(filterRenderer));
        result.renderer.onDrawFrame(result.gl);
        result.renderer.onDrawFrame(result.gl);
        EGL10 egl = result.egl;
        EGLDisplay display = result.eglDisplay;
        EGLSurface surface = EGL10.EGL_NO_SURFACE;
        // The context is released from the current thread before the surface and context are
        // destroyed, and the display is terminated last. After this the buffer cannot render
        // again.
        egl.eglMakeCurrent(display, surface, surface, EGL10.EGL_NO_CONTEXT);
        result.egl.eglDestroySurface(result.eglDisplay, result.eglSurface);
        result.egl.eglDestroyContext(result.eglDisplay, result.eglContext);
        result.egl.eglTerminate(result.eglDisplay);
        // Queued on the long-lived renderer together with the shared filter, so it runs through
        // that renderer's runOnDraw and not here.
        renderer.runOnDraw(new ProgramSwapRunnable(renderer, frameBuffer));

        return b;
    }
}
