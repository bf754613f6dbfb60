/*
 * Describes a navigation target: either a Screen alone, or a URL shown on the AboutWeather screen.
 * Both subclasses define equality by value. Two destinations with the same screen, or with the
 * same URL, compare equal and hash alike.
 */
package navigation

sealed class Destination {

  class Regular(val screen: Screen) : Destination() {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Regular) return false
      return screen == other.screen
    }

    override fun hashCode(): Int {
      return screen.hashCode()
    }

    override fun toString(): String {
      return "Regualr(type=$screen)"
    }
  }

  // A URL destination always opens on the AboutWeather screen.
  class Url(val url: String) : Destination() {
    val screen = Screen.AboutWeather

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Url) return false

      if (screen != other.screen) return false
      if (url != other.url) return false

      return true
    }

    override fun hashCode(): Int {
      var result = screen.hashCode()
      // Combines the two hashes with the multiplier 31. This matches equals, which compares both
      // screen and url.
      result = 31 * result + url.hashCode()
      return result
    }

    override fun toString(): String {
      return "Url(type=$screen, url=$url)"
    }
  }
}
