/*
 * Wraps the fragment stage of the vector-field fade pass. It hands a raw shader resource and the
 * fragment stage type to Shader2 and exposes the int kept for the uniform named Texture.
 */
package app.windy.map.data.gl.shader;

import android.content.Context;
import android.opengl.GLES20;

import androidx.annotation.Keep;

import app.windy.gl.shaders.ShaderException;

import app.shader.Shader2;
import app.shader.ShaderVar;

import resources.RawResources;

@Keep
public class VectorFieldFOFadeFragmentShader extends Shader2 {

    /**
     * The annotation ties this int to the GLSL uniform named Texture; no code here assigns it.
     */
    @ShaderVar(name = "Texture", type = ShaderVar.VarType.Uniform)
    private int texture;

    public VectorFieldFOFadeFragmentShader(Context context) throws ShaderException {
        super(context, RawResources.vector_field_fo_fade_fragment_shader, GLES20.GL_FRAGMENT_SHADER);
    }

    public int getUniformTexture() {
        return texture;
    }
}
