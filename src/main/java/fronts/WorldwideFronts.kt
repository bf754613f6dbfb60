/*
 * Wraps the list of front segments in a data class, which gives it value equality.
 */
package fronts

data class WorldwideFronts(
   val segments: List<FrontSegment>,
)
