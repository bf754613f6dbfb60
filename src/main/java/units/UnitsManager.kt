/*
 * Keeps the user's chosen unit symbols in sync with SharedPreferences and tells registered
 * listeners when one changes. Preference keys and unit objects are created lazily on first use.
 * Each unit object is then updated in place when its preference changes. Construction registers
 * the manager as a preference change listener. Change notification and listener add and remove
 * calls coordinate through one lock.
 */
package units

import android.content.SharedPreferences
import app.units.BasicUnit
import app.units.DistanceUnit
import app.units.PressureUnit
import app.units.SpeedUnit
import app.units.TemperatureUnit
import app.windy.resources.ResourceProvider
import app.windy.tide.TidalDatum
import com.lansavel.marine.weather.R
import converter.Converter

class UnitsManager(
    val resources: ResourceProvider,
    val prefs: SharedPreferences,
    val unitMapper: Converter<String, TidalDatum>
) : SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Guards listeners. It must be held for every add, remove and iteration.
     */
    internal val lock = Any()
    internal val listeners = mutableSetOf<UnitsListener>()

    /**
     * Keys are resolved from resources once, on first access.
     */
    private val speedKeyLazy = lazy { resources.getString(R.string.unit_speed_key) }
    private val heightKeyLazy = lazy { resources.getString(R.string.unit_height_key) }
    private val pressureKeyLazy = lazy { resources.getString(R.string.unit_pressure_key) }
    private val temperatureKeyLazy = lazy { resources.getString(R.string.unit_temperature_key) }
    private val tidalDatumKeyLazy = lazy { resources.getString(R.string.unit_tidal_key) }

    private val heightUnitLazy = lazy {
        // The default symbol applies only when the preference is absent.
        val prefValue = prefs.getString(heightKeyLazy.value, "m")!!
        DistanceUnit(prefValue, resources)
    }

    private val speedUnitLazy = lazy {
        val prefValue = prefs.getString(speedKeyLazy.value, "kt")!!
        SpeedUnit(prefValue, resources)
    }

    private val pressureUnitLazy = lazy {
        val prefValue = prefs.getString(pressureKeyLazy.value, "hPa")!!
        PressureUnit(prefValue, resources)
    }
    private val temperatureUnitLazy = lazy {
        val prefValue = prefs.getString(temperatureKeyLazy.value, "C")!!
        TemperatureUnit(prefValue, resources)
    }

    internal val tidalDatumUnitLazy = lazy {
        // With no stored value, the default is the converter's string form of TidalDatum.Lat.
        val prefValue = prefs.getString(tidalDatumKeyLazy.value, unitMapper.convertBack(TidalDatum.Lat))!!
        BasicUnit(prefValue, resources)
    }

    init {
        // Registration happens in the constructor, so changes are received from the moment the
        // object exists.
        prefs.registerOnSharedPreferenceChangeListener(this)
    }

    internal fun getSpeedUnit(): SpeedUnit {
        return speedUnitLazy.value
    }

    internal fun getHeightUnit(): DistanceUnit {
        return heightUnitLazy.value
    }

    internal fun getPressureUnit(): PressureUnit {
        return pressureUnitLazy.value
    }

    /**
     * Listeners run while the lock is held. A listener must not add or remove listeners from
     * inside onUnitsChanged, since that would change the set during forEach.
     */
    fun notifyUnitChanged(kind: UnitKind) {
        synchronized(lock) {
            listeners.forEach {
                it.onUnitsChanged(kind)
            }
        }
    }

    /**
     * Each branch evaluates its key lazily. A null key, or a key outside the five, matches no
     * branch and is ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        when (key) {
            speedKeyLazy.value -> {
                getSpeedUnit().apply {
                    // The symbol is written into the existing unit object, so earlier references
                    // see the new value. If the preference was removed, the null default makes !!
                    // throw.
                    symbol = prefs.getString(speedKeyLazy.value, null)!!
                }
                notifyUnitChanged(UnitKind.Speed)
            }
            heightKeyLazy.value -> {
                getHeightUnit().apply {
                    symbol = prefs.getString(heightKeyLazy.value, null)!!
                }

                notifyUnitChanged(UnitKind.Height)
            }
            temperatureKeyLazy.value -> {
                temperatureUnitLazy.value.apply {
                    symbol = prefs.getString(temperatureKeyLazy.value, null)!!
                }
                notifyUnitChanged(UnitKind.Temperature)
            }
            pressureKeyLazy.value -> {
                getPressureUnit().apply {
                    symbol = prefs.getString(pressureKeyLazy.value, null)!!
                }

                notifyUnitChanged(UnitKind.Pressure)
            }
            tidalDatumKeyLazy.value -> {
                tidalDatumUnitLazy.value.apply {
                    symbol = prefs.getString(tidalDatumKeyLazy.value, null)!!
                }
                notifyUnitChanged(UnitKind.TidalDatum)
            }
        }
    }

    companion object {
        /**
         * Builds a snapshot in the order speed, height, pressure, temperature, tidal datum. The
         * call loads any unit not yet read.
         */
        fun currentUnitsSet(unitsManager: UnitsManager): UnitsSet {
            return UnitsSet(
                unitsManager.getSpeedUnit().symbol,
                unitsManager.getHeightUnit().symbol,
                unitsManager.getPressureUnit().symbol,
                unitsManager.temperatureUnitLazy.value.symbol,
                unitsManager.tidalDatumUnitLazy.value.symbol
            )
        }
    }
}
