/*
 * Builds the result program from its vertex and fragment shaders, passing them vertex first to
 * compileProgram.
 */
package app.windy.map.data.gl.shader;

import android.content.Context;

import androidx.annotation.Keep;

import app.windy.gl.shaders.ShaderException;

import app.shader.Shader2;
import app.shader.ShaderProgram;

@Keep
public class VectorFieldResultProgram extends ShaderProgram {

    public final VectorFieldResultVertexShader vertexShader;
    public final VectorFieldResultFragmentShader fragmentShader;

    public VectorFieldResultProgram(Context context) throws ShaderException {
        // The fields are assigned inside the array initializer, so both are set before compilation
        // runs.
        compileProgram(new Shader2[]{vertexShader = new VectorFieldResultVertexShader(context),
                fragmentShader = new VectorFieldResultFragmentShader(context)});
    }
}
