/*
 * Wraps the fragment stage that draws flight objects on the vector field. It hands its raw
 * resource and the fragment stage type to Shader2 and exposes the int for the Texture uniform.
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
public class VectorFieldFlightObjectFragmentShader extends Shader2 {

    /**
     * Tied by the annotation to the uniform named Texture; nothing here writes it.
     */
    @ShaderVar(name = "Texture", type = ShaderVar.VarType.Uniform)
    private int texture;

    public VectorFieldFlightObjectFragmentShader(Context context) throws ShaderException {
        super(context, RawResources.vector_field_fo_fragment_shader, GLES20.GL_FRAGMENT_SHADER);
    }

    public int getUniformTexture() {
        return texture;
    }
}
