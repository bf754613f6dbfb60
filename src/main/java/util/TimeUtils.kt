package util

import java.util.concurrent.TimeUnit

object TimeUtils {
    fun toSeconds(millis: Long): Long = TimeUnit.MILLISECONDS.toSeconds(millis)
}

/**
 * The stored form of a time: whole seconds since the epoch.
 */
fun toTimestamp(millis: Long): Long = TimeUtils.toSeconds(millis)
