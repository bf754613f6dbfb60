/*
 * Maps the two AppStoreName values to the fixed keys "google" and "huawei" and back; unknown keys
 * throw IllegalStateException.
 */
package app.converters

import app.windy.core.app.AppStoreName
import converter.Converter

class StoreNameConverter : Converter<AppStoreName, String> {
    override fun convert(input: AppStoreName): String {
        // This when has no else branch, so adding an AppStoreName constant breaks compilation here
        // until it gets a key; convertBack needs the same key added by hand.
        return when (input) {
            AppStoreName.GooglePlay -> "google"
            AppStoreName.AppGallery -> "huawei"
        }
    }

    override fun convertBack(input: String): AppStoreName {
        return when (input) {
            "google" -> AppStoreName.GooglePlay
            "huawei" -> AppStoreName.AppGallery
            else -> error("Unknown store name: $input")
        }

    }
}
