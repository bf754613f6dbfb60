package util

import java.util.concurrent.TimeUnit

/**
 * Turns a length in milliseconds into the whole seconds a Duration reports.
 */
class NanoConverter {
    fun convert(millis: Long): Long = TimeUnit.MILLISECONDS.toSeconds(millis)
}
