/*
 * Wraps the vertex stage of the vector-field fade pass. It hands a raw shader resource and the
 * vertex stage type to Shader2 and exposes the ints kept for the Position and UV attributes.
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
public class VectorFieldFOFadeVertexShader extends Shader2 {

    @ShaderVar(name = "Position", type = ShaderVar.VarType.Attribute)
    private int position;
    @ShaderVar(name = "UV", type = ShaderVar.VarType.Attribute)
    private int uv;

    public VectorFieldFOFadeVertexShader(Context context) throws ShaderException {
        super(context, RawResources.vector_field_fo_fade_vertex_shader, GLES20.GL_VERTEX_SHADER);
    }

    public int getAttrPosition() {
        return position;
    }

    public int getAttributeUV() {
        return uv;
    }
}
