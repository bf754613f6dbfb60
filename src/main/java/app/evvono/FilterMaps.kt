/*
 * Holds one read-only map per spot attribute, each from a flag-name string to an enum constant.
 * Each map fits the map of a FieldBuilderRequest: FieldFilter.filter walks it in order and
 * collects a constant only if the data object declares a field named exactly like its key whose
 * value equals the request's Int. Since mapOf keeps insertion order, results list constants in the
 * order written here. A key with no such field, or whose field holds another value, is skipped.
 */
package app.evvono

import spotattributes.BreakType
import spotattributes.CurrentStrength
import spotattributes.DepthRange
import spotattributes.FishingTechnique
import spotattributes.Infrastructure
import spotattributes.Month
import spotattributes.SeabedType
import spotattributes.SpotType2
import spotattributes.SurfCondition
import spotattributes.SurfLevel
import spotattributes.TideType
import spotattributes.TimeOfDay
import spotattributes.Visibility
import spotattributes.WaterCondition
import spotattributes.WindDirection
import divesite.AverageDepth
import divesite.DiveSiteFeature
import divesite.DivingLocation
import divesite.MaxDepth

object FilterMaps {
	/**
	 * For example, if the data object holds seasonMarch = 1 and seasonJuly = 1, a request over
	 * this map with Int 1 yields [Month.March, Month.July], while a field holding 0 contributes
	 * nothing.
	 */
	val months = mapOf(
		"seasonJanuary" to Month.January,
		"seasonFebruary" to Month.February,
		"seasonMarch" to Month.March,
		"seasonApril" to Month.April,
		"seasonMay" to Month.May,
		"seasonJune" to Month.June,
		"seasonJuly" to Month.July,
		"seasonAugust" to Month.August,
		"seasonSeptember" to Month.September,
		"seasonOctober" to Month.October,
		"seasonNovember" to Month.November,
		"seasonDecember" to Month.December,
	)

	/**
	 * Covers all sixteen compass points; the same enum also backs swellDirections, so only the key
	 * prefix tells the two filters apart.
	 */
	val windDirections = mapOf(
		"windDirectionN" to WindDirection.N,
		"windDirectionNNE" to WindDirection.NNE,
		"windDirectionNE" to WindDirection.NE,
		"windDirectionENE" to WindDirection.ENE,
		"windDirectionE" to WindDirection.E,
		"windDirectionESE" to WindDirection.ESE,
		"windDirectionSE" to WindDirection.SE,
		"windDirectionSSE" to WindDirection.SSE,
		"windDirectionS" to WindDirection.S,
		"windDirectionSSW" to WindDirection.SSW,
		"windDirectionSW" to WindDirection.SW,
		"windDirectionWSW" to WindDirection.WSW,
		"windDirectionW" to WindDirection.W,
		"windDirectionWNW" to WindDirection.WNW,
		"windDirectionNW" to WindDirection.NW,
		"windDirectionNNW" to WindDirection.NNW,
	)

	/**
	 * tideAllTypes maps to TideType.All under its own key, so it is collected only when its own
	 * field matches, apart from the other tide flags.
	 */
	val tides = mapOf(
		"tideAllTypes" to TideType.All,
		"tideLow" to TideType.Low,
		"tideMiddle" to TideType.Middle,
		"tideHigh" to TideType.High,
		"tideLowToMiddle" to TideType.LowToMiddle,
		"tideMiddleToHigh" to TideType.MiddleToHigh,
	)

	val breakTypes = mapOf(
		"breakTypeBeach" to BreakType.Beach,
		"breakTypeReef" to BreakType.Reef,
		"breakTypePoint" to BreakType.Point,
		"breakTypeRiverMouth" to BreakType.RiverMouth,
	)

	val seabedTypes = mapOf(
		"seabedTypeSandy" to SeabedType.Sandy,
		"seabedTypeSandyWithRocks" to SeabedType.SandyWithRocks,
		"seabedTypeSandyWithReefs" to SeabedType.SandyWithReefs,
		"seabedTypeGravel" to SeabedType.Gravel,
		"seabedTypeReefs" to SeabedType.Reefs,
		"seabedTypePebbles" to SeabedType.Pebbles,
		"seabedTypeRocky" to SeabedType.Rocky,
		"seabedTypeStones" to SeabedType.Stones,
	)

	val levels = mapOf(
		"levelBeginner" to SurfLevel.Beginner,
		"levelIntermediate" to SurfLevel.Intermediate,
		"levelPro" to SurfLevel.Pro,
	)

	/**
	 * Uses only eight of the WindDirection points, so a field such as swellDirectionNNE is never
	 * looked at by a filter over this map.
	 */
	val swellDirections = mapOf(
		"swellDirectionN" to WindDirection.N,
		"swellDirectionNE" to WindDirection.NE,
		"swellDirectionE" to WindDirection.E,
		"swellDirectionSE" to WindDirection.SE,
		"swellDirectionS" to WindDirection.S,
		"swellDirectionSW" to WindDirection.SW,
		"swellDirectionW" to WindDirection.W,
		"swellDirectionNW" to WindDirection.NW,
	)

	/**
	 * infrastructureWildBeach yields Infrastructure.Nothing; matching goes by key, so a rename
	 * must keep the key equal to the field name whatever the constant is called.
	 */
	val infrastructures = mapOf(
		"infrastructureAccommodation" to Infrastructure.Accommodation,
		"infrastructureSchoolRent" to Infrastructure.SchoolRent,
		"infrastructureBarRestaurant" to Infrastructure.BarRestaurant,
		"infrastructureShowerToilet" to Infrastructure.ShowerToilet,
		"infrastructureFirstAid" to Infrastructure.FirstAid,
		"infrastructureWildBeach" to Infrastructure.Nothing,
	)

	/**
	 * conditionForWave yields SurfCondition.WaveRide, another place where key and constant names
	 * differ.
	 */
	val conditions = mapOf(
		"conditionForFreeStyle" to SurfCondition.FreeStyle,
		"conditionForSlalom" to SurfCondition.Slalom,
		"conditionForWave" to SurfCondition.WaveRide,
		"conditionForFreeRide" to SurfCondition.FreeRide,
	)

	val depths = mapOf(
		"depthLess1meter" to DepthRange.Less1Meter,
		"depthFrom1To2meters" to DepthRange.From1to2Meters,
		"depthMoreThan2meters" to DepthRange.MoreThan2Meters,
	)

	val waterConditions = mapOf(
		"waterConditionFlat" to WaterCondition.Flat,
		"waterConditionChop" to WaterCondition.Chop,
		"waterConditionSmallWaves" to WaterCondition.SmallWaves,
		"waterConditionBigWaves" to WaterCondition.BigWaves,
	)

	val techniques = mapOf(
		"techSpinningRod" to FishingTechnique.SpinningRod,
		"techFishingRod" to FishingTechnique.FishingRod,
		"techFeeder" to FishingTechnique.Feeder,
		"techTrolling" to FishingTechnique.Trolling,
		"techFlyFishing" to FishingTechnique.FlyFishing,
		"techIceFishing" to FishingTechnique.IceFishing,
	)

	val spotTypes = mapOf(
		"spotTypeRiver" to SpotType2.River,
		"spotTypeLake" to SpotType2.Lake,
		"spotTypePond" to SpotType2.Pond,
		"spotTypeFarmPond" to SpotType2.FarmPond,
		"spotTypeSeaOrOcean" to SpotType2.SeaOrOcean,
	)

	/**
	 * From here on the keys lack a common prefix, as in shoreDiving, and are still matched against
	 * field names exactly as written.
	 */
	val divingLocations = mapOf(
		"shoreDiving" to DivingLocation.Shore,
		"boatDiving" to DivingLocation.Boat,
	)

	val timesOfDay = mapOf(
		"earlyMorning" to TimeOfDay.EarlyMorning,
		"dayTime" to TimeOfDay.DayTime,
		"afterSunset" to TimeOfDay.AfterSunset,
	)

	val currents = mapOf(
		"strongCurrent" to CurrentStrength.Strong,
		"mediumCurrent" to CurrentStrength.Medium,
		"lightCurrent" to CurrentStrength.Light,
	)

	val diveSiteFeatures = mapOf(
		"caveOnDiveSite" to DiveSiteFeature.Cave,
		"grottoOnDiveSite" to DiveSiteFeature.Grotto,
		"canyonOnDiveSite" to DiveSiteFeature.Canyon,
		"wreckOnDiveSite" to DiveSiteFeature.Wreck,
		"beautifulCorralsOnDiveSite" to DiveSiteFeature.Corrals,
	)

	val avgDepths = mapOf(
		"avgDepth3m" to AverageDepth.ThreeMeters,
		"avgDepth4to5m" to AverageDepth.FourToFiveMeters,
		"avgDepth5to15m" to AverageDepth.FiveToFifteenMeters,
		"avgDepth15to30m" to AverageDepth.FifteenToThirtyMeters,
		"avgDepthMoreThan30m" to AverageDepth.MoreThanThirtyMeters,
	)

	/**
	 * These ranges differ from avgDepths; a data object may declare fields for both, and each map
	 * collects only from its own keys.
	 */
	val maxDepths = mapOf(
		"maxDepth0to10m" to MaxDepth.ZeroToTen,
		"maxDepth10to18m" to MaxDepth.TenToEighteen,
		"maxDepth18to30m" to MaxDepth.EighteenToThirty,
		"maxDepthMoreThan30m" to MaxDepth.MoreThanThirty,
	)

	/**
	 * As with every map here, a request yields an empty list when no key names a field holding the
	 * request's Int.
	 */
	val visibilities = mapOf(
		"badVisibility" to Visibility.Bad,
		"normalVisibility" to Visibility.Normal,
		"goodVisibility" to Visibility.Good,
	)
}
