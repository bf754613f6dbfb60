package windy.params

/**
 * Map of float keys (as raw bits) to string values.
 */
class RawFloatMap {
  
  val values: LinkedHashMap<Int, String> = LinkedHashMap()
  
  fun putValue(floatValue: Float, stringValue: String) {
    // Raw bits keep 0.0f and -0.0f as separate keys.
    values[floatValue.toRawBits()] = stringValue
  }
  
}
