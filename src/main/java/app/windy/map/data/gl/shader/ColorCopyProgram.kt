/*
 * Creates the fragment and vertex shaders and compiles them into one program during construction;
 * a failure surfaces as ShaderException.
 */
package app.windy.map.data.gl.shader

import android.content.Context

import androidx.annotation.Keep

import app.windy.gl.shaders.ShaderException

import app.shader.ShaderProgram

@Keep
class ColorCopyProgram @Throws(ShaderException::class) constructor(context: Context):
    ShaderProgram() {
    val fragmentShader = ColorCopyFragmentShader(context)
    val vertexShader = ColorCopyVertexShader(context)

    /**
     * Kotlin runs initializers in declaration order, so both shader properties are set before this
     * block uses them.
     */
    init {
        compileProgram(fragmentShader, vertexShader)
    }
}
