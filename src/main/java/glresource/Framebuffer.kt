package glresource

import android.opengl.GLES20

/**
 * A framebuffer with an RGBA color texture of width x height attached, to render into off screen.
 */
class Framebuffer(val width: Int, val height: Int) {
    val texture = ColorTexture()
    val resource: GlResource

    init {
        texture.bind(GLES20.GL_TEXTURE_2D)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
            GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null
        )
        val ids = IntArray(1)
        GLES20.glGenFramebuffers(1, ids, 0)
        resource = GlResource(ids[0])
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, resource.id)
        GLES20.glFramebufferTexture2D(
            GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture.resource.id, 0
        )
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    /**
     * Sets the viewport to the given fractions of this framebuffer's size.
     */
    fun setViewport(widthFraction: Float, heightFraction: Float) {
        GLES20.glViewport(0, 0, (width * widthFraction).toInt(), (height * heightFraction).toInt())
    }

    /**
     * Binds this framebuffer and clears it to the grey value with alpha; (0, 0) leaves it
     * transparent. It stays bound.
     */
    fun initialize(value: Float, alpha: Float) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, resource.id)
        GLES20.glClearColor(value, value, value, alpha)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
    }

    fun release() {
        GLES20.glDeleteFramebuffers(1, intArrayOf(resource.id), 0)
        texture.release()
    }
}
