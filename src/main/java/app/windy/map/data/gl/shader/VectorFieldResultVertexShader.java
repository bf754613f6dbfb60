/*
 * Wraps the vertex stage of the vector-field result pass. It hands its raw resource to Shader2 as
 * a vertex shader and exposes the ints for the Position and UV attributes.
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
public class VectorFieldResultVertexShader extends Shader2 {

    /**
     * Tied by the annotations to the attributes named Position and UV; nothing here assigns them.
     */
    @ShaderVar(name = "Position", type = ShaderVar.VarType.Attribute)
    private int position;
    @ShaderVar(name = "UV", type = ShaderVar.VarType.Attribute)
    private int uv;

    public VectorFieldResultVertexShader(Context context) throws ShaderException {
        super(context, RawResources.vector_field_result_vertex_shader, GLES20.GL_VERTEX_SHADER);
    }

    public int getAttrPosition() {
        return position;
    }

    public int getAttributeUV() {
        return uv;
    }
}
