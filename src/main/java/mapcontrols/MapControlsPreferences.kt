/*
 * Holds both map control click flags as PreferencesFlow reads them, with any unstored flag filled
 * in as false.
 */
package mapcontrols

data class MapControlsPreferences(
    val isMoreModelsClicked: Boolean,
    val isFaqClicked: Boolean
)
