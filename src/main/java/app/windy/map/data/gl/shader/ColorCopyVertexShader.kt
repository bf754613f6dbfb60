/*
 * Loads color_copy_vertex_shader as a GL vertex shader. ShaderVar ties the vPosition and UV
 * attributes and the Projection uniform to the position, uv and projection fields. These fields
 * start at 0, unlike the fragment shader fields, which start at -1.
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
class ColorCopyVertexShader @Throws(ShaderException::class) constructor(context: Context) : Shader2(
    context,
    ShaderResources.color_copy_vertex_shader,
    GLES20.GL_VERTEX_SHADER
) {
    @ShaderVar(name = "vPosition", type = VarType.Attribute)
    var position = 0
        private set
    @ShaderVar(name = "Projection", type = VarType.Uniform)
    var projection = 0
        private set
    @ShaderVar(name = "UV", type = VarType.Attribute)
    var uv = 0
        private set
}
