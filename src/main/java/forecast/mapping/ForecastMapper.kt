/*
 * Turns a raw point forecast into a Forecast. Each raw time step becomes a ForecastItem that holds
 * per-model wind, gust, temperature, pressure, clouds, precipitation, currents, humidity and a
 * derived sky state, plus swell and the matching selmebex entry. convert walks the steps once and
 * fills fresh per-model maps inside a loop over every WeatherModel. Tides go through tideMapper,
 * selmebex data through selmebexMapper, and a sunrise-to-sunset range is computed for each local
 * day from the request's coordinates. The request's isPerHour flag sets the step length, which
 * scales precipitation, the sky-state thresholds and each item's time range.
 */
package forecast.mapping

import app.astro.hourAngle
import app.astro.julianDay
import app.astro.sunApparentLongitude
import app.astro.sunEquationOfTime
import app.astro.toHoursMinutes
import app.db.favorite.FavoriteConverter
import app.selmebex.AstroData
import app.windy.core.time.TimeRange
import app.debug.log.DebugLogger
import app.windy.core.weather.model.WeatherModel
import app.windy.forecast.CloudLevels
import app.windy.forecast.Currents
import app.windy.forecast.SkyState
import app.windy.forecast.Selmebex
import app.windy.forecast.Swell
import app.windy.forecast.Wind
import app.windy.network.data.forecast.ForecastRawData
import converter.Converter
import forecast.ForecastItem
import b9.Forecast
import skystate.SkyStateRules
import tide.TideMapper
import timezone.TimeZoneNames
import weather.WeatherModelKeyMapper
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Only the forward direction is usable: convert builds the Forecast, and modelResolver turns each
 * available-model key back into a WeatherModel, with debug recording keys it cannot resolve.
 */
class ForecastMapper(
    private val tideMapper: TideMapper,
    private val selmebexMapper: FavoriteConverter,
    private val conditionRules: SkyStateRules,
    private val modelResolver: WeatherModelKeyMapper,
    private val debug: DebugLogger
) :
    Converter<PointForecastMapperRequest, Forecast> {

    /**
     * Pi as a Float, so the Float result of atan2 can be turned into degrees without switching to
     * Double.
     */
    private val pLength = Math.PI.toFloat()

    override fun convert(input: PointForecastMapperRequest): Forecast {
        // Items are keyed by raw timestamp in insertion order. A repeated timestamp replaces the
        // earlier item but keeps its original position.
        val items = LinkedHashMap<Long, ForecastItem>()

        val pointForecast = input.forecast
        pointForecast.forecast?.forEach { forecastRaw ->
            val selmebex = pointForecast.selmebexData?.forecast?.firstOrNull { it.timestamp == forecastRaw.timestamp }
            // These maps are created anew for each step and receive an entry only for models whose
            // source values are present. A model without data is therefore absent from a map, not
            // mapped to null.
            val windsByModel = mutableMapOf<WeatherModel, Wind>()
            val gustByModel = mutableMapOf<WeatherModel, Float>()
            val airTemperatureByModel = mutableMapOf<WeatherModel, Float>()
            val pressureByModel = mutableMapOf<WeatherModel, Float>()
            val cloudsByModel = mutableMapOf<WeatherModel, CloudLevels>()
            val precipitationByModel = mutableMapOf<WeatherModel, Float>()
            val currentsByModel = mutableMapOf<WeatherModel, Currents>()
            val humidityByModel = mutableMapOf<WeatherModel, Float>()
            val skyStateByModel = mutableMapOf<WeatherModel, SkyState>()
            // Swell exists only when direction, period and size are all non-null. The `!!` is
            // needed because these properties cannot be smart-cast after the null check.
            val swell =
                if (forecastRaw.swellDirection != null && forecastRaw.swellPeriod != null && forecastRaw.swellSize
                    != null
                ) {
                    Swell(
                        forecastRaw.swellDirection!!,
                        forecastRaw.swellPeriod!!,
                        forecastRaw.swellSize!!
                    )
                } else null
            val selmebexState =
                selmebex?.let { Selmebex(it.activity, it.proActivity) }

            // Every enum constant is visited. Each block below picks that model's raw fields, and
            // models not listed in a block fall to its else branch and add nothing.
            WeatherModel.values().forEach { model ->
                val (u, v) = when (model) {
                    WeatherModel.GFS -> forecastRaw.ugrdGfs27 to forecastRaw.vgrdGfs27
                    WeatherModel.AROME -> forecastRaw.ugrdArome to forecastRaw.vgrdArome
                    // For MYOCEAN the wind pair is read from the currents components, so the same
                    // values also fill currentsByModel further down.
                    WeatherModel.MYOCEAN -> forecastRaw.currentsUgrdMyOcean to forecastRaw.currentsVgrdMyOcean
                    WeatherModel.ICON -> forecastRaw.ugrdIconGlobal to forecastRaw.vgrdIconGlobal
                    WeatherModel.ICON_EU -> forecastRaw.ugrdIconEuro to forecastRaw.vgrdIconEuro
                    WeatherModel.NAM -> forecastRaw.ugrdNam to forecastRaw.vgrdNam
                    WeatherModel.WRF8 -> forecastRaw.ugrdWrf8 to forecastRaw.vgrdWrf8
                    WeatherModel.OWRF -> forecastRaw.ugrdOpenWrf to forecastRaw.vgrdOpenWrf
                    WeatherModel.ECMWF -> forecastRaw.ugrdEcmwf to forecastRaw.vgrdEcmwf
                    WeatherModel.OS -> forecastRaw.ugrdOpenSkiron to forecastRaw.vgrdOpenSkiron
                    WeatherModel.HRRR -> forecastRaw.ugrdHrrr to forecastRaw.vgrdHrrr
                    WeatherModel.GFSPLUS -> forecastRaw.ugrdGfsPlus to forecastRaw.vgrdGfsPlus
                    else -> null to null
                }

                (u to v).takeIf { it.first != null && it.second != null }
                    ?.let { (u, v) ->
                        val speed = sqrt(u!!.pow(2) + v!!.pow(2))
                        // Speed is the vector length and direction is atan2(u, v) in degrees, in
                        // the range -180 to 180. For example, u=3 and v=4 give speed 5 and
                        // direction about 36.87.
                        val dir = atan2(u, v) * 180 / pLength
                        Wind(speed, dir)
                    }?.let { windsByModel[model] = it }

                // OS, MYOCEAN and GFSPLUS have no gust field here, so they never get a gust entry.
                val gust =
                    when (model) {
                        WeatherModel.GFS -> forecastRaw.gustGfs27
                        WeatherModel.AROME -> forecastRaw.gustArome
                        WeatherModel.ICON -> forecastRaw.gustIconGlobal
                        WeatherModel.ICON_EU -> forecastRaw.gustIconEuro
                        WeatherModel.NAM -> forecastRaw.gustNam
                        WeatherModel.WRF8 -> forecastRaw.gustWrf8
                        WeatherModel.OWRF -> forecastRaw.gustOpenWrf
                        WeatherModel.ECMWF -> forecastRaw.gustEcmwf
                        WeatherModel.HRRR -> forecastRaw.gustHrrr
                        else -> null
                    }
                gust?.let { gustByModel[model] = it }

                val airTemperature =
                    when (model) {
                        WeatherModel.GFS -> forecastRaw.tmpGfs27
                        WeatherModel.AROME -> forecastRaw.tmpArome
                        WeatherModel.ICON -> forecastRaw.tmpIconGlobal
                        WeatherModel.ICON_EU -> forecastRaw.tmpIconEuro
                        WeatherModel.NAM -> forecastRaw.tmpNam
                        WeatherModel.WRF8 -> forecastRaw.tmpWrf8
                        WeatherModel.OWRF -> forecastRaw.tmpOpenWrf
                        WeatherModel.OS -> forecastRaw.tmpOpenSkiron
                        WeatherModel.ECMWF -> forecastRaw.airTemperatureEcmwf
                        WeatherModel.HRRR -> forecastRaw.tmpHrrr
                        else -> null
                    }
                airTemperature?.let { airTemperatureByModel[model] = it }

                // Only GFS and AROME supply pressure, and (below) humidity.
                val pressure =
                    when (model) {
                        WeatherModel.GFS -> forecastRaw.presGfs27
                        WeatherModel.AROME -> forecastRaw.presArome
                        else -> null
                    }
                pressure?.let { pressureByModel[model] = it }

                // Low, mid and high cover for the models that report three layers.
                val (pl, pm, ph) =
                    when (model) {
                        WeatherModel.GFS -> Triple(
                            forecastRaw.tcdcLowGfs27,
                            forecastRaw.tcdcMedGfs27,
                            forecastRaw.tcdcHighGfs27
                        )
                        WeatherModel.AROME -> Triple(
                            forecastRaw.tcdcLowArome,
                            forecastRaw.tcdcMedArome,
                            forecastRaw.tcdcHighArome
                        )
                        WeatherModel.ICON -> Triple(
                            forecastRaw.tcdcLowIconGlobal,
                            forecastRaw.tcdcMedIconGlobal,
                            forecastRaw.tcdcHighIconGlobal
                        )
                        WeatherModel.ICON_EU -> Triple(
                            forecastRaw.tcdcLowIconEuro,
                            forecastRaw.tcdcMedIconEuro,
                            forecastRaw.tcdcHighIconEuro
                        )
                        // Models with only a total cover put it in the mid slot with 0 for low and
                        // high, so the sky-state rule judges them by the medium thresholds alone.
                        WeatherModel.NAM -> Triple(
                            0f,
                            forecastRaw.tcdcTotalNam,
                            0f
                        )
                        WeatherModel.OWRF -> Triple(
                            0f,
                            forecastRaw.tcdcTotalOpenWrf,
                            0f
                        )
                        WeatherModel.OS -> Triple(
                            0f,
                            forecastRaw.tcdcTotalOpenSkiron,
                            0f
                        )
                        WeatherModel.ECMWF -> Triple(
                            0f,
                            forecastRaw.tcdcTotalEcmwf,
                            0f
                        )
                        WeatherModel.HRRR -> Triple(
                            0f,
                            forecastRaw.tcdcTotalHrrr,
                            0f
                        )
                        else -> Triple(null, null, null)
                    }
                (pl to pm).takeIf {
                    // All three layers must be non-null. A null total therefore stores no clouds,
                    // and the else triple of nulls never does either.
                    it.first != null &&
                        it.second != null &&
                        ph != null
                }
                    ?.let { (l, m) -> CloudLevels(l!!, m!!, ph!!) }?.let {
                        cloudsByModel[model] = it
                    }

                // The raw rate is multiplied by 3600 and then by the step hours. For example,
                // 0.0001 on a 3-hour step gives 0.0001 × 3600 × 3 = 1.08.
                val rate =
                    when (model) {
                        WeatherModel.GFS -> forecastRaw.prateGfs27
                        WeatherModel.AROME -> forecastRaw.prateArome
                        WeatherModel.ICON -> forecastRaw.prateIconGlobal
                        WeatherModel.ICON_EU -> forecastRaw.prateIconEuro
                        WeatherModel.NAM -> forecastRaw.prateNam
                        WeatherModel.WRF8 -> forecastRaw.prateWrf8
                        WeatherModel.OWRF -> forecastRaw.prateOpenWrf
                        WeatherModel.OS -> forecastRaw.prateOpenSkiron
                        WeatherModel.ECMWF -> forecastRaw.prateEcmwf
                        else -> null
                    }?.toFloat()?.times(3600)?.times(
                        if (input.isPerHour) 1f else 3f
                    )
                rate?.let { precipitationByModel[model] = it }

                // Only MYOCEAN has currents. Speed and direction are derived as for wind.
                val (uCurrents, vCurrents) =
                    when (model) {
                        WeatherModel.MYOCEAN -> forecastRaw.currentsUgrdMyOcean to forecastRaw.currentsVgrdMyOcean
                        else -> null to null
                    }
                (uCurrents to vCurrents).takeIf { it.first != null && it.second != null }
                    ?.let { (u, v) ->
                        val speed = sqrt(u!!.pow(2) + v!!.pow(2))
                        val dir = atan2(u, v) * 180 / pLength
                        Currents(speed, dir)
                    }?.let { currentsByModel[model] = it }

                val humidity =
                    when (model) {
                        WeatherModel.GFS -> forecastRaw.rhGfs27
                        WeatherModel.AROME -> forecastRaw.rhArome
                        else -> null
                    }
                humidity?.let { humidityByModel[model] = it }

                (precipitationByModel[model] to airTemperatureByModel[model]).let { (p, t) ->
                    val clouds = cloudsByModel[model]
                    // A sky state needs precipitation, temperature and clouds for the same model.
                    // HRRR has no precipitation and WRF8 has no clouds here, so neither ever gets
                    // a sky state.
                    if (p != null && t != null && clouds != null) {
                        // Dividing by the step hours undoes the earlier scaling, so the thresholds
                        // below are per hour. For example, 1.08 on a 3-hour step gives 0.36.
                        val hours = if (input.isPerHour) 1 else 3
                        var state = SkyState.ClearSky
                        // Enough precipitation per hour gives a rain or snow state, otherwise the clouds decide
                        val precipitationPerHour = (p / hours).toDouble()
                        // Below 0.03 per hour, precipitation is ignored and the clouds decide the
                        // state.
                        if (precipitationPerHour >= 0.03) {
                            // A temperature of exactly 0 is neither below nor above zero, so
                            // precipitation at 0 uses the below-zero states.
                            val belowZero = t < 0f
                            val aboveZero = t > 0f
                            // Above zero, 0.36 per hour lies between 0.16 and 1.16 and yields
                            // RainModerate, while exactly 0.16 still yields RainLight.
                            if (aboveZero) {
                                state = when {
                                    precipitationPerHour <= 0.16 ->
                                        if (belowZero) SkyState.RainSnowLight else SkyState.RainLight
                                    precipitationPerHour > 1.16 ->
                                        if (belowZero) SkyState.RainSnowStrong else SkyState.RainStrong
                                    else ->
                                        if (belowZero) SkyState.RainSnowLight else SkyState.RainModerate
                                }
                            } else {
                                state = when {
                                    // At or below zero, the bands are ≤0.5, ≤1.583 and above
                                    // 1.583. For example, 0.36 gives RainSnowLight and 2.0 gives
                                    // SnowStrong.
                                    precipitationPerHour <= 0.5 -> SkyState.RainSnowLight
                                    precipitationPerHour <= 1.583 -> SkyState.SnowModerate
                                    else -> SkyState.SnowStrong
                                }
                            }
                        } else {
                            // Cloud values are percentages and are not divided by the step
                            // length. The high layer never affects the state.
                            val medium = clouds.mid.toDouble()
                            val low = clouds.low.toDouble()
                            // Any layer above 40 makes the sky Cloudy, any layer above 10 makes it
                            // PartlyCloudy, and otherwise ClearSky stays. For example, a total of
                            // 50 in the mid slot gives Cloudy.
                            if (low > 70.0 || medium > 60.0 || low > 40.0 || medium > 40.0) {
                                state = SkyState.Cloudy
                            } else if (low > 10.0 || medium > 10.0) {
                                state = SkyState.PartlyCloudy
                            }
                        }
                        state
                    } else null
                }?.let { skyState ->
                    skyStateByModel[model] = skyState
                }
            }

            // The range is inclusive of its end, one step long minus a second. For example, start
            // 1000 gives 1000..4599 for hourly steps and 1000..11799 for 3-hour steps.
            val timeRange = TimeRange(
                forecastRaw.timestamp,
                forecastRaw.timestamp +
                    (if (input.isPerHour) 3600L else 10800L) - 1
            )
            // The item stores these maps directly, and a model appears only in the maps where it
            // had data.
            items[forecastRaw.timestamp] = ForecastItem(
                timeRange = timeRange,
                wind = windsByModel,
                gust = gustByModel,
                swell = swell,
                pressure = pressureByModel,
                temperature = airTemperatureByModel,
                weatherCondition = skyStateByModel,
                cloudLevels = cloudsByModel,
                prate = precipitationByModel,
                currents = currentsByModel,
                relativeHumidity = humidityByModel,
                selmebex = selmebexState
            )
        }

        // Tides and astro data are null when the raw forecast has none.
        val tideForecast =
            pointForecast.tides?.let { tideMapper.map(it) }

        // The cast throws ClassCastException if the converter returns anything other than
        // AstroData.
        val astroData = pointForecast.selmebexData?.let {
            selmebexMapper.convert(it) as AstroData
        }

        // Sunrise and sunset for every day of the forecast
        val dayRanges =
            pointForecast.forecast?.let { forecast ->
                val tz = TimeZone.getTimeZone(
                    TimeZoneNames.zoneIds[
                        TimeZoneNames.zoneIndex(
                            input.latLng.lat.toFloat(),
                            input.latLng.lng.toFloat()
                        )
                    ]
                )

                // Days are grouped by day of year in the location's time zone tz.
                val calendar = Calendar.getInstance(tz)
                // Steps are grouped in order of first appearance. Steps from the same day of year
                // in different years would share a key.
                val forecastDays = mutableMapOf<Int, MutableList<ForecastRawData>>()
                forecast.forEach {
                    // Raw timestamps are in seconds, so the calendar's milliseconds stay 0. The
                    // later division by 1000 is therefore exact.
                    calendar.timeInMillis = it.timestamp * 1000L
                    val day = calendar.get(Calendar.DAY_OF_YEAR)
                    forecastDays.getOrPut(day) { mutableListOf() }
                        .add(it)
                }
                // Each day is computed from the time of its first step, giving one range per
                // grouped day.
                forecastDays.keys.map { day ->
                    calendar.timeInMillis = forecastDays.getValue(day).first().timestamp * 1000L
                    // Converts the calendar's Julian day to Julian centuries counted from day
                    // 2451545.0, the time argument of the sun helpers.
                    val jc = calendar.julianDay()
                    val jce = (jc - 2451545.0) / 36525
                    val e = sunEquationOfTime(jce)
                    val gaf = sunApparentLongitude(jce)
                    val ha = Math.toDegrees(hourAngle(input.latLng.lat, gaf))
                    // Sunrise in minutes after UTC midnight: 720 minus 4 minutes per degree of
                    // longitude plus hour angle, minus the equation of time. For example,
                    // longitude 0 with hour angle 90 and e 0 gives 360.
                    val sunrise =
                        (-input.latLng.lng - ha
                            ) * 4 + 720 - e
                    // Rebuilds the Julian day from jce, adds the first estimate as a fraction of a
                    // day, and converts back to centuries. The second pass then recomputes sunrise
                    // with the sun's values at that moment.
                    val jc2 = (sunrise / 1440 + (jce * 36525 + 2451545.0) - 2451545.0) / 36525
                    val e2 = sunEquationOfTime(jc2)
                    val gaf2 = sunApparentLongitude(jc2)
                    val ha2 = Math.toDegrees(hourAngle(input.latLng.lat, gaf2))
                    val sunriseRefined =
                        (-input.latLng.lng - ha2
                            ) * 4 + 720 - e2
                    // Adds the zone offset in minutes to reach local clock time. For example, an
                    // offset of 7,200,000 ms adds 120, so 300 UTC minutes become 420, which is
                    // 7:00.
                    val (srHour, srMin, srSec) = toHoursMinutes(
                        tz.getOffset(calendar.timeInMillis) / 60000.0 + sunriseRefined
                    )

                    // Sets the local wall-clock time on the same calendar date. The calendar now
                    // holds the sunrise moment that the sunset pass starts from.
                    calendar.set(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH),
                        srHour,
                        srMin,
                        srSec.toInt()
                    )
                    // Sunrise as epoch seconds.
                    val sr = calendar.timeInMillis / 1000L

                    // The Julian day is taken at the sunrise moment just set, not at the day's
                    // first step.
                    val mjd = calendar.julianDay()
                    val mjdc = (mjd - 2451545.0) / 36525
                    val ee = sunEquationOfTime(mjdc)
                    val raa = sunApparentLongitude(mjdc)
                    // The negated hour angle moves the event to the other side of noon, giving
                    // sunset with the same formula as sunrise.
                    val hah = Math.toDegrees(-hourAngle(input.latLng.lat, raa))
                    val s =
                        (-input.latLng.lng - hah
                            ) * 4 + 720 - ee
                    // Refines sunset the same way as sunrise, by re-evaluating the sun at the
                    // first estimate.
                    val mjdc2 = (s / 1440 + (mjdc * 36525 + 2451545.0) - 2451545.0) / 36525
                    val ex1 = sunEquationOfTime(mjdc2)
                    val raa1 = sunApparentLongitude(mjdc2)
                    val sr1 =
                        (-input.latLng.lng - Math.toDegrees(
                            -hourAngle(input.latLng.lat, raa1)
                        )
                            ) * 4 + 720 - ex1
                    // The zone offset is read at the sunrise moment still held by the calendar.
                    val (shr, sm, ss) = toHoursMinutes(
                        tz.getOffset(calendar.timeInMillis) / 60000.0 + sr1
                    )

                    calendar.set(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH),
                        shr,
                        sm,
                        ss.toInt()
                    )
                    val ss1 = calendar.timeInMillis / 1000
                    // Each day range runs from sunrise to sunset in epoch seconds.
                    LongRange(sr, ss1)
                }
            }

        // Days are listed in the order they were grouped, and the list is empty when the raw
        // forecast is null.
        return Forecast(
            items,
            tideForecast,
            astroData,
            dayRanges ?: listOf(),
            availableModels = pointForecast.availableModels.map {
                // An unresolvable model key is logged and dropped rather than failing the whole
                // conversion.
                try {
                    modelResolver.convertBack(it)
                } catch (e: Exception) {
                    debug.logError(e)
                    null
                }
            }.filterNotNull()
        )
    }

    override fun convertBack(input: Forecast) = error("Fuck off! Not Implemented!")
}
