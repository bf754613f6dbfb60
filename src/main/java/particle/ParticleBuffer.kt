package particle

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Direct native-order float buffer of count vertices of stride floats each, to upload to GL.
 */
class ParticleBuffer(val count: Int, val stride: Int) {
    val data: FloatBuffer = ByteBuffer.allocateDirect(count * stride * Float.SIZE_BYTES)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()

    companion object {
        /** Floats per particle: one for each ParticleAttribute. */
        val POINT_SIZE = ParticleAttribute.values().size
    }
}
