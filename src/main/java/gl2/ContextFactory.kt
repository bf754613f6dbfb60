/*
 * Creates EGL contexts that ask for OpenGL ES client version 2 and share with no other context. It
 * destroys them again and throws IllegalStateException when eglDestroyContext reports failure.
 */
package gl2

import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay

class ContextFactory : GLSurfaceView.EGLContextFactory {
    /**
     * EGL10 has no constant for this attribute, so its numeric EGL value is written out here.
     */
    private val EGL_CONTEXT_CLIENT_VERSION = 0x3098
	override fun createContext(egl: EGL10, display: EGLDisplay, eglConfig: EGLConfig): EGLContext {
		// Attributes are key-value pairs, and the list must end with EGL_NONE.
		val attrList = intArrayOf(
			EGL_CONTEXT_CLIENT_VERSION, 2,
			EGL10.EGL_NONE
		)
		return egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrList)
	}

	override fun destroyContext(egl: EGL10, dpy: EGLDisplay, context: EGLContext) {
		if (!egl.eglDestroyContext(dpy, context)) throw IllegalStateException("eglDestroyContex probleb")
	}
}
