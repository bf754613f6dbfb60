/*
 * Loads color_copy_fragment_shader as a GL fragment shader. The ShaderVar annotations tie the
 * forecastTexture and colorTexture uniform names to its two fields, which start at -1. The
 * constructor can throw ShaderException.
 */
package app.windy.map.data.gl.shader

import android.content.Context
import android.opengl.GLES20

import androidx.annotation.Keep

import app.windy.gl.shaders.ShaderException

import app.shader.Shader2
import app.shader.ShaderVar
import app.shader.ShaderVar.VarType

import resources.ShaderResources

@Keep
class ColorCopyFragmentShader @Throws(ShaderException::class) constructor(context: Context) : Shader2(
    context,
    ShaderResources.color_copy_fragment_shader,
    GLES20.GL_FRAGMENT_SHADER
) {
    @ShaderVar(name = "forecastTexture", type = VarType.Uniform)
    var forecastTexture = -1
        private set
    @ShaderVar(name = "colorTexture", type = VarType.Uniform)
    var colorTexture = -1
        private set
}
