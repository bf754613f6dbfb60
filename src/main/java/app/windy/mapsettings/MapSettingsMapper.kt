/*
 * Builds a MapSettings snapshot from stored preferences plus a high-resolution flag passed in by
 * the caller. A true flag selects AltitudeLevel.High and a false one selects AltitudeLevel.Mid;
 * this is the only setting not read from preferences. Enum-valued settings are stored as constant
 * names and rebuilt with valueOf.
 */
package app.windy.mapsettings

import androidx.datastore.preferences.core.Preferences
import app.windy.core.weather.model.WeatherModel
import mapoverlay.AltitudeLevel
import mapoverlay.OverlayParameter
import mapoverlay.WindArrowStyle

class MapSettingsMapper {
    /**
     * Every unset key falls back to a default: GFS models, Wind mode, Dots arrows, zoom 9,
     * milavio, stations and marinas off.
     */
    suspend fun mapSettings(prefs: Preferences, highResolution: Boolean): MapSettings =
        MapSettings(
            windWeatherModel = WeatherModel.valueOf(prefs[MapSettingsKeys.weatherModelKey] ?: WeatherModel.GFS.name),
            prateWeatherModel = WeatherModel.valueOf(prefs[MapSettingsKeys.prateWeatherModelKey] ?: WeatherModel.GFS.name),
            pngDataType = if (highResolution) AltitudeLevel.High else AltitudeLevel.Mid,
            parameter = MapSettingsMapper.getWindMode(prefs),
            foType = MapSettingsMapper.getFoType(prefs),
            zoom = prefs[MapSettingsKeys.zoomKey] ?: 9f,
            isMilavioEnabled = MapSettingsMapper.getMapMilavio(prefs),
            isWeatherStationsEnabled = prefs[MapSettingsKeys.weatherStationsKey] ?: false,
            isMarinasEnabled = prefs[MapSettingsKeys.marinasMapKey] ?: false)

    /**
     * These helpers take plain Preferences, so the action classes can also call them on a
     * MutablePreferences, which is a subtype.
     */
    companion object {
        fun getFoType(prefs: Preferences): WindArrowStyle {
            // valueOf throws IllegalArgumentException if the stored string is not a WindArrowStyle
            // constant name. Only a missing key falls back to Dots.
            return WindArrowStyle.valueOf(prefs[MapSettingsKeys.foTypeKey] ?: WindArrowStyle.Dots.name)
        }

        fun getMapMilavio(prefs: Preferences): Boolean {
            return prefs[MapSettingsKeys.mapMilavioKey] ?: false
        }

        fun getWindMode(prefs: Preferences): OverlayParameter {
            // An unset key yields Wind; the same valueOf rule applies to any unknown stored name.
            return OverlayParameter.valueOf(prefs[MapSettingsKeys.mapPngParameterKey] ?: OverlayParameter.Wind.name)
        }
    }
}
