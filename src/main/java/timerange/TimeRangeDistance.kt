package timerange

import app.windy.core.time.TimeRange

/** Length of the range, end minus start, in the range's own unit. */
fun distance(range: TimeRange): Long = range.end - range.start
