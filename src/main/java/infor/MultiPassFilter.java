/*
 * Chains a list of GPUImage filters so that each one draws into an off-screen texture the next one
 * reads, and only the last draws to the caller's target. buildPasses flattens nested
 * MultiPassFilter groups into one passes list, onOutputSizeChanged allocates a framebuffer and
 * texture pair for every pass but the last, and onDraw walks the passes, swapping the input
 * texture after each. Passes must be built before the size is set, and the size must be set before
 * drawing produces anything. onInit and onDestroy forward setup and teardown to the top-level
 * filters.
 */
package infor;

import static android.opengl.GLES20.*;

import android.annotation.SuppressLint;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

public class MultiPassFilter extends GPUImageFilter {

    /**
     * filters is the top-level list as given, which may hold groups; passes is the flattened,
     * ordered list that onDraw walks.
     */
    public List<GPUImageFilter> filters;
    public List<GPUImageFilter> passes;

    /**
     * Pair i holds the output of pass i and is the input of pass i + 1; both arrays have length
     * passes.size() - 1.
     */
    public int[] frameBuffers;
    public int[] textures;

    /**
     * Used by every pass after the first: the full-screen quad, unrotated texture coordinates, and
     * vertically flipped texture coordinates from getRotation(NORMAL, false, true).
     */
    public final FloatBuffer vertexBuffer;
    public final FloatBuffer textureBuffer;
    public final FloatBuffer flippedTextureBuffer;

    public MultiPassFilter() {
        this(null);
    }

    public MultiPassFilter(List<GPUImageFilter> paramList) {
        this.filters = paramList;
        if (paramList == null) {
            this.filters = new ArrayList<GPUImageFilter>();
        } else {
            // Passes are built only when a list is given. With the no-arg constructor, passes
            // stays null and onDraw() draws nothing until buildPasses runs.
            this.buildPasses();
        }
        // Four bytes per float in native byte order, in direct memory, so GL can read the buffer
        // as it stands.
        FloatBuffer fb = ByteBuffer.allocateDirect(4 * GPUImageRenderer.CUBE.length)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertexBuffer = fb;
        this.vertexBuffer.put(GPUImageRenderer.CUBE).position(0);
        FloatBuffer localFloatBuffer2 = ByteBuffer.allocateDirect(4 * TextureRotationUtil.TEXTURE_NO_ROTATION.length)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.textureBuffer = localFloatBuffer2;
        this.textureBuffer.put(TextureRotationUtil.TEXTURE_NO_ROTATION).position(0);
        float[] arrayOfFloat = TextureRotationUtil.getRotation(Rotation.NORMAL, false, true);
        FloatBuffer localFloatBuffer3 = ByteBuffer.allocateDirect(4 * arrayOfFloat.length)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.flippedTextureBuffer = localFloatBuffer3;
        this.flippedTextureBuffer.put(arrayOfFloat)
                .position(0);
    }

    @Override
    public void onDestroy() {
        releaseBuffers();
        // Only top-level filters are destroyed; a nested group is one of them and tears down its
        // own children.
        for (GPUImageFilter filter : filters) {
            filter.destroy();
        }
    }

    @Override
    @SuppressLint("WrongCall")
    public void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        // Queued GL tasks run before any pass, so changes posted for this frame take effect in it.
        runPendingOnDrawTasks();
        // Draws nothing unless onOutputSizeChanged() has allocated targets for built passes.
        if (isInitialized() && frameBuffers != null && textures != null && passes != null) {
            final int size = passes.size();
            for (int passIndex = 0; passIndex < size; ++passIndex) {

                final GPUImageFilter pass = passes.get(passIndex);
                // Every pass except the last renders off-screen. The last draws into the default
                // framebuffer that the previous pass left bound, or into the caller's target when
                // there is only one pass.
                boolean render = passIndex < size - 1;
                if (render) {
                    glBindFramebuffer(GL_FRAMEBUFFER, frameBuffers[passIndex]);
                    glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                }

                if (passIndex == 0) {
                    // Only the first pass sees the caller's geometry and coordinates. Later passes
                    // read a framebuffer texture, so they use this filter's own buffers. With one
                    // pass, this branch wins over the last-pass branch.
                    pass.onDraw(textureId, vertexBuffer, textureBuffer);
                } else if (passIndex == size - 1) {
                    // The coordinates depend only on whether the pass count is even: with 2 or 4
                    // passes the last pass samples with flipped coordinates, with 3 it samples
                    // unflipped.
                    pass.onDraw(textureId, this.vertexBuffer, (size % 2 == 0) ? flippedTextureBuffer : this.textureBuffer);
                } else {
                    pass.onDraw(textureId, this.vertexBuffer, this.textureBuffer);
                }

                if (render) {
                    glBindFramebuffer(GL_FRAMEBUFFER, 0);
                    // The texture just filled becomes the input of the next pass.
                    textureId = textures[passIndex];
                }
            }
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        for (GPUImageFilter filter : filters) {
            // Initializes each child only if it isn't initialized yet, so repeated onInit calls
            // don't set a child up twice.
            filter.ifNeedInit();
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // Old targets are deleted before new ones are made, so a resize doesn't leave the previous
        // framebuffers and textures allocated.
        if (frameBuffers != null) {
            releaseBuffers();
        }
        for (int i = 0, size = filters.size(); i < size; ++i) {
            // A nested group runs this same method and allocates its own targets at the new size.
            filters.get(i).onOutputSizeChanged(width, height);
        }

        // With no passes, the arrays stay null after the release above, so onDraw draws nothing.
        if (passes != null && passes.size() > 0) {
            // Example: 3 passes give 2 pairs. With 1 pass, both arrays are empty but non-null, so
            // onDraw still draws that pass directly.
            final int count = passes.size() - 1;
            frameBuffers = new int[count];
            textures = new int[count];

            for (int passIndex = 0; passIndex < count; ++passIndex) {
                glGenFramebuffers(1, frameBuffers, passIndex);

                glGenTextures(1, textures, passIndex);
                glBindTexture(GL_TEXTURE_2D, textures[passIndex]);
                // Allocates width-by-height RGBA storage with no initial data; the pass drawing
                // into it fills it.
                glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, width, height, 0, GL_RGBA, GL_UNSIGNED_BYTE, null);
                // Linear filtering with edge clamping lets the next pass sample at any size
                // without wrapping at the borders.
                glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER,GL_LINEAR);
                glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
                glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
                glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);

                glBindFramebuffer(GL_FRAMEBUFFER, frameBuffers[passIndex]);
                // The texture becomes the framebuffer's color output, so drawing while this
                // framebuffer is bound fills textures[passIndex].
                glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0,
                        GL_TEXTURE_2D, textures[passIndex], 0);
                // Unbinds both so GL is left on the default texture and framebuffer after setup.
                glBindTexture(GL_TEXTURE_2D, 0);
                glBindFramebuffer(GL_FRAMEBUFFER, 0);
            }
        }
    }

    /**
     * Nulls the arrays so a second call deletes nothing; both onDestroy() and onOutputSizeChanged() call it.
     */
    public final void releaseBuffers() {
        if (textures != null) {
            glDeleteTextures(textures.length, textures, 0);
            textures = null;
        }

        if (frameBuffers != null) {
            glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
            frameBuffers = null;
        }
    }

    /**
     * Flattens nested groups into one ordered pass list, rebuilding each group first. Call it
     * again after changing filters, and before onOutputSizeChanged() so the right number of targets is allocated.
     */
    public void buildPasses() {
        // filters is public and can be set to null from outside; in that case passes is left as it
        // was.
        if (filters == null) {
            return;
        }
        if (passes == null) {
            passes = new ArrayList<GPUImageFilter>();
        } else {
            // Reuses the list and clears it, so rebuilding doesn't add passes twice.
            passes.clear();
        }
        for (GPUImageFilter filter : filters) {
            if (filter instanceof MultiPassFilter) {
                MultiPassFilter group = (MultiPassFilter) filter;
                // Rebuilding the group first makes its passes match its current filters, and
                // recursion flattens groups nested to any depth.
                group.buildPasses();
                List<GPUImageFilter> groupPasses = group.passes;
                if ((groupPasses != null) && (!groupPasses.isEmpty())) {
                    // Adds the group's passes rather than the group itself, so the group's own
                    // onDraw is never called from here.
                    passes.addAll(groupPasses);
                }
            } else {
                passes.add(filter);
            }
        }
    }

}
