/*
 * Picks the Gson type a serializer handles by constructor: the one-argument form handles
 * TimePeriod, while the variant form handles PlacesAutocompleteCacheEntry for 1 and CmiMenuItems
 * for any other value, so T must match that choice.
 */
package timeperiod

import app.windy.network.data.cmi.CmiMenuItems
import app.windy.network.data.map.TimePeriod
import app.windy.places.PlacesAutocompleteCacheEntry
import codec.GsonSerializer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Suppress("UNCHECKED_CAST")
class GsonSource<T : Any> : GsonSerializer<T> {

  // variant 1 handles places entries, any other value handles CMI menu items
  constructor(gson: Gson, variant: Int) : super(
    gson,
    (if (variant != 1) TypeToken.get(CmiMenuItems::class.java) else TypeToken.get(PlacesAutocompleteCacheEntry::class.java)) as TypeToken<out T>
  )

  constructor(gson: Gson) : super(gson, TypeToken.get(TimePeriod::class.java) as TypeToken<out T>)
}
