package gl2

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLDisplay

/**
 * The ConfigChooser the GL renderers use: an RGBA8888 config for OpenGL ES 2.0 without depth or
 * stencil buffer; ConfigChooser.chooseConfig reads the wanted sizes from here.
 */
class ConfigChooser2(
    val redSize: Int = 8,
    val greenSize: Int = 8,
    val blueSize: Int = 8,
    val alphaSize: Int = 8,
    val depthSize: Int = 0,
    val stencilSize: Int = 0,
) : ConfigChooser(
    intArrayOf(
        EGL10.EGL_RED_SIZE, redSize,
        EGL10.EGL_GREEN_SIZE, greenSize,
        EGL10.EGL_BLUE_SIZE, blueSize,
        EGL10.EGL_ALPHA_SIZE, alphaSize,
        EGL10.EGL_DEPTH_SIZE, depthSize,
        EGL10.EGL_STENCIL_SIZE, stencilSize,
        // EGL_RENDERABLE_TYPE = EGL_OPENGL_ES2_BIT
        0x3040, 4,
        EGL10.EGL_NONE
    )
) {
    private val value = IntArray(1)

    /**
     * The value of one attribute of the config, or 0 when it can't be read.
     */
    fun findConfigAttrib(egl: EGL10, display: EGLDisplay, config: EGLConfig, attribute: Int): Int =
        if (egl.eglGetConfigAttrib(display, config, attribute, value)) value[0] else 0
}
