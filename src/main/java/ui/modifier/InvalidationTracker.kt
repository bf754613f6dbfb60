/*
 * Collects invalidation requests in three queues and flushes them in one batched block passed to
 * owner.j. The scheduled flag stops a later dispatchInvalidations call from passing another block
 * until the pending one has run and reset it. The flush runs the focus, layout and draw queues in
 * that order through collectInvalidated, gathers the affected holders into one set, and only then
 * calls D on each.
 */
package ui.modifier

import androidx.compose.runtime.collection.mutableVectorOf

internal class InvalidationTracker(
    val owner: t1.t0_2
) {
    var scheduled: Boolean = false
    val nodesPendingLayout = mutableVectorOf<Pair<t1.c_2, ProvidedValue<*>>>()
    val nodesPendingDraw = mutableVectorOf<Pair<t1.c_2, ProvidedValue<*>>>()
    val nodesPendingFocus = mutableVectorOf<Pair<t1.w_2, ProvidedValue<*>>>()

    internal fun dispatchInvalidations() {
        if (!scheduled) {
            scheduled = true
            owner.j {
                scheduled = false

                // The hash set ensures that a holder reached from several queued pairs is handled
                // only once; each queue is cleared right after its pass.
                val invalidated = hashSetOf<t1.c_2>()

                nodesPendingFocus.forEach { (node, key) ->
                    if (node.G()) {
                        collectInvalidated(node.X.e, key, invalidated)
                    }
                }
                nodesPendingFocus.clear()

                nodesPendingLayout.forEach { (node, key) ->
                    if (node.C) {
                        collectInvalidated(node, key, invalidated)
                    }
                }
                nodesPendingLayout.clear()

                nodesPendingDraw.forEach { (node, key) ->
                    if (node.C) {
                        collectInvalidated(node, key, invalidated)
                    }
                }
                nodesPendingDraw.clear()

                invalidated.forEach { holder ->
                    holder.D()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun collectInvalidated(
            node: y0.h_2.c_2,
            key: ProvidedValue<*>,
            invalidated: HashSet<t1.c_2>
        ) {
            // Depth-first walk that uses the vector as a stack, since removeAt on the last index
            // pops the newest entry. check throws IllegalStateException when the starting node's C
            // flag is false.
            val nodes = mutableVectorOf<y0.h_2.c_2>()
            val initialParent = node.w
            check(initialParent.C)
            val parent = initialParent.A
            if (parent == null) {
                a0.b_2.a(nodes, initialParent)
            } else {
                nodes += parent
            }

            outer@ while (nodes.isNotEmpty()) {
                val parentNode = nodes.removeAt(nodes.size - 1)
                // Bit 0x20 is first tested on the popped node's y value and then on each chain
                // link's own x value.
                if (parentNode.y and 0x20 != 0) {
                    var next: y0.h_2.c_2? = parentNode
                    while (next != null) {
                        if (next.x and 0x20 != 0) {
                            if (next is ModifierHolder) {
                                if (next is t1.c_2 && next.D is FocusEventNode) {
                                    if (next.H.contains(key)) {
                                        invalidated += next
                                    }
                                }

                                // a holder that provides this key hides it from the nodes below
                                if (next.modifier.e(key)) {
                                    // The labelled continue also skips the push at the end of the
                                    // loop body, so nothing beneath the popped node is visited. An
                                    // ElementModifier stops the walk only for its own key object,
                                    // and EmptyModifier never stops it.
                                    continue@outer
                                }
                            }
                        }
                        next = next.A
                    }
                }

                a0.b_2.a(nodes, parentNode)
            }
        }
    }
}
