/*
 * GLES20 helpers for the current GL thread. One drains and logs queued error codes. The other
 * uploads a bitmap as a linearly filtered 2D texture whose edges are clamped.
 */
package gl

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import android.util.Log
import glresource.ColorTexture

object GlHelper {

    @JvmStatic
    fun checkGlError() {
        var error: Int
        // glGetError returns one queued error per call, so the loop keeps reading until
        // GL_NO_ERROR.
        while (GLES20.glGetError().also { error = it } != GLES20.GL_NO_ERROR) {
            // Frame 3 supplies the class, method and line shown in the message. Only the part of
            // the class name after the last dot is kept.
            val element = Thread.currentThread().stackTrace[3]
            var operation = element.className
            operation = operation.substring(operation.lastIndexOf('.') + 1)
            val msg =
                ("[" + operation + "::" + element.methodName + ": " + element.lineNumber + "] "
                        + "MapGL: GL error %d (%x)".format(error, error))
            Log.d("GLERROR", msg)
        }
    }


    @JvmStatic
    @SuppressLint("Recycle")
    fun uploadBitmapTexture(bitmap: Bitmap, shouldRecycle: Boolean): ColorTexture {
        val texture = ColorTexture()
        // Binding first makes the parameter calls and the upload below apply to this new texture.
        texture.bind(GLES20.GL_TEXTURE_2D)
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_LINEAR
        )
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_LINEAR
        )
        GLES20.glTexParameterf(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_WRAP_S,
            GLES20.GL_CLAMP_TO_EDGE.toFloat()
        )
        GLES20.glTexParameterf(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_WRAP_T,
            GLES20.GL_CLAMP_TO_EDGE.toFloat()
        )
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)

        if (shouldRecycle) {
            // Recycling comes only after texImage2D has copied the pixels to GL. When
            // shouldRecycle is true, the caller must not use the bitmap afterwards.
            bitmap.recycle()
        }
        return texture
    }

}
