// Stand-in for an unidentified library interface (R8-renamed to task.CacheTask) that the R8-merged
// app/windy/cache/CacheCleaner.kt implements: a task run with one argument. No served class is
// known under this name.
package task

interface CacheTask {
    fun execute(data: Any)
}
