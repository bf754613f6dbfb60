/*
 * Converts one SpotInfoData into a SpotMetaData that holds a list of per-sport metadata objects, a
 * list of reviews and the spot photos. For each sport block present in rawSpotMeta, the first
 * record becomes the matching MetaData type. Most fields come from running FieldFilter over that
 * record against a FilterMaps table, or from testing flag fields with Digestible.isOne. Ski-resort
 * values are parsed with helpers taken from astroMapper.coroutineUtils. Reviews are then mapped in
 * input order. Each review's timestamp is written into one shared Calendar and formatted by a
 * formatter chosen from the Android API level.
 */
package app.weather

import android.os.Build

import dates.DateMapper

import sport.Digestible

import app.windy.format.IcuDateFormatter
import app.windy.format.JavaDateFormatter

import app.evvono.FieldBuilderRequest
import app.evvono.FieldFilter
import app.evvono.FilterMaps

import spotinfo3.SpotMetaData
import spotinfo3.SpotReview

import spotinfo.SpotInfoData

import sportdata.DiveMetaData
import sportdata.FishMetaData
import sportdata.KiteMetaData
import sportdata.MarinaMetaData
import sportdata.SkiResortMetaData
import sportdata.SurfMetaData
import sportdata.WindSurfMetaData

import resort.info.DiveCommon
import resort.info.InfoCenterData
import resort.info.KiteCommon
import resort.info.LiftsData
import resort.info.MarinaCommon
import resort.info.MarinaInfo
import resort.info.SkiResortSeasonData
import resort.info.SlopesData
import resort.info.SurfCommon
import resort.info.WaterCondition
import resort.info.WaterConditionDetailed
import resort.info.WaterConditionForDiving
import resort.info.WindCondition
import resort.info.WindSurfCommon

import spotattributes.Month
import ye.WindConditionType

import r2.NumberedMonth

import converter.Converter

import java.util.Calendar
import java.util.Locale

/**
 * Converter from nullable SpotInfoData to nullable SpotMetaData. Its convert draws the
 * parseIntOrNull, parseBooleanSafe and parseDoubleOrNull helpers from astroMapper.coroutineUtils.
 */
class WeatherResponseMapper(
    val forecastMapper: ForecastMapper,
    val dailyMapper: DailyMapper,
    val currentMapper: CurrentMapper,
    val alertMapper: AlertMapper,
    val astroMapper: DateMapper,
    val hourlyMapper: DailyMapper,
    val minutelyMapper: ForecastMapper
) : Converter<SpotInfoData?, SpotMetaData?> {

    override fun convertBack(to: SpotMetaData?): SpotInfoData? {
        return null
    }

    /**
     * Returns null when from is null. Otherwise the sport blocks are checked in a fixed order:
     * kite, windsurf, marina, surf, ski, fish, diving. A block adds exactly one entry, built from
     * the first element of its raw list. A null list or a null first element skips the block, so
     * metaList holds at most seven items, in block order. In the marina block, flags become
     * booleans through Digestible.isOne and text fields pass through Digestible.nullIfLiteralNull.
     * A null email list becomes empty.
     */
    override fun convert(from: SpotInfoData?): SpotMetaData? {
        return from?.let { data ->
            val spotPhotos = data.spotPhotos ?: emptyList()

            // Typed as Digestible so that the different per-sport MetaData classes can share one
            // list. It is handed unchanged to SpotMetaData as metaData.
            val metaList = arrayListOf<Digestible>()

            //kite
            data.rawSpotMeta?.rawKiteData?.get(0)?.let { kite ->
                metaList.add(
                    KiteMetaData(
                        common = KiteCommon(
                            traffic = kite.traffic,
                            kiteSizes = kite.kiteSizes,
                            season = FieldFilter(kite).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.months)).map { month ->
                                NumberedMonth(month = month, number = month.ordinal)
                            },
                        ),
                        windCondition = WindCondition(
                            windTypes = arrayListOf<WindConditionType>()
                                .apply {
                                    // Each flag is tested on its own, so any combination can
                                    // appear. The list order is always Steady, Gusty, VeryGusty,
                                    // and the list is empty when no flag passes.
                                    if (Digestible.isOne(kite.windConditionSteady)) add(WindConditionType.Steady)
                                    if (Digestible.isOne(kite.windConditionGusty)) add(WindConditionType.Gusty)
                                    if (Digestible.isOne(kite.windConditionVeryGusty)) add(WindConditionType.VeryGusty)
                                },
                            windDirections = FieldFilter(kite).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.windDirections))
                        ),
                        waterCondition = WaterCondition(
                            waterCondition = kite.waterConditions,
                            depth = kite.depth
                        )
                    )
                )
            }

            //windSurf
            data.rawSpotMeta?.rawWindSurfData?.get(0)?.let { windSurf ->
                metaList.add(
                    WindSurfMetaData(
                        common = WindSurfCommon(
                            windsurfingMonths = FieldFilter(windSurf).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.months)).map {
                                // As in the kite, surf and fish season lists, number is the enum
                                // ordinal of each filtered month, so the first constant gets 0 and
                                // the second gets 1.
                                NumberedMonth(number = it.ordinal, month = it)
                            },
                            swellDirections = FieldFilter(windSurf).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.swellDirections)),
                            tidesTypes = FieldFilter(windSurf).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.tides)),
                            levels = FieldFilter(windSurf).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.conditions)),
                        ),
                        windCondition = WindCondition(
                            windTypes = arrayListOf<WindConditionType>()
                                .apply {
                                    // Windsurf uses the same wind-flag test as kite. Its water
                                    // condition is built from two filtered lists, depths and
                                    // surfaces, where kite copies raw fields instead.
                                    if (Digestible.isOne(windSurf.windConditionSteady)) add(WindConditionType.Steady)
                                    if (Digestible.isOne(windSurf.windConditionGusty)) add(WindConditionType.Gusty)
                                    if (Digestible.isOne(windSurf.windConditionVeryGusty)) add(WindConditionType.VeryGusty)
                                },
                            windDirections = FieldFilter(windSurf).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.windDirections))
                        ),
                        waterCondition = WaterConditionDetailed(
                            depths = FieldFilter(windSurf).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.depths)),
                            surfaces = FieldFilter(windSurf).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.waterConditions)),
                        )
                    )
                )
            }

            //marina
            data.rawSpotMeta?.rawMarinaData?.get(0)?.let { marina ->
                metaList.add(
                    MarinaMetaData(
                        common = MarinaCommon(
                            hasCrane = Digestible.isOne(marina.hasCrane),
                            hasWater = Digestible.isOne(marina.hasWater),
                            hasElectricity = Digestible.isOne(marina.hasElectricity),
                            hasFuelStation = Digestible.isOne(marina.hasFuelStation),
                            hasWiFi = Digestible.isOne(marina.hasWiFiInternet),
                            maxDraft = marina.maxDraft,
                            maxLength = marina.maxLength
                        ),
                        marinaInfo = MarinaInfo(
                            vhfRadio = Digestible.nullIfLiteralNull(marina.vhf),
                            phone = Digestible.nullIfLiteralNull(marina.phone),
                            emails = marina.emails ?: emptyList(),
                            faceBook = Digestible.nullIfLiteralNull(marina.facebook),
                            webSite = Digestible.nullIfLiteralNull(marina.webSite),
                            operationHours = Digestible.nullIfLiteralNull(marina.operationHours),
                            type = Digestible.nullIfLiteralNull(marina.officeTypeName)
                        )
                    )
                )
            }

            //surf
            data.rawSpotMeta?.rawSurfData?.get(0)?.let { surf ->
                metaList.add(
                    SurfMetaData(
                        common = SurfCommon(
                            season = FieldFilter(surf).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.months)).map {
                                // Surf's WindCondition gets an empty windTypes list because no
                                // steady or gusty flags are read here. waveHeight, description and
                                // traffic are copied as they are, nulls included.
                                NumberedMonth(number = it.ordinal, month = it)
                            },
                            workingTides = FieldFilter(surf).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.tides)),
                            workingWaveDirections = FieldFilter(surf).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.swellDirections)),
                            seabeds = FieldFilter(surf).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.seabedTypes)),
                            breakTypes = FieldFilter(surf).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.breakTypes)),
                            waveHeight = surf.waveHeight,
                            description = surf.description,
                            traffic = surf.traffic,
                            skillLevels = FieldFilter(surf).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.levels)),
                        ),
                        windCondition = WindCondition(
                            windTypes = emptyList(),
                            windDirections = FieldFilter(surf).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.windDirections)),
                        )
                    )
                )
            }

            //ski
            data.rawSpotMeta?.rawSkiResortData?.get(0)?.let { skiResort ->
                metaList.add(
                    SkiResortMetaData(
                        slopesData = SlopesData(
                            easySlopesLengthKm = with(astroMapper.coroutineUtils) { parseIntOrNull(skiResort.slopesEasyKm) },
                            intermediateSlopesLengthKm = with(astroMapper.coroutineUtils) { parseIntOrNull(skiResort.slopesIntermediateKm) },
                            difficultSlopesLengthKm = with(astroMapper.coroutineUtils) { parseIntOrNull(skiResort.slopesDifficultKm) },
                            freerideRoutesLengthKm = with(astroMapper.coroutineUtils) { parseIntOrNull(skiResort.freeRideKm) },
                            skiRoutesLengthKm = with(astroMapper.coroutineUtils) { parseIntOrNull(skiResort.skiRoutesKm) },
                            skiMapUrl = skiResort.trailMapUrl,
                        ),
                        liftsData = LiftsData(
                            liftCountTbar = with(astroMapper.coroutineUtils) { parseIntOrNull(skiResort.liftTbarCount) },
                            liftCountGondola = with(astroMapper.coroutineUtils) { parseIntOrNull(skiResort.liftCountGondola) },
                            liftCountRopTow = with(astroMapper.coroutineUtils) { parseIntOrNull(skiResort.liftCountRopeTow) },
                            liftCountTramway = with(astroMapper.coroutineUtils) { parseIntOrNull(skiResort.liftCountTramway) },
                            liftCountCombined = with(astroMapper.coroutineUtils) { parseIntOrNull(skiResort.liftCountCombined) },
                            liftCountChair = with(astroMapper.coroutineUtils) { parseIntOrNull(skiResort.liftCountChairlift) },
                            liftCountFunicular = with(astroMapper.coroutineUtils) { parseIntOrNull(skiResort.liftCountFunicular) },
                            liftCountCogRailWay = with(astroMapper.coroutineUtils) { parseIntOrNull(skiResort.liftCountCogRailway) },
                            liftTopAltitude = with(astroMapper.coroutineUtils) { parseIntOrNull(skiResort.liftAltTop) },
                            liftBottomAltitude = with(astroMapper.coroutineUtils) { parseIntOrNull(skiResort.liftAltBottom) },
                            isCatSkiing = with(astroMapper.coroutineUtils) { parseBooleanSafe(skiResort.isCatSkiing) },
                            isHeliSkiing = with(astroMapper.coroutineUtils) { parseBooleanSafe(skiResort.isHeliSkiing) }
                        ),
                        seasonData = with(astroMapper.coroutineUtils) {
                            // This block runs inside with(astroMapper.coroutineUtils), so the
                            // parse calls resolve against that receiver, as the slope and lift
                            // values above do. Month.values() serves as the lookup table for month
                            // numbers.
                            val months = Month.values()
                            // A null raw month skips the parse entirely and yields null.
                            val startMonthNumber = skiResort.seasonStartMonth?.let { m -> parseIntOrNull(m) }
                            val endMonthNumber = skiResort.seasonEndMonth?.let { m -> parseIntOrNull(m) }
                            // When yearRound is true, both season ends are set to null even if
                            // month numbers were parsed. Otherwise takeIf drops any number of 0 or
                            // below. For example, a parsed start of 3 passes the check and becomes
                            // NumberedMonth(3, months[2]), the third Month constant.
                            val yearRound = parseBooleanSafe(skiResort.seasonYearRound)
                            // Month numbers are 1-based; a year-round season has no start or end month
                            SkiResortSeasonData(
                                isRoundYear = yearRound,
                                seasonStart = if (yearRound) null else startMonthNumber?.takeIf { it > 0 }?.let { number -> NumberedMonth(number, months[number - 1]) },
                                seasonEnd = if (yearRound) null else endMonthNumber?.takeIf { it > 0 }?.let { number -> NumberedMonth(number, months[number - 1]) },
                                priceCurrency = skiResort.skipassPriceCurrency,
                                priceAdults = parseDoubleOrNull(skiResort.skipassPriceAdults),
                                priceChildren = parseDoubleOrNull(skiResort.skipassPriceChildren),
                                priceYouth = parseDoubleOrNull(skiResort.skipassPriceYouth),
                            )
                        },
                        infoCenterData = InfoCenterData(
                            phone = skiResort.infoCenterTel,
                            email = skiResort.infoCenterEmail,
                            web = skiResort.infoCenterWeb,
                            address = StringBuilder().apply {
                                // address1 is followed by ", ", and then address2 is appended.
                                // Parts "A" and "B" give "A, B". Only address2 gives just that
                                // part. Both null give an empty string, not null.
                                skiResort.infoCenterAddress1?.let {
                                    append(it)
                                    append(", ")
                                }
                                skiResort.infoCenterAddress2?.let { append(it) }
                            }.toString()
                        )
                    )
                )
            }

            //fish
            data.rawSpotMeta?.rawFishData?.get(0)?.let { fish ->
                metaList.add(
                    FishMetaData(
                        season = FieldFilter(fish).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.months)).map {
                            // boatOrShore and isLicenceRequired become booleans only through
                            // Digestible.isOne, so any value it rejects yields false.
                            NumberedMonth(number = it.ordinal, month = it)
                        },
                        techniques = FieldFilter(fish).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.techniques)),
                        fishingPlaceTypes = FieldFilter(fish).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.spotTypes)),
                        isBoatOrShore = Digestible.isOne(fish.boatOrShore),
                        isLicenseRequired = Digestible.isOne(fish.isLicenceRequired),
                    )
                )
            }

            //diving
            data.rawSpotMeta?.rawDivingData?.get(0)?.let { diving ->

                val divingLocations = FieldFilter(diving).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.divingLocations))
                // Each filter result is computed once, up front. diverLevels and currentStrengths
                // are later reduced with firstOrNull, so a record that matches several columns
                // keeps only the first, and one that matches none gives null.
                val diverLevels = FieldFilter(diving).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.levels))
                val months = FieldFilter(diving).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.months))
                val timesOfDay = FieldFilter(diving).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.timesOfDay))
                val currentStrengths = FieldFilter(diving).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.currents))
                val specials = FieldFilter(diving).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.diveSiteFeatures))

                // Average depth, maximum depth and visibility are filtered inline and likewise
                // reduced to their first match or null. Diving types, best times, attractions and
                // infrastructure keep every match.
                metaList.add(
                    DiveMetaData(
                        common = DiveCommon(
                            divingTypes = divingLocations,
                            diverLevel = diverLevels.firstOrNull(),
                            seasons = months.map { NumberedMonth(number = it.ordinal, month = it) },
                            bestTime = timesOfDay,
                            waterCurrent = currentStrengths.firstOrNull(),
                            attractions = specials,
                        ),
                        waterCondition = WaterConditionForDiving(
                            avgDepth = FieldFilter(diving).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.avgDepths)).firstOrNull(),
                            maxDepth = FieldFilter(diving).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.maxDepths)).firstOrNull(),
                            visibility = FieldFilter(diving).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.visibilities)).firstOrNull(),
                        ),
                        infrastructure = FieldFilter(diving).filter(FieldBuilderRequest(columnSize = 1, seenItems = FilterMaps.infrastructures))
                    )
                )
            }

            // One Calendar serves every review. Each iteration overwrites its time and then reads
            // calendar.time, so the set and the read must stay in that order within one iteration.
            // Otherwise a review would show another review's date.
            val calendar = Calendar.getInstance()
            // The locale is read once per convert call and passed to whichever formatter is built,
            // so every review in one result uses it.
            val locale = Locale.getDefault()
            // This lock object is local to this convert call, and each formatDate call runs while
            // holding it.
            val formatLock = Any()
            // API level 24 and above get IcuDateFormatter; older releases get JavaDateFormatter.
            // Both are used only through formatDate on this Digestible-typed value.
            val dateFormatter: Digestible =
                if (Build.VERSION.SDK_INT >= 24) IcuDateFormatter(locale) else JavaDateFormatter(locale)

            // reviews stays null when spotReviews is null, whereas photos falls back to the empty
            // list set at the top and is never null.
            SpotMetaData(
                metaData = metaList,
                reviews = data.spotReviews?.map { reviewRaw ->
                    calendar.timeInMillis = reviewRaw.createdAt * 1000L
                    // createdAt is treated as seconds. Multiplying by the Long literal 1000L gives
                    // milliseconds as a Long even if createdAt is an Int, so 60 becomes 60000.
                    SpotReview(
                        reviewId = reviewRaw.reviewId,
                        description = reviewRaw.description,
                        userID = reviewRaw.userID,
                        userName = reviewRaw.userName,
                        userAvatar = reviewRaw.userAvatar,
                        createdAt = synchronized(formatLock) {
                            // calendar.time holds this review's timestamp only because the
                            // assignment above ran first in the same lambda. The review stores the
                            // formatted string, not the raw timestamp.
                            dateFormatter.formatDate(calendar.time)
                        },
                        imagePreviewUrl = reviewRaw.previewUrl,
                        imageUrl = reviewRaw.originalUrl
                    )
                },
                photos = spotPhotos
            )
        }
    }
}
