// Stand-in for an unidentified library interface (R8-renamed to ij.ValueProvider) that the
// R8-merged CoroutineUtils implements: it gives the app instance id. No served class is known
// under this name.
package ij

interface ValueProvider {
    fun getAppInstanceId(): Any?
}
