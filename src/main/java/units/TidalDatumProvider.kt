/*
 * Turns the tidal datum unit stored in the units manager into a TidalDatum through the injected
 * converter.
 */
package units

import app.windy.tide.TidalDatum
import converter.Converter

class TidalDatumProvider(
    private val unitsManager: UnitsManager,
    private val mapper: Converter<String, TidalDatum>
) : app.tidal.TidalDatumProvider {

    override fun getDatum(): TidalDatum {
        // The stored symbol is lowercased before conversion, so "LAT" and "lat" map alike. The
        // first call also loads the lazy unit from preferences.
        return mapper.convert(unitsManager.tidalDatumUnitLazy.value.symbol.lowercase())
    }
}
