/*
 * Adapts a Places AutocompletePrediction to AutocompleteItem. The place ID, the primary text as
 * name and the secondary text as address are copied at construction.
 */
package places

import app.autocomplete.AutocompleteItem
import com.google.android.libraries.places.api.model.AutocompletePrediction

class PlacePrediction(
    prediction: AutocompletePrediction
) : AutocompleteItem {

    val placeId: String = prediction.placeId
    /**
     * A null style argument returns the text without styling spans; the text is read once, here.
     */
    private val primaryText = prediction.getPrimaryText(null).toString()
    private val secondaryText = prediction.getSecondaryText(null).toString()

    override val name: String get() = primaryText
    override val address: String get() = secondaryText
}
