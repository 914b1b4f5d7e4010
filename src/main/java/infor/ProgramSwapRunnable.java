/*
 * Swaps a TextureHolder's GL program and must run on the thread that owns the GL context, because
 * it makes GLES20 calls. The holder points at the new program before the old one, if any, is
 * released. The new program is then initialised, bound with glUseProgram and given the holder's
 * current width and height.
 */
package infor;

import android.opengl.GLES20;

public class ProgramSwapRunnable implements Runnable {
    public final TextureHolder renderer;
    public final GlProgram program;

    public ProgramSwapRunnable(TextureHolder cameraRendererGroup, GlProgram program) {
        this.renderer = cameraRendererGroup;
        this.program = program;
    }

    public void run() {
        GlProgram cameraRenderer = this.renderer.currentProgram;
        this.renderer.currentProgram = this.program;
        if (cameraRenderer != null) {
            cameraRenderer.release();
        }
        this.renderer.currentProgram.init();
        GLES20.glUseProgram(this.renderer.currentProgram.programId);
        TextureHolder cameraRendererGroup = this.renderer;
        cameraRendererGroup.currentProgram.onSizeChanged(cameraRendererGroup.width, cameraRendererGroup.height);
    }
}
