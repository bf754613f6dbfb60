/*
 * Int source where DefaultRandomSource ignores its argument and forwards nextInt to the shared
 * SOURCE.
 */
package app.random

import java.io.Serializable

abstract class RandomSource {
    abstract fun nextInt(): Int

    companion object {
        val ZERO = DefaultRandomSource(0)
        val SOURCE = PlatformRandomSource.create()
    }

    class DefaultRandomSource(i: Int) : RandomSource(), Serializable {
        /**
         * Serialized form is SerializedHolder, whose readResolve returns ZERO on deserialization.
         */
        private fun writeReplace(): Any = SerializedHolder

        override fun nextInt(): Int = SOURCE.nextInt()

        object SerializedHolder : Serializable {
            private const val serialVersionUID = 0L

            private fun readResolve(): Any = ZERO
        }
    }
}
