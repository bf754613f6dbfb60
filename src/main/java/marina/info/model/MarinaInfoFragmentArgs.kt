/*
 * Builds a MarinaInfoFragmentArgs value holding a title, a latitude, a longitude and an id from a
 * navigation Bundle. fromBundle reads the four keys one at a time and throws
 * IllegalArgumentException as soon as one of them is absent, so a returned instance always has
 * every field filled.
 */
package marina.info.model

import android.os.Bundle
import androidx.navigation.NavArgs

data class MarinaInfoFragmentArgs(
    val title: String,
    val lat: Float,
    val lon: Float,
    val id: Long) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MarinaInfoFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any value is read from it.
      bundle.classLoader = MarinaInfoFragmentArgs::class.java.classLoader
      val __title : String
      if (bundle.containsKey("title")) {
        // containsKey tells the two failures apart: a missing key gets the "missing" message,
        // while a key present with a null value gets the "non-null" message.
        __title = bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __lat : Float
      if (bundle.containsKey("lat")) {
        // Bundle.getFloat returns 0.0f when the key holds a value of another type, so such a value
        // is read as zero and does not throw.
        __lat = bundle.getFloat("lat")
      } else {
        throw IllegalArgumentException("Required argument \"lat\" is missing and does not have an android:defaultValue")
      }
      val __lon : Float
      if (bundle.containsKey("lon")) {
        __lon = bundle.getFloat("lon")
      } else {
        throw IllegalArgumentException("Required argument \"lon\" is missing and does not have an android:defaultValue")
      }
      val __id : Long
      if (bundle.containsKey("id")) {
        __id = bundle.getLong("id")
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      return MarinaInfoFragmentArgs(__title, __lat, __lon, __id)
    }
  }

}
