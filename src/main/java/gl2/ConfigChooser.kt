/*
 * Picks an EGL config for a GLSurfaceView in two eglChooseConfig calls, the first counting the
 * configs that match configSpec and the second fetching them. It then scans them in EGL's order.
 * The wanted sizes and the attribute lookup come from ConfigChooser2, which this class casts
 * itself to. A subclass that is not a ConfigChooser2 therefore fails with ClassCastException. An
 * EGL call failure, no matches, or no acceptable config all throw IllegalArgumentException.
 */
package gl2

import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLDisplay

abstract class ConfigChooser(val configSpec: IntArray) :
    GLSurfaceView.EGLConfigChooser {
    override fun chooseConfig(egl: EGL10, display: EGLDisplay): EGLConfig {
        val digits = intArrayOf(0)
        // A null array with size 0 only asks how many configs match, and the count lands in
        // digits[0].
        if (!egl.eglChooseConfig(
                display, configSpec, null, 0,
                digits
            )
        ) {
            throw IllegalArgumentException("eglChooseConfig failed")
        }

        val size = digits[0]
        if (size <= 0) {
            throw IllegalArgumentException(
                "No configs match configSpec"
            )
        }

        val configs = arrayOfNulls<EGLConfig>(size)
        // This call fills configs with up to size entries and writes the number it returned back
        // into digits.
        if (!egl.eglChooseConfig(
                display, configSpec, configs, size,
                digits
            )
        ) {
            throw IllegalArgumentException("eglChooseConfig#2 failed")
        }
        // First config with at least the wanted depth/stencil sizes and exactly the wanted color sizes
        val chooser = this as ConfigChooser2
        var chosen: EGLConfig? = null
        for (candidate in configs) {
            // A null slot fails with IllegalStateException instead of being skipped.
            val current = checkNotNull(candidate) { "WTF?!" }
            val depth = chooser.findConfigAttrib(egl, display, current, EGL10.EGL_DEPTH_SIZE)
            val stencil = chooser.findConfigAttrib(egl, display, current, EGL10.EGL_STENCIL_SIZE)
            // Colour sizes are read only for configs that already pass the depth and stencil test.
            if (depth >= chooser.depthSize && stencil >= chooser.stencilSize) {
                val red = chooser.findConfigAttrib(egl, display, current, EGL10.EGL_RED_SIZE)
                val green = chooser.findConfigAttrib(egl, display, current, EGL10.EGL_GREEN_SIZE)
                val blue = chooser.findConfigAttrib(egl, display, current, EGL10.EGL_BLUE_SIZE)
                val alpha = chooser.findConfigAttrib(egl, display, current, EGL10.EGL_ALPHA_SIZE)
                if (red == chooser.redSize && green == chooser.greenSize &&
                    blue == chooser.blueSize && alpha == chooser.alphaSize
                ) {
                    chosen = current
                    break
                }
            }
        }
        val config = chosen
            ?: throw IllegalArgumentException("No config chosen")
        return config
    }
}
