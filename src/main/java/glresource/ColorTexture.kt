package glresource

import android.opengl.GLES20

/**
 * A GL texture object, created on the current GL context.
 */
class ColorTexture {
    val resource: GlResource

    init {
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        resource = GlResource(ids[0])
    }

    fun bind(target: Int) {
        GLES20.glBindTexture(target, resource.id)
    }

    fun release() {
        GLES20.glDeleteTextures(1, intArrayOf(resource.id), 0)
    }
}
