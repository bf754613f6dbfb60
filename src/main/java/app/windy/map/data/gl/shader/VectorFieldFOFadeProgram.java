/*
 * Builds the fade program by creating its vertex and fragment shaders and passing both, vertex
 * first, to compileProgram.
 */
package app.windy.map.data.gl.shader;

import android.content.Context;

import androidx.annotation.Keep;

import app.windy.gl.shaders.ShaderException;

import app.shader.Shader2;
import app.shader.ShaderProgram;

@Keep
public class VectorFieldFOFadeProgram extends ShaderProgram {

    public final VectorFieldFOFadeVertexShader vertexShader;
    public final VectorFieldFOFadeFragmentShader fragmentShader;

    public VectorFieldFOFadeProgram(Context context) throws ShaderException {
        // The fields are assigned inside the array initializer, so both are set before
        // compileProgram runs; a ShaderException from either constructor aborts the program.
        compileProgram(new Shader2[]{vertexShader = new VectorFieldFOFadeVertexShader(context),
                fragmentShader = new VectorFieldFOFadeFragmentShader(context)});
    }
}
