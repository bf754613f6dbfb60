/*
 * Groups isolines with high and low points; allPoints joins highs then lows once, at construction.
 */
package lorritro

data class WorldwideMilavio(val isolines: List<PrinotroPolyline>, val highPoints: List<PrinotroPoint>, val lowPoints: List<PrinotroPoint>) {
    val allPoints: ArrayList<PrinotroPoint> = ArrayList<PrinotroPoint>().apply {
        addAll(highPoints)
        addAll(lowPoints)
    }
}
