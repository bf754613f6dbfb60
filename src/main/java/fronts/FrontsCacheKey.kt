/*
 * Cache key for fronts data whose text form is the timestamp in decimal.
 */
package fronts

import sport.Digestible

data class FrontsCacheKey(
   val timestamp: Long,
) : Digestible() {
   override fun getText(): String {
      return timestamp.toString()
   }
}
