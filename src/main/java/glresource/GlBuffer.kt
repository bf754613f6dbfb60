package glresource

import android.opengl.GLES20

/**
 * A GL buffer object (vertex or index data), created on the current GL context.
 */
class GlBuffer {
    val id: Int

    init {
        val ids = IntArray(1)
        GLES20.glGenBuffers(1, ids, 0)
        id = ids[0]
    }

    fun delete() {
        GLES20.glDeleteBuffers(1, intArrayOf(id), 0)
    }
}
