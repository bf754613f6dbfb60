package glbuffer

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Direct native-order buffer of size indices: type 0 holds Int indices, any other Short ones.
 */
class IndexBuffer(val size: Int, val type: Int) {
    val buffer: Buffer = if (type == 0) {
        ByteBuffer.allocateDirect(size * Int.SIZE_BYTES).order(ByteOrder.nativeOrder()).asIntBuffer()
    } else {
        ByteBuffer.allocateDirect(size * Short.SIZE_BYTES).order(ByteOrder.nativeOrder()).asShortBuffer()
    }
}
