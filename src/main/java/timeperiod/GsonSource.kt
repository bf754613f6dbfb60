package timeperiod

import app.windy.network.data.cmi.CmiMenuItems
import app.windy.network.data.map.TimePeriod
import app.windy.places.PlacesAutocompleteCacheEntry
import codec.GsonSerializer
import com.google.gson.Gson
import typeref.TypeReference

/**
 * Which value type is handled is fixed by the constructor chosen.
 */
class GsonSource : GsonSerializer<Any> {

  // variant 1 handles places entries, any other value handles CMI menu items
  constructor(gson: Gson, variant: Int) : super(
    gson,
    if (variant != 1) TypeReference(CmiMenuItems::class.java) else TypeReference(PlacesAutocompleteCacheEntry::class.java)
  )

  /**
   * Without a variant, values are read and written as TimePeriod.
   */
  constructor(gson: Gson) : super(gson, TypeReference(TimePeriod::class.java))
}
