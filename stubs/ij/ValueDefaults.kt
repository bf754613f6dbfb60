// Stand-in for an unidentified library defaults holder (R8-renamed to ij.ValueDefaults) that the
// R8-merged CoroutineUtils reads: an empty list of default values. No served class is known under
// this name.
package ij

object ValueDefaults {
    val list: List<Any> = emptyList()
}
