/*
 * Wraps one OpenGL ES texture name together with the texture unit and target it is bound on.
 * Construction either adopts a name the caller passes in or generates a new one and then, with the
 * texture bound, sets its filtering and edge clamping, and allocates empty storage when width,
 * height, formats and type are all known. bind selects the unit and then binds the name; unbind
 * clears the target and resets the active unit to GL_TEXTURE0. Every call goes through GLES20, so
 * each method needs a GL context current on the calling thread.
 */
package gl.texture;

import android.opengl.GLES20;

import kotlin.Unit;

import com.otaliastudios.opengl.core.Egloo;
import com.otaliastudios.opengl.core.GlBindable;
import com.otaliastudios.opengl.core.GlBindableKt;

import com.otaliastudios.opengl.internal.GlKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class GlTexture implements GlBindable {
    private final Integer format;
    private final Integer height;
    private final int textureId;
    private final int target;
    private final int textureUnit;
    private final Integer type;
    private final Integer width;

    public GlTexture(int textureUnit, int target) {
        // Mask 4 sets only the id bit, so the unit and target are kept and id becomes null, which
        // makes the constructor generate a new texture.
        this(textureUnit, target, null, 4, null);
    }

    public GlTexture(int textureUnit, int target, Integer id, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each mask bit picks a default for one argument: 1 means unit GL_TEXTURE0, 2 means target
        // GL_TEXTURE_EXTERNAL_OES, and 4 means a null id. For example, mask 6 keeps the given unit
        // but uses the external target and generates a new name.
        this((mask & 1) != 0 ? GlKt.getGL_TEXTURE0() : textureUnit, (mask & 2) != 0 ? GlKt.getGL_TEXTURE_EXTERNAL_OES() : target, (mask & 4) != 0 ? null : id);
    }

    @Override
    public void unbind() {
        // Binding 0 acts on whichever unit is active at that moment, so this clears this texture
        // only when no other unit was activated after bind.
        GLES20.glBindTexture(this.target, 0);
        GLES20.glActiveTexture(GlKt.getGL_TEXTURE0());
        Egloo.checkGlError("unbind");
    }

    @Override
    public void bind() {
        // The unit must be activated first because glBindTexture attaches the name to the
        // currently active unit.
        GLES20.glActiveTexture(this.textureUnit);
        GLES20.glBindTexture(this.target, this.textureId);
        Egloo.checkGlError("bind");
    }

    public final Integer getFormat() {
        return this.format;
    }

    public final Integer getHeight() {
        return this.height;
    }

    public final int getTextureId() {
        return this.textureId;
    }

    public final int getTarget() {
        return this.target;
    }

    public final Integer getType() {
        return this.type;
    }

    public final Integer getWidth() {
        return this.width;
    }

    /**
     * glTexParameter and glTexImage2D act on the texture bound to the target, so this body is only
     * useful while this texture is bound.
     */
    private static final class TextureSetup extends Lambda<Unit> implements Function0<Unit> {
        final Integer internalFormat;
        final GlTexture texture;

        TextureSetup(GlTexture texture, Integer internalFormat) {
            super(0);
            this.texture = texture;
            this.internalFormat = internalFormat;
        }

        @Override
        public Unit invoke() {
            invokeBody();
            return Unit.INSTANCE;
        }

        public final void invokeBody() {
            // Storage is allocated only when all five values are non-null, and the null data
            // pointer reserves memory without uploading pixels. The three-argument constructor
            // passes null for all of them, so textures it creates get parameters but no storage.
            if (this.texture.getWidth() != null && this.texture.getHeight() != null && this.texture.getFormat() != null && this.internalFormat != null && this.texture.getType() != null) {
                GLES20.glTexImage2D(this.texture.getTarget(), 0, this.internalFormat.intValue(), this.texture.getWidth().intValue(), this.texture.getHeight().intValue(), 0, this.texture.getFormat().intValue(), this.texture.getType().intValue(), null);
            }
            // Minification uses nearest sampling, magnification uses linear sampling, and both
            // axes clamp to the edge; a single error check then covers all four calls.
            GLES20.glTexParameterf(this.texture.getTarget(), GlKt.getGL_TEXTURE_MIN_FILTER(), GlKt.getGL_NEAREST());
            GLES20.glTexParameterf(this.texture.getTarget(), GlKt.getGL_TEXTURE_MAG_FILTER(), GlKt.getGL_LINEAR());
            GLES20.glTexParameteri(this.texture.getTarget(), GlKt.getGL_TEXTURE_WRAP_S(), GlKt.getGL_CLAMP_TO_EDGE());
            GLES20.glTexParameteri(this.texture.getTarget(), GlKt.getGL_TEXTURE_WRAP_T(), GlKt.getGL_CLAMP_TO_EDGE());
            Egloo.checkGlError("glTexParameter");
        }
    }

    private GlTexture(int textureUnit, int target, Integer id, Integer width, Integer height, Integer format, Integer internalFormat, Integer type) {
        this.textureUnit = textureUnit;
        this.target = target;
        this.width = width;
        this.height = height;
        this.format = format;
        this.type = type;
        int generatedId;
        if (id == null) {
            // GLES works on a plain int array, so the unsigned array is copied out and back
            int[] ids = new int[1];
            int size = ids.length;
            int[] rawIds = new int[size];
            for (int i = 0; i < size; i++) {
                rawIds[i] = ids[i];
            }
            // glGenTextures writes exactly one new name into rawIds[0].
            GLES20.glGenTextures(1, rawIds, 0);
            Unit ignored = Unit.INSTANCE;
            ids[0] = rawIds[0];
            Egloo.checkGlError("glGenTextures");
            generatedId = ids[0];
        } else {
            generatedId = id;
        }
        // textureId must be assigned before TextureSetup runs, because binding through this object
        // reads it.
        this.textureId = generatedId;
        // Setup runs only for names generated here; an adopted id keeps its existing parameters
        // and storage.
        if (id == null) {
            GlBindableKt.use(this, new TextureSetup(this, internalFormat));
        }
    }

    public GlTexture(int textureUnit, int target, Integer id) {
        this(textureUnit, target, id, null, null, null, null, null);
    }

    /**
     * This deletes the name whether it was generated here or passed in by the caller, and later
     * bind calls still use the same id.
     */
    public final void delete() {
        int[] ids = {this.textureId};
        int size = ids.length;
        int[] rawIds = new int[size];
        for (int i = 0; i < size; i++) {
            rawIds[i] = ids[i];
        }
        GLES20.glDeleteTextures(1, rawIds, 0);
        Unit ignored = Unit.INSTANCE;
        ids[0] = rawIds[0];
    }
}
