/*
 * Names the categories of unit whose change is reported to listeners.
 */
package units

enum class UnitKind {
	Speed,
	Distance,
	Height,
	Pressure,
	Temperature,
    TidalDatum
}
