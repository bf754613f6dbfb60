/*
 * Receives each Selection that SelectionHandler derives from a marker click.
 */
package app.map.selection

interface SelectionListener {

    fun onSelected(selection: Selection)

}
