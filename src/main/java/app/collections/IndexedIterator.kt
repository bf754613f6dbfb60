/*
 * Walks the values of an IndexedValues in index order, rechecking its current size on every
 * hasNext.
 */
package app.collections

import android.util.SparseArray as IndexedValues

class IndexedIterator<T>(private val source: IndexedValues<T>) : Iterator<T> {
    private var index = 0
    override fun hasNext(): Boolean = index < source.size()
    override fun next(): T {
        return source.valueAt(index++)
    }
}
