// Stand-in for an unidentified library timer (R8-renamed to timer.CacheTimer) that the R8-merged
// app/windy/cache/CacheCleaner.kt's no-argument constructor holds: a period and its unit. No served
// class is known under this name.
package timer

import java.util.concurrent.TimeUnit

class CacheTimer(val interval: Long, val unit: TimeUnit)
