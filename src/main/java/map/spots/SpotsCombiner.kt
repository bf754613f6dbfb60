/*
 * Merges two marker lists into one list with no duplicates, keeping first-seen order.
 */
package map.spots

import kotlin.coroutines.Continuation

internal class SpotsCombiner(private val receiver: MapMarkerLoader) : Function3<List<*>, List<*>, Continuation<*>, List<*>> {
    override fun invoke(p1: List<*>, p2: List<*>, p3: Continuation<*>): List<*> {
        // Items from p2 come first, then items from p1 not already present. For example, p1=[a,b]
        // and p2=[b,c] give [b,c,a].
        val spots = linkedSetOf<Any?>()
        spots.addAll(p2)
        spots.addAll(p1)
        return spots.toList()
    }
}
