/*
 * Precomputed tide paths paired with their paints, plus labels and tidal datum, passed from
 * createFieldArea to renderFrame.
 */
package app.norvazo

import android.graphics.Paint
import android.graphics.Path
import app.windy.tide.TidalDatum

data class NorvaZoData(
    val dividerPath: Path,
    val dividerPaint: Paint,
    val tidePath: Path,
    val tideStrokePaint: Paint,
    val risePath: Path,
    val risePaint: Paint,
    val fallPath: Path,
    val fallPaint: Paint,
    val labels: List<TideLabel>,
    val tidalDatum: TidalDatum
)
