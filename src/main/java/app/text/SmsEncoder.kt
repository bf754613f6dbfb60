/*
 * Writes characters read from a context as a length-prefixed stream of shifted chars, and supplies
 * a single-thread executor. Companion helpers convert degrees, find newlines and split on commas.
 */
package app.text

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.PI

class SmsEncoder : wk.w_2, mn.c_2 {

    companion object {
        @JvmStatic
        fun toRadians(d: Double): Double {
            // The modulo keeps the sign of d, so 450 gives PI/2 and -90 gives -PI/2.
            val moduloResult = d % 360.0
            return moduloResult * PI / 180.0
        }

        @JvmStatic
        fun indexOfNewline(i: Int, seq: CharSequence): Int {
            val length = seq.length
            val startIndex = i + 1

            // Loop from the given index + 1 to the end of the sequence
            for (index in startIndex until length) {
                if (seq[index] == '\n') {
                    return index
                }
            }

            // If no newline found, return the length of the sequence
            return seq.length
        }

        /**
         * @param str the string to split
         * @return the components of the string split by `,`
         */
        @JvmStatic
        fun splitCommas(str: String): List<String> {
            return yo.q_2.E0(str.split(","))
        }
    }

    override fun a(context: mn.d_2) {
        val buffer = StringBuilder()
        // Index 0 holds a placeholder for the length prefix, which is filled in below only when
        // input remains or space is left.
        buffer.append(0.toChar())

        while (context.c()) {
            val c: Char = context.b()
            buffer.append(c)
            context.f++

            if (dl.b_2.K(context.a, context.f, 5) != 5) {
                context.g = 0
                break
            }
        }

        val currentSize = buffer.length - 1 // Subtract 1 for the length byte
        val totalMessageSize = currentSize + context.a() + 1

        context.d(totalMessageSize)

        val endOfLine = context.h.b - totalMessageSize

        if (context.c() || endOfLine > 0) {
            when {
                // Lengths up to 249 use a single prefix char. Lengths up to 1555 use two: 300
                // gives 300/250+249 = 250, then 300%250 = 50. Anything longer throws.
                currentSize <= 249 -> buffer.setCharAt(0, currentSize.toChar())
                currentSize <= 1555 -> {
                    buffer.setCharAt(0, (currentSize / 250 + 249).toChar())
                    buffer.insert(1, (currentSize % 250).toChar())
                }
                else -> throw IllegalStateException("Message length not in valid ranges: $currentSize")
            }
        }

        for (i in 0 until buffer.length) {
            val originalChar = buffer[i].toInt()
            // The offset is (a()+1)*149 mod 255 plus 1, wrapped once past 255. For example, a()=0
            // gives 150, so char 120 becomes 270 - 256 = 14.
            val encodedChar = ((context.a() + 1) * 149 % 255 + 1) + originalChar
            val normalizedChar = if (encodedChar > 255) encodedChar - 256 else encodedChar
            context.e(normalizedChar.toChar())
        }
    }

    override fun zza_3(): ExecutorService {
        val executor = Executors.newSingleThreadExecutor(rk.e2_2.a)
        dl.b_2.l0(executor)
        return executor
    }
}
