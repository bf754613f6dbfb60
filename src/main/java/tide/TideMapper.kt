package tide

import app.windy.network.data.forecast.TideRawData
import app.windy.tide.TidalDatum
import app.windy.tide.TideForecast
import app.windy.tide.TidePoint
import app.windy.tide.TideType

/**
 * Maps the server's tide heights to tide points relative to the chosen datum. Heights come one
 * period apart from startTs; each point is typed High while the tide rises to it and Low while it
 * falls.
 */
class TideMapper(private val datum: () -> TidalDatum = { TidalDatum.Lat }) {

    fun map(raw: TideRawData): TideForecast {
        val tidalDatum = datum()
        val delta = when (tidalDatum) {
            TidalDatum.Lat -> raw.deltaToLat
            TidalDatum.Mllw -> raw.deltaToMllw
            TidalDatum.Msl -> 0f
        }
        val points = raw.values.mapIndexed { i, height ->
            val next = raw.values.getOrNull(i + 1)
            val previous = raw.values.getOrNull(i - 1)
            val rising = if (previous != null) height > previous else next != null && next > height
            TidePoint(
                timestamp = raw.startTs + i * raw.period,
                height = height + delta,
                type = if (rising) TideType.High else TideType.Low
            )
        }
        return TideForecast(points, raw.period, tidalDatum)
    }
}
