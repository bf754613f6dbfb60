/*
 * The view hands each SurfaceTexture from its listener callbacks to one GLThread, which owns the
 * EGL display, context and window surface and calls the Renderer from its loop. View and thread
 * share state through GLThread.lock: setSurface, setRenderMode and the pause flags are written
 * under it and notify it, while the loop waits on it until it can draw, must drop its context, or
 * must exit. Destroying the texture blocks the caller until the thread has let go of its EGL
 * surface.
 */
package app.windy.gl.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.util.AttributeSet
import android.view.TextureView

/**
 * A TextureView drawn with OpenGL ES by a Renderer on its own thread, as GLSurfaceView does for a
 * SurfaceView, so the map shows through where nothing is drawn. The thread starts with
 * setRenderer; the map screen pauses and resumes it through glThread and ends it through
 * detacher.
 */
class GLTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextureView(context, attrs), TextureView.SurfaceTextureListener {

    /** Called on the GL thread with the view's GL context current. */
    interface Renderer {
        /**
         * Called right after each new context is made current; a released context is made again
         * later, so GL objects are rebuilt here.
         */
        fun onSurfaceCreated()
        /**
         * Follows onSurfaceCreated, and runs before the next frame after any setSurface call, even
         * one with the same size.
         */
        fun onSurfaceChanged(width: Int, height: Int)
        fun onDrawFrame()

        /** The GL context is about to go: GL objects are released here. */
        fun release()
    }

    interface ConfigChooser {
        fun chooseConfig(display: EGLDisplay): EGLConfig
    }

    /** An RGBA config with colorSize bits a channel and a depth buffer of depthSize bits. */
    inner class SimpleConfigChooser(private val colorSize: Int, private val depthSize: Int) : ConfigChooser {
        override fun chooseConfig(display: EGLDisplay): EGLConfig {
            val attributes = intArrayOf(
                EGL14.EGL_RED_SIZE, colorSize,
                EGL14.EGL_GREEN_SIZE, colorSize,
                EGL14.EGL_BLUE_SIZE, colorSize,
                EGL14.EGL_ALPHA_SIZE, colorSize,
                EGL14.EGL_DEPTH_SIZE, depthSize,
                EGL14.EGL_RENDERABLE_TYPE, if (clientVersion >= 2) EGL14.EGL_OPENGL_ES2_BIT else 1,
                EGL14.EGL_NONE,
            )
            val configs = arrayOfNulls<EGLConfig>(1)
            val count = IntArray(1)
            // One config is asked for; the call can succeed with no match, so the count is checked
            // too, and check throws IllegalStateException.
            check(EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) && count[0] > 0) {
                "No EGL config with $colorSize-bit colour and $depthSize-bit depth"
            }
            return configs[0]!!
        }
    }

    /**
     * Read on the GL thread when a context is created, so a change affects only contexts made
     * after it.
     */
    private var clientVersion = 1
    private var configChooser: ConfigChooser? = null
    private var preserveContextOnPause = false
    /**
     * The loop reads this under glThread.lock, where setRenderMode writes it.
     */
    private var renderMode = RENDERMODE_CONTINUOUSLY

    /**
     * Lateinit, so setRenderMode before setRenderer throws.
     */
    lateinit var glThread: GLThread
        private set

    /** Ends the GL thread; null until setRenderer. */
    var detacher: GLThread? = null
        private set

    init {
        surfaceTextureListener = this
    }

    fun setEGLContextClientVersion(version: Int) {
        clientVersion = version
    }

    fun setEGLConfigChooser(chooser: ConfigChooser) {
        configChooser = chooser
    }

    fun setPreserveEGLContextOnPause(preserve: Boolean) {
        preserveContextOnPause = preserve
    }

    fun setRenderer(renderer: Renderer) {
        // A second call would start a second GLThread; check throws IllegalStateException instead.
        check(detacher == null) { "setRenderer has already been called for this instance." }
        val thread = GLThread(renderer)
        glThread = thread
        detacher = thread
        // The thread starts with no surface and waits on its lock until a texture callback hands
        // it one.
        thread.start()
    }

    /** 1 draws frame after frame, 0 only when a frame is requested. */
    fun setRenderMode(mode: Int) {
        // The notify wakes a waiting loop, so switching to continuous mode starts frames without a
        // render request.
        synchronized(glThread.lock) {
            renderMode = mode
            (glThread.lock as Object).notifyAll()
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        detacher?.setSurface(surface, width, height)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        detacher?.setSurface(surface, width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // The texture is released on return, so the GL thread lets go of it first.
        detacher?.run {
            // A null surface makes the loop release its context; waitForRelease then blocks this
            // thread until holdsSurface is false or the GL thread has exited.
            setSurface(null, 0, 0)
            waitForRelease()
        }
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /**
     * The render loop. Its flags are read and written under lock; a caller changing one notifies
     * the lock.
     */
    inner class GLThread(private val renderer: Renderer) : Thread("GLThread") {
        /**
         * Monitor for every wait and notify in this class and guard for all the flags below.
         */
        val lock = Any()
        var requestPaused = false
        /**
         * The loop copies requestPaused here and notifies, so a caller can wait until the pause
         * has taken effect.
         */
        var paused = false
        /**
         * Starts true so the first frame is drawn even in RENDERMODE_WHEN_DIRTY.
         */
        var requestRender = true
        var renderComplete = false
        var exited = false
        private var requestExit = false
        private var surface: SurfaceTexture? = null
        private var width = 0
        private var height = 0
        private var sizeChanged = false
        private var holdsSurface = false

        // Nullable: the EGL14 constants are set by its native class init.
        private var display: EGLDisplay? = EGL14.EGL_NO_DISPLAY
        private var config: EGLConfig? = null
        private var context: EGLContext? = EGL14.EGL_NO_CONTEXT
        private var eglSurface: EGLSurface? = EGL14.EGL_NO_SURFACE

        init {
            // A view's drawing thread never keeps the process alive on its own.
            isDaemon = true
        }

        fun setSurface(texture: SurfaceTexture?, width: Int, height: Int) {
            synchronized(lock) {
                surface = texture
                this.width = width
                this.height = height
                sizeChanged = true
                requestRender = true
                (lock as Object).notifyAll()
            }
        }

        /** Waits until the thread holds no GL surface (or has ended). */
        fun waitForRelease() {
            synchronized(lock) {
                // exited also ends the wait, so the caller is not left waiting on a thread that
                // has ended.
                while (holdsSurface && !exited) {
                    try {
                        (lock as Object).wait()
                    } catch (e: InterruptedException) {
                        currentThread().interrupt()
                        return
                    }
                }
            }
        }

        /** Asks the thread to end and waits until it has. */
        fun detach() {
            synchronized(lock) {
                requestExit = true
                (lock as Object).notifyAll()
                // The thread's finally block sets exited after releasing the context, so on return
                // the context is gone unless the wait was interrupted.
                while (!exited) {
                    try {
                        (lock as Object).wait()
                    } catch (e: InterruptedException) {
                        currentThread().interrupt()
                        return
                    }
                }
            }
        }

        override fun run() {
            try {
                // InterruptedException from a wait in the loop ends the thread quietly; any other
                // exception still runs the finally block and then propagates.
                loop()
            } catch (e: InterruptedException) {
                // ends the thread
            } finally {
                // Releases here too, so every way out of the loop, including requestExit, frees
                // the EGL objects before exited is set.
                releaseContext()
                synchronized(lock) {
                    exited = true
                    (lock as Object).notifyAll()
                }
            }
        }

        private fun loop() {
            while (true) {
                // Surface state is copied to locals under the lock, so the GL calls below run
                // without holding it.
                var texture: SurfaceTexture? = null
                var changed = false
                var w = 0
                var h = 0
                var release = false
                synchronized(lock) {
                    while (true) {
                        if (requestExit) return
                        if (paused != requestPaused) {
                            paused = requestPaused
                            (lock as Object).notifyAll()
                        }
                        // Without a surface, or paused without preserving it, the context goes.
                        if (context != EGL14.EGL_NO_CONTEXT && (surface == null || (paused && !preserveContextOnPause))) {
                            release = true
                            break
                        }
                        // A zero width or height, as setSurface(null, 0, 0) gives, never draws.
                        if (!paused && surface != null && width > 0 && height > 0 &&
                            (requestRender || renderMode == RENDERMODE_CONTINUOUSLY)
                        ) {
                            texture = surface
                            requestRender = false
                            changed = sizeChanged
                            sizeChanged = false
                            w = width
                            h = height
                            break
                        }
                        (lock as Object).wait()
                    }
                }
                // After a release the loop goes round again: context is now EGL_NO_CONTEXT, so it
                // waits until it may draw.
                if (release) {
                    releaseContext()
                    continue
                }
                if (context == EGL14.EGL_NO_CONTEXT) {
                    // texture is non-null here: without release, the inner loop is left only
                    // through the draw branch.
                    createContext(texture!!)
                    renderer.onSurfaceCreated()
                    changed = true
                }
                if (changed) renderer.onSurfaceChanged(w, h)
                renderer.onDrawFrame()
                EGL14.eglSwapBuffers(display, eglSurface)
                synchronized(lock) {
                    renderComplete = true
                    (lock as Object).notifyAll()
                }
            }
        }

        private fun createContext(texture: SurfaceTexture) {
            display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
            val version = IntArray(2)
            check(EGL14.eglInitialize(display, version, 0, version, 1)) { "eglInitialize failed" }
            // With no chooser set, 8 bits a channel and a 16-bit depth buffer.
            val chosen = (configChooser ?: SimpleConfigChooser(8, 16)).chooseConfig(display!!)
            config = chosen
            context = EGL14.eglCreateContext(
                display, chosen, EGL14.EGL_NO_CONTEXT,
                intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL14.EGL_NONE), 0
            )
            eglSurface = EGL14.eglCreateWindowSurface(display, chosen, texture, intArrayOf(EGL14.EGL_NONE), 0)
            check(EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context)) { "eglMakeCurrent failed" }
            synchronized(lock) { holdsSurface = true }
        }

        private fun releaseContext() {
            // Returns at once with no context, so the second call from run's finally after a loop
            // release does nothing.
            if (context == EGL14.EGL_NO_CONTEXT) return
            // Called before eglMakeCurrent unbinds the context, so the renderer can still delete
            // its GL objects.
            renderer.release()
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            if (eglSurface != EGL14.EGL_NO_SURFACE) EGL14.eglDestroySurface(display, eglSurface)
            EGL14.eglDestroyContext(display, context)
            // The display is terminated too, so createContext initializes it again for the next
            // context.
            EGL14.eglTerminate(display)
            eglSurface = EGL14.EGL_NO_SURFACE
            context = EGL14.EGL_NO_CONTEXT
            display = EGL14.EGL_NO_DISPLAY
            synchronized(lock) {
                holdsSurface = false
                (lock as Object).notifyAll()
            }
        }
    }

    companion object {
        const val RENDERMODE_WHEN_DIRTY = 0
        const val RENDERMODE_CONTINUOUSLY = 1
    }
}
