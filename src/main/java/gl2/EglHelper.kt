/*
 * Sets up EGL entirely in the constructor in a fixed order. It gets and initializes the default
 * display, then picks a config with the given chooser. It creates a context and a window surface
 * backed by a new SurfaceTexture. It then makes the context current on that surface. The config
 * must exist before both the context and the surface, and eglMakeCurrent needs all three. Each
 * failing step throws RuntimeException with the EGL error.
 */
package gl2

import android.graphics.SurfaceTexture
import android.opengl.GLES20.GL_TEXTURE0
import android.opengl.GLSurfaceView
import android.opengl.GLUtils
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface

class EglHelper(configChooser: ConfigChooser2, contextFactory: ContextFactory) {
	val egl: EGL10
	val display: EGLDisplay
	val contextFactory: GLSurfaceView.EGLContextFactory
	val context: EGLContext
	val surface: EGLSurface
	val surfaceTexture: SurfaceTexture

	init {
		this.contextFactory = contextFactory
		egl = EGLContext.getEGL() as EGL10
		display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
		if (display == EGL10.EGL_NO_DISPLAY) {
			throw RuntimeException(
				"Error: eglGetDisplay() Failed " + GLUtils.getEGLErrorString(egl.eglGetError())
			)
		}
		// eglInitialize writes the major and minor EGL version into these two slots.
		val versions = IntArray(2)
		if (!egl.eglInitialize(display, versions)) {
			throw RuntimeException(
				"Error: eglInitialize() Failed " + GLUtils.getEGLErrorString(
					egl.eglGetError()
				)
			)
		}
		val eglConfig = configChooser.chooseConfig(egl, display)
		context = contextFactory.createContext(egl, display, eglConfig)
		surfaceTexture = SurfaceTexture(GL_TEXTURE0)
		surface = egl.eglCreateWindowSurface(display, eglConfig,surfaceTexture,null)
	 if (surface === EGL10.EGL_NO_SURFACE) {
			throw RuntimeException(
				"Error: createWindowSurface() Failed " + GLUtils.getEGLErrorString(
					egl.eglGetError()
				)
			)
		}

		// The binding applies to the calling thread, so GL calls that rely on it must run on the
		// thread that built this helper.
		if (!egl.eglMakeCurrent(display, surface, surface, context)) {
			throw RuntimeException("Can't make current error:  " + egl.eglGetError())
		}

	}
}
