/*
 * Describes navigation to the open_url destination and packs url and title into a fresh Bundle
 * under the keys "url" and "title".
 */
package marina.info.model

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lansavel.marine.weather.R

@Suppress("CanBeVal", "UNCHECKED_CAST")
data class OpenUrl(
    val url: String,
    val title: String) : NavDirections {
  override val actionId: Int = R.id.open_url

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("url", this.url)
      result.putString("title", this.title)
      return result
    }
}
