/*
 * Keeps one map marker per item in step with the items set. onChanged runs syncMarkers, which
 * diffs the items owning markers against items using areItemsTheSame and areContentsTheSame, then
 * removes, adds and restyles markers, reusing a deleted item's marker for an inserted one. The
 * markers map links items to their markers; map must be set first, and clearMarkers drops the
 * markers, the map and the diff session.
 */
package markers

import ui.DiffCallback
import mapobjects.MapLayer
import ixnovo.MapController
import app.marker.MarkerOptions
import app.marker.MarkerStyle
import observe.ObservableBase
import model.WindyMarker
import model.WindyMarkerOptions

/**
 * @param zIndex if not -1, set on the options of every created marker
 */
abstract class MapMarkersManager<T: Any>(
    zIndex: Float,
    private val tag: Any? = null
) : MapLayer(zIndex, 6), DiffCallback<T>, ObservableBase.Callback {
    /**
     * Must be non-null before markers are added: addMarkers throws IllegalStateException without
     * it, and syncMarkers does nothing.
     */
    var map: MapController? = null
    var diffSession: ObservableBase<T>? = null
    /**
     * Keys are the items the markers currently show; the update and replace methods re-key a
     * marker from its old item to the new one.
     */
    private val markers = mutableMapOf<T, WindyMarker>()

    var items: Set<T> = emptySet()

    override fun onChanged() {
        syncMarkers()
    }

    abstract fun getMarkerTag(item: T): Any?

    override fun onVisibilityChanged(visible: Boolean) {
        markers.forEach { it.value.setVisible(visible) }
    }

    /**
     * Should return options where image, position and rotation has been set.
     * If this option's parameter zIndex given to constructor is not -1, it will set
     * the zIndex for you.
     */
    abstract fun createOptions(item: T): WindyMarkerOptions

    abstract fun createUpdateOptions(oldItem: T, newItem: T): MarkerOptions
    abstract fun createReplaceOptions(oldItem: T, newItem: T): MarkerStyle

    fun addMarkers(items: Set<T>) {
        items.forEach { item ->
            val options = createOptions(item).apply {
                // A layer zIndex of -1 leaves the option's own zIndex in place.
                this@MapMarkersManager.zIndex.takeIf { it != -1f }?.let { zIndex = it }
            }
            map?.let { map ->
                val marker = map.addMarker(options)
                markers[item] = marker
                // The constructor tag, when given, overrides the per-item tag from getMarkerTag.
                marker.setTag(tag ?: getMarkerTag(item))
            } ?: error("Windy map has not been initialized")
        }
    }

    fun clearMarkers() {
        markers.forEach { it.value.remove() }
        markers.clear()
        diffSession?.listener = null
        diffSession = null
        map = null

        syncMarkers()
    }

    /**
     * Every item must currently own a marker; a missing one makes the !! throw
     * NullPointerException.
     */
    fun removeMarkers(items: Set<T>) {
        items.forEach { item ->
            markers.remove(item)!!.remove()
        }
    }

    /**
     * Moves each old item's existing marker to the new item, resetting position, anchor and image
     * instead of creating a marker.
     */
    fun updateMarkers(items: Map<T, T>) {
        items.forEach { (old, new) ->
            val marker = markers.remove(old)!!
            val update = createUpdateOptions(old, new)

            with(marker) {
                this.setPosition(update.latLng)
                this.setAnchor(update.anchor)
                this.setImage(update.icon)

                // The item's zIndex is applied only when the layer's zIndex was not forced.
                if (zIndex == -1f) {
                    this.setZIndex(update.zIndex)
                }
            }

            markers[new] = marker
            marker.setTag(tag ?: getMarkerTag(new))
        }
    }

    fun replaceMarkers(items: Map<T, T>) {
        items.forEach { (old, new) ->
            val marker = markers.remove(old)!!
            val update = createReplaceOptions(old, new)

            with(marker) {
                this.setAnchor(update.anchor)
                this.setImage(update.icon)
                if (zIndex == -1f) {
                    this.setZIndex(update.zIndex)
                }
            }

            markers[new] = marker
            marker.setTag(tag ?: getMarkerTag(new))
        }
    }

    private fun syncMarkers() {
        val map = map ?: return

        val oldItems = markers.keys
        val newItems = items

        // The holder's primary and secondary items are forced into updates when they match an
        // existing marker; secondary is cleared after reading so it is consumed once, while
        // primary stays set.
        val (pendingRemoval, pendingAdd) = diffSession?.holder?.let { holder ->
            val pending = holder.primary to holder.secondary
            holder.secondary = null
            pending
        } ?: null to null

        val oldItemsCopy = oldItems.toMutableSet()
        val newItemsCopy = newItems.toMutableSet()
        val insertions = mutableSetOf<T>()
        val replacements = mutableMapOf<T, T>()
        val deletions = mutableSetOf<T>()
        val updates = mutableMapOf<T, T>()

        // Remove entries from pending, but do not add to updates before we know
        // whether the marker exists
        if (pendingAdd != null) {
            val insert = oldItemsCopy.firstOrNull { areItemsTheSame(it, pendingAdd) }
            val insertUpdate = newItemsCopy.firstOrNull { areItemsTheSame(it, pendingAdd) }

            // A matching old item is restyled even if its content is unchanged: it maps to the
            // same item in the new set when there is one, otherwise to the pending item itself.
            if (insert != null) {
                oldItemsCopy.remove(insert)

                if (insertUpdate != null) {
                    newItemsCopy.remove(insertUpdate)

                    updates[insert] = insertUpdate
                } else {
                    updates[insert] = pendingAdd
                }
            }
        }

        if (pendingRemoval != null) {
            val delete = oldItemsCopy.firstOrNull { areItemsTheSame(it, pendingRemoval) }
            val deleteUpdate = newItemsCopy.firstOrNull { areItemsTheSame(it, pendingRemoval) }

            if (delete != null) {
                oldItemsCopy.remove(delete)

                if (deleteUpdate != null) {
                    newItemsCopy.remove(deleteUpdate)

                    updates[delete] = deleteUpdate
                } else {
                    updates[delete] = pendingRemoval
                }
            }
        }

        // Matched items become updates only when areContentsTheSame is false; unmatched new items
        // are insertions and leftover old items are deletions.
        newItemsCopy.forEach { new ->
            val old = oldItemsCopy.firstOrNull { areItemsTheSame(it, new) }
            if (old != null) { // still present
                oldItemsCopy.remove(old)
                if (!areContentsTheSame(old, new)) {
                    updates[old] = new
                } // else unchanged
            } else { // inserted
                insertions.add(new)
            }
        }

        deletions += oldItemsCopy

        // Pairs deletions with insertions in set iteration order so markers are reused. Example:
        // old {A, B, C}, new {A', D} with A' changed: updates A to A', insertions {D}, deletions
        // {B, C}, so B's marker is moved to D and only C is removed.
        val numReplaceable = minOf(deletions.size, insertions.size)
        if (numReplaceable > 0) {
            val del = deletions.take(numReplaceable)
            val ins = insertions.take(numReplaceable)
            del.zip(ins).toMap(replacements)
            insertions.removeAll(ins)
            deletions.removeAll(del)
        }

        if (deletions.isNotEmpty()) removeMarkers(deletions)
        if (insertions.isNotEmpty()) addMarkers(insertions)
        if (updates.isNotEmpty()) replaceMarkers(updates)
        if (replacements.isNotEmpty()) updateMarkers(replacements)
    }
}
