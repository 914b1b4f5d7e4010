package infor;

import static android.opengl.GLES20.*;

import android.annotation.SuppressLint;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Chains filters: every pass but the last renders into its own offscreen texture, which the next
 * pass samples.
 */
public class MultiPassFilter extends ap0 {

    public List<ap0> filters;
    public List<ap0> passes;

    public int[] frameBuffers;
    public int[] textures;

    public final FloatBuffer vertexBuffer;
    public final FloatBuffer textureBuffer;
    public final FloatBuffer flippedTextureBuffer;

    public MultiPassFilter() {
        this(null);
    }

    public MultiPassFilter(List<ap0> paramList) {
        this.filters = paramList;
        if (paramList == null) {
            this.filters = new ArrayList<ap0>();
        } else {
            // Passes are built only when a list is given. With the no-arg constructor, passes
            // stays null and d() draws nothing until buildPasses runs.
            this.buildPasses();
        }
        // Four bytes per float, in direct native-order buffers so GL can read them.
        FloatBuffer fb = ByteBuffer.allocateDirect(4 * TextureHolder.q.length)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertexBuffer = fb;
        this.vertexBuffer.put(TextureHolder.q).position(0);
        FloatBuffer localFloatBuffer2 = ByteBuffer.allocateDirect(4 * l32.a.length)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.textureBuffer = localFloatBuffer2;
        this.textureBuffer.put(l32.a).position(0);
        float[] arrayOfFloat = l32.b(1, false, true);
        FloatBuffer localFloatBuffer3 = ByteBuffer.allocateDirect(4 * arrayOfFloat.length)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.flippedTextureBuffer = localFloatBuffer3;
        this.flippedTextureBuffer.put(arrayOfFloat)
                .position(0);
    }

    @Override
    public void c() {
        releaseBuffers();
        for (ap0 filter : filters) {
            filter.a();
        }
    }

    @Override
    @SuppressLint("WrongCall")
    public void d(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        h();
        // Draws nothing unless g() has allocated targets for built passes.
        if (j && frameBuffers != null && textures != null && passes != null) {
            final int size = passes.size();
            for (int passIndex = 0; passIndex < size; ++passIndex) {

                final ap0 pass = passes.get(passIndex);
                // Only intermediate passes are redirected to an offscreen framebuffer; the last
                // pass is not.
                boolean render = passIndex < size - 1;
                if (render) {
                    glBindFramebuffer(GL_FRAMEBUFFER, frameBuffers[passIndex]);
                    glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                }

                // The first pass uses the caller's buffers; later passes use this filter's own
                // vertex buffer.
                if (passIndex == 0) {
                    pass.d(textureId, vertexBuffer, textureBuffer);
                } else if (passIndex == size - 1) {
                    // Texture coordinates depend on the pass count's parity: 2 or 4 passes use
                    // flippedTextureBuffer, 3 uses textureBuffer.
                    pass.d(textureId, this.vertexBuffer, (size % 2 == 0) ? flippedTextureBuffer : this.textureBuffer);
                } else {
                    pass.d(textureId, this.vertexBuffer, this.textureBuffer);
                }

                if (render) {
                    glBindFramebuffer(GL_FRAMEBUFFER, 0);
                    // The next pass samples this pass's output.
                    textureId = textures[passIndex];
                }
            }
        }
    }

    @Override
    public void e() {
        super.e();
        for (ap0 filter : filters) {
            filter.b();
        }
    }

    @Override
    public void g(int width, int height) {
        h = width;
        i = height;
        // Old targets are freed before new ones are allocated at the new size.
        if (frameBuffers != null) {
            releaseBuffers();
        }
        for (int i = 0, size = filters.size(); i < size; ++i) {
            filters.get(i).g(width, height);
        }

        if (passes != null && passes.size() > 0) {
            // n passes need n - 1 offscreen targets, e.g. 3 passes need 2. One pass gives empty
            // arrays.
            final int count = passes.size() - 1;
            frameBuffers = new int[count];
            textures = new int[count];

            for (int passIndex = 0; passIndex < count; ++passIndex) {
                glGenFramebuffers(1, frameBuffers, passIndex);

                glGenTextures(1, textures, passIndex);
                glBindTexture(GL_TEXTURE_2D, textures[passIndex]);
                // Null data reserves storage at the output size without uploading pixels.
                glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, width, height, 0, GL_RGBA, GL_UNSIGNED_BYTE, null);
                glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER,GL_LINEAR);
                glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
                glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
                glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);

                glBindFramebuffer(GL_FRAMEBUFFER, frameBuffers[passIndex]);
                glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0,
                        GL_TEXTURE_2D, textures[passIndex], 0);
                // Unbinding here stops later GL calls from altering this texture or framebuffer.
                glBindTexture(GL_TEXTURE_2D, 0);
                glBindFramebuffer(GL_FRAMEBUFFER, 0);
            }
        }
    }

    /**
     * Nulls the arrays so a second call deletes nothing; both c() and g() call it.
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
     * again after changing filters, and before g() so the right number of targets is allocated.
     */
    public void buildPasses() {
        if (filters == null) {
            return;
        }
        if (passes == null) {
            passes = new ArrayList<ap0>();
        } else {
            passes.clear();
        }
        for (ap0 filter : filters) {
            if (filter instanceof MultiPassFilter) {
                MultiPassFilter group = (MultiPassFilter) filter;
                group.buildPasses();
                List<ap0> groupPasses = group.passes;
                if ((groupPasses != null) && (!groupPasses.isEmpty())) {
                    passes.addAll(groupPasses);
                }
            } else {
                passes.add(filter);
            }
        }
    }

}
