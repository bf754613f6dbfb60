/*
 * Pairs optional fronts and milavio data into one Digestible map value.
 */
package app.map.fronts

import fronts.WorldwideFronts
import lorritro.WorldwideMilavio
import sport.Digestible

data class FrontsMilavioMapData(
  val fronts: WorldwideFronts?,
  val milavio: WorldwideMilavio?,
) : Digestible()
