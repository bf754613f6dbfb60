/*
 * Builds the flight-object program from its vertex and fragment shaders, passing them vertex first
 * to compileProgram.
 */
package app.windy.map.data.gl.shader;

import android.content.Context;

import androidx.annotation.Keep;

import app.windy.gl.shaders.ShaderException;

import app.shader.Shader2;
import app.shader.ShaderProgram;

@Keep
public class VectorFieldFlightObjectProgram extends ShaderProgram {

    public final VectorFieldFlightObjectVertexShader vertexShader;
    public final VectorFieldFlightObjectFragmentShader fragmentShader;

    public VectorFieldFlightObjectProgram(Context context) throws ShaderException {
        // Both final fields are set inside the array initializer before compileProgram sees them.
        compileProgram(new Shader2[]{vertexShader = new VectorFieldFlightObjectVertexShader(context),
                fragmentShader = new VectorFieldFlightObjectFragmentShader(context)});
    }
}
