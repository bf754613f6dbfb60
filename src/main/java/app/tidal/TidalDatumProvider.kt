/*
 * Supplies the current tidal datum through a single getDatum call.
 */
package app.tidal

import app.windy.tide.TidalDatum

interface TidalDatumProvider {
    fun getDatum(): TidalDatum
}
