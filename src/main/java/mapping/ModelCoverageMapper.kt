/*
 * Turns a ModelRegion into a display title. It picks a string resource for one of four regions and
 * resolves it through the ResourceProvider. convertBack always throws.
 */
package mapping

import h8.ModelRegion
import app.windy.resources.ResourceProvider
import com.lansavel.marine.weather.R
import converter.Converter

class ModelCoverageMapper(
  private val resourceManager: ResourceProvider
) : Converter<ModelRegion, String> {
  override fun convertBack(output: String): ModelRegion {
    error("Can't do this shit. Why?")
  }

  override fun convert(input: ModelRegion): String {
    return regionTitle(input)
  }

  fun regionTitle(input: ModelRegion): String {
    val res = when (input) {
      ModelRegion.Global -> R.string.model_region_title_global
      ModelRegion.US -> R.string.model_region_title_us
      ModelRegion.Europe -> R.string.model_region_title_europe
      ModelRegion.Mediterranean -> R.string.model_region_title_mediterranean
      else -> error("Unknown model coverage: $input")
    }

    // Only resource ids from the four branches reach getString, because any other region throws in
    // the when above.
    return resourceManager.getString(res)
  }
}
