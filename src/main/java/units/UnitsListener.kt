/*
 * Callback for a change to one unit category.
 */
package units

interface UnitsListener {

    fun onUnitsChanged(kind: UnitKind)

}
