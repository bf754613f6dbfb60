package app.source

import rp.g_2

/**
 * The count can be read without collecting the flow from getFlow.
 */
interface CountedFlowSource<T> {
    val count: Int
    fun getFlow(): g_2<T>
}
