/*
 * Wraps the vertex stage that places flight objects on the vector field. It hands its raw resource
 * to Shader2 as a vertex shader and exposes the ints for the Position and RGBA attributes and for
 * the Projection and PointSize uniforms.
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
public class VectorFieldFlightObjectVertexShader extends Shader2 {

    /**
     * Each annotated int is tied by its annotation to the GLSL name and kind given there; the
     * getters below only read them.
     */
    @ShaderVar(name = "Position", type = ShaderVar.VarType.Attribute)
    private int position;
    @ShaderVar(name = "RGBA", type = ShaderVar.VarType.Attribute)
    private int rgba;
    @ShaderVar(name = "Projection", type = ShaderVar.VarType.Uniform)
    private int projection;

    /**
     * Named PointSize, so it is a uniform value shared by every vertex in a draw rather than a
     * per-vertex one.
     */
    @ShaderVar(name = "PointSize", type = ShaderVar.VarType.Uniform)
    private int pointSize;

    public VectorFieldFlightObjectVertexShader(Context context) throws ShaderException {
        super(context, RawResources.vector_field_fo_vertex_shader, GLES20.GL_VERTEX_SHADER);
    }

    public int getAttrPosition() {
        return position;
    }

    public int getAttributeRGBA() {
        return rgba;
    }

    public int getUniformProjection() {
        return projection;
    }

    public int getUniformPointSize() {
        return pointSize;
    }
}
