/*
 * Wraps the fragment stage of the vector-field result pass. It hands its raw resource to Shader2
 * and exposes the ints for the TextureFO and Alpha uniforms.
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
public class VectorFieldResultFragmentShader extends Shader2 {

    /**
     * Tied by the annotations to the uniforms named TextureFO and Alpha; nothing here assigns
     * either value.
     */
    @ShaderVar(name = "TextureFO", type = ShaderVar.VarType.Uniform)
    private int textureFO;
    @ShaderVar(name = "Alpha", type = ShaderVar.VarType.Uniform)
    private int alpha;

    public VectorFieldResultFragmentShader(Context context) throws ShaderException {
        super(context, RawResources.vector_field_result_fragment_shader, GLES20.GL_FRAGMENT_SHADER);
    }

    public int getUniformTextureFO() {
        return textureFO;
    }

    public int getUniformAlpha() {
        return alpha;
    }
}
