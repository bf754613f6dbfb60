/*
 * Builds a quad spanning -1..1 in x and y with texture coordinates 0..1. It is stored as two
 * triangles of six unindexed vertices in a particle buffer, plus an index buffer that lists them
 * in order. The renderer uploads both and draws them with six indices.
 */
package vectorfield

import glbuffer.IndexBuffer
import particle.ParticleAttribute
import particle.ParticleBuffer
import java.nio.ShortBuffer

class QuadMesh {
    /**
     * Six records, one per triangle corner; each uses only its first four floats (x, y, u, v), and
     * the stride sets where the next record starts.
     */
    val vertices: ParticleBuffer = ParticleBuffer(4 + 2, ParticleAttribute.values().size)
    val indices: IndexBuffer

    init {
        vertices.apply {
            (0..5).forEach { vertex ->
                /*
                 * 0=1 x, 1=-1 y, 2=1 u, 3=0 v
                 * 4=-1 x, 5=-1 y, 6=0 u, 7=0 v
                 * 8=1 x, 9=1 y, 10=1 u, 11=1 v
                 * 12=-1 x, 13=-1 y, 14=0 u, 15=0 v
                 * 16=1 x, 17=1 y, 18=1 u, 19=1 v
                 * 20=-1 x, 21=1 y, 22=0 u, 23=1 v
                 */
                arrayOf(
                    1f, -1f, 1f, 0f,
                    -1f, -1f, 0f, 0f,
                    1f, 1f, 1f, 1f,
                    -1f, -1f, 0f, 0f,
                    1f, 1f, 1f, 1f,
                    -1f, 1f, 0f, 1f,
                )
                    .let {
                        // The source array is packed four floats per vertex, so vertex 2 reads
                        // it[8..11] and writes at 2 * stride onward; corners 3 and 4 repeat
                        // corners 1 and 2 along the shared diagonal.
                        data.put((vertex * stride) + 0, it[(vertex * 4) + 0])
                        data.put((vertex * stride) + 1, it[(vertex * 4) + 1])
                        data.put((vertex * stride) + 2, it[(vertex * 4) + 2])
                        data.put((vertex * stride) + 3, it[(vertex * 4) + 3])
                    }
            }
        }
        indices = IndexBuffer(6, Short.SIZE_BYTES).apply {
            val buffer = buffer as ShortBuffer
            // The position is saved and restored around an absolute fill at 0, so the six indices
            // land in the first slots without moving the buffer's cursor.
            val position = buffer.position()
            buffer.position(0)
            buffer.put(shortArrayOf(0, 1, 2, 3, 4, 5))
            buffer.position(position)
        }
    }
}
