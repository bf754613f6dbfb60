// Stand-in for an unidentified library interface (R8-renamed to reset.Resettable) that the R8-merged
// app/windy/cache/CacheCleaner.kt implements: something that can be reset. No served class is known
// under this name.
package reset

interface Resettable {
    fun reset()
}
