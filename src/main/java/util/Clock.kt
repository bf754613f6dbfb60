package util

/**
 * Wall-clock time in epoch milliseconds.
 */
class Clock {
    fun now(): Long = System.currentTimeMillis()

    fun plusFromNow(millis: Long): Long = now() + millis
}
