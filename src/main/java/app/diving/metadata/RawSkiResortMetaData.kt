/*
 * Holds one ski resort's metadata record as Gson reads it from JSON. Each key is mapped by
 * @SerializedName to a nullable String field, so numbers, flags, dates and URLs all arrive as
 * unparsed text. Gson fills the fields after creating the object, and a key missing from the input
 * leaves its field null. Some fields have public getters with private setters for outside readers,
 * while the rest are read only by equals, hashCode and toString here. Those three methods walk the
 * same fields in declaration order, so comparison, hashing and the debug string all cover every
 * stored key.
 */
package app.diving.metadata

import com.google.gson.annotations.SerializedName

/**
 * Has no constructor parameters, so Kotlin gives it a no-arg constructor that Gson can call, and
 * every field starts as null until input sets it. The class is final by Kotlin default, so no
 * subclass can add state that equals would ignore.
 */
class RawSkiResortMetaData {
    /**
     * Gson matches the JSON key named in the annotation, not the Kotlin property name. Renaming
     * the property is therefore harmless, while editing the annotation string changes which input
     * key fills the field. A JSON null and a missing "logo" key both leave this null.
     */
    @SerializedName("logo")
    private var logo: String? = null

    /**
     * notes and notesEng come from two independent keys. Nothing here falls back from one to the
     * other when one of them is null or empty.
     */
    @SerializedName("notes")
    private var notes: String? = null

    @SerializedName("notes_engl")
    private var notesEng: String? = null

    @SerializedName("state")
    private var state: String? = null

    /**
     * state, state2 and state3 are stored side by side with no ordering or de-duplication, so two
     * of them may hold the same text.
     */
    @SerializedName("state2")
    private var state2: String? = null

    @SerializedName("state3")
    private var state3: String? = null

    /**
     * country and country2 follow the same rule as the state fields: each is read from its own key
     * and is never merged with the other.
     */
    @SerializedName("country")
    private var country: String? = null

    @SerializedName("country2")
    private var country2: String? = null

    /**
     * website is kept separate from infoCenterWeb below, and the two may hold the same or
     * different text.
     */
    @SerializedName("website")
    private var website: String? = null

    /**
     * regionId stays a String even when it looks numeric, so "07" and "7" are different values for
     * equals and hashCode.
     */
    @SerializedName("region_id")
    private var regionId: String? = null

    @SerializedName("region_name")
    private var regionName: String? = null

    /**
     * regionName and regionNameEng, like notes and notesEng, are separate keys with no fallback
     * between them.
     */
    @SerializedName("region_name_en")
    private var regionNameEng: String? = null

    @SerializedName("resort_name")
    private var resortName: String? = null

    /**
     * Phone numbers stay as text, so formatting such as spaces or a leading plus sign is preserved
     * and affects equality.
     */
    @SerializedName("snowphone")
    private var snowPhone: String? = null

    /**
     * lastUpdate is raw text. No date parsing happens here, so whatever format the input uses
     * passes through unchanged and is compared character by character.
     */
    @SerializedName("last_update")
    private var lastUpdate: String? = null

    /**
     * Public getter, private setter: outside code can read freeRideKm but not assign it. Gson
     * writes the backing field directly through reflection, so the private setter does not stop
     * deserialization from filling it.
     */
    @SerializedName("freeride_km")
    var freeRideKm: String? = null
        private set

    /**
     * slopesAllKm is read from its own key and is not computed from the easy, intermediate and
     * difficult lengths. For example, inputs "10", "20" and "5" alongside slopes_all_km "40" are
     * all kept exactly as given.
     */
    @SerializedName("slopes_all_km")
    private var slopesAllKm: String? = null

    /**
     * The three per-difficulty lengths are publicly readable, as are skiRoutesKm and freeRideKm,
     * but slopesAllKm is private.
     */
    @SerializedName("slopes_easy_km")
    var slopesEasyKm: String? = null
        private set

    @SerializedName("slopes_intermediate_km")
    var slopesIntermediateKm: String? = null
        private set

    @SerializedName("slopes_difficult_km")
    var slopesDifficultKm: String? = null
        private set

    @SerializedName("ski_routes_km")
    var skiRoutesKm: String? = null
        private set

    /**
     * The property name mirrors its input key as it stands. Like the other private fields, it is
     * used only by equals, hashCode and toString.
     */
    @SerializedName("rodelbahn_offen_in_km")
    private var rodelbahnOffenInKm: String? = null

    /**
     * Yes/no style values such as this one are Strings, not Booleans. Whatever text the source
     * sends is stored as is and compared by exact text, so a caller that needs a Boolean must
     * interpret it.
     */
    @SerializedName("is_it_a_glacier_ski_resort")
    private var isGlacierSkiResort: String? = null

    @SerializedName("winterwanderwege_vorhanden")
    private var isWinterHikingAvailable: String? = null

    @SerializedName("with_or_without_a_valley_run")
    private var withOrWithoutValleyRun: String? = null

    @SerializedName("is_the_ski_resort_located_in_the_alps")
    private var isSkiResortInAlps: String? = null

    @SerializedName("is_freeride")
    private var isFreeRide: String? = null

    /**
     * isCatSkiing and isHeliSkiing give public read access to flag text. Because each property
     * name starts with "is", Kotlin names the JVM getter isCatSkiing() rather than
     * getIsCatSkiing().
     */
    @SerializedName("is_catskiing")
    var isCatSkiing: String? = null
        private set

    @SerializedName("is_heliskiing")
    var isHeliSkiing: String? = null
        private set

    /**
     * The availability flags from here through isArtificialSnow are private, so they surface only
     * through toString, equals and hashCode.
     */
    @SerializedName("is_halfpipe_available")
    private var isHalfpipeAvailable: String? = null

    @SerializedName("is_toboggan_available")
    private var isTobogganAvailable: String? = null

    @SerializedName("is_night_skiing_available")
    private var isNightSkiingAvailable: String? = null

    /**
     * The key is long, but only the annotation string has to match the input; the shorter property
     * name has no effect on parsing.
     */
    @SerializedName("is_funpark_terrain_park_snowpark_available")
    private var isFunparkAvailable: String? = null

    @SerializedName("is_artificial_snow")
    private var isArtificialSnow: String? = null

    /**
     * liftAltTop and liftAltBottom are public. liftAltDiff below is private and is not derived
     * from them, so for "2500" and "1000" it holds whatever lift_alt_diff said, not "1500".
     */
    @SerializedName("lift_alt_top")
    var liftAltTop: String? = null
        private set

    @SerializedName("lift_alt_bottom")
    var liftAltBottom: String? = null
        private set

    @SerializedName("lift_alt_diff")
    private var liftAltDiff: String? = null

    @SerializedName("lift_capacity")
    private var liftCapacity: String? = null

    /**
     * liftAllCount is independent of the per-type counts that follow, and the sum of the T-bar,
     * gondola and other counts is never checked against it.
     */
    @SerializedName("lift_all_count")
    private var liftAllCount: String? = null

    /**
     * The property name liftTbarCount uses a different word order from its key lift_count_tbar and
     * from its sibling properties. Only the annotation decides which key fills it.
     */
    @SerializedName("lift_count_tbar")
    var liftTbarCount: String? = null
        private set

    /**
     * Each lift-type count is its own public property. A missing key leaves that count null, not
     * "0".
     */
    @SerializedName("lift_count_gondola")
    var liftCountGondola: String? = null
        private set

    @SerializedName("lift_count_ropetow")
    var liftCountRopeTow: String? = null
        private set

    @SerializedName("lift_count_tramway")
    var liftCountTramway: String? = null
        private set

    @SerializedName("lift_count_combined")
    var liftCountCombined: String? = null
        private set

    @SerializedName("lift_count_chairlift")
    var liftCountChairlift: String? = null
        private set

    @SerializedName("lift_count_funicular")
    var liftCountFunicular: String? = null
        private set

    @SerializedName("lift_count_cograilway")
    var liftCountCogRailway: String? = null
        private set

    /**
     * Opening and closing times are stored as raw text, so no time zone or format is applied.
     */
    @SerializedName("lift_time_close")
    private var liftTimeClose: String? = null

    @SerializedName("lift_time_open")
    private var liftTimeOpen: String? = null

    /**
     * numberOfLiftsOpen, like the other live status fields further down, is a snapshot of the
     * input at parse time; nothing in this class refreshes it.
     */
    @SerializedName("number_of_lifts_open")
    private var numberOfLiftsOpen: String? = null

    @SerializedName("info_center_fax")
    private var infoCenterFax: String? = null

    /**
     * The info-center fields are split: tel, web, email and both address lines are publicly
     * readable, while fax, area, name, index, place and logo URL stay private.
     */
    @SerializedName("info_center_tel")
    var infoCenterTel: String? = null
        private set

    @SerializedName("info_center_web")
    var infoCenterWeb: String? = null
        private set

    @SerializedName("info_center_email")
    var infoCenterEmail: String? = null
        private set

    @SerializedName("info_center_area")
    private var infoCenterArea: String? = null

    @SerializedName("info_center_name")
    private var infoCenterName: String? = null

    @SerializedName("info_center_addr1")
    var infoCenterAddress1: String? = null
        private set

    @SerializedName("info_center_addr2")
    var infoCenterAddress2: String? = null
        private set

    @SerializedName("info_center_index")
    private var infoCenterIndex: String? = null

    @SerializedName("info_center_place")
    private var infoCenterPlace: String? = null

    @SerializedName("info_center_logo_url")
    private var infoCenterLogoUrl: String? = null

    /**
     * The two video ids are separate keys and both are kept; nothing here chooses one by language.
     */
    @SerializedName("video_youtube_id_dt")
    private var youtubeIdDt: String? = null

    @SerializedName("video_youtube_id_eng")
    private var youtubeIdEng: String? = null

    /**
     * trailMapUrl is public while trailMapOriginalUrl below is private. Both are stored verbatim
     * with no URL validation.
     */
    @SerializedName("resort_trail_map_url")
    var trailMapUrl: String? = null
        private set

    @SerializedName("resort_trail_map_original_url")
    private var trailMapOriginalUrl: String? = null

    @SerializedName("skipass_name")
    private var skipassName: String? = null

    /**
     * Currency is kept apart from the three price strings, so a price such as "45" carries no
     * unit. Readers must pair it with skipassPriceCurrency themselves.
     */
    @SerializedName("skipass_price_currency")
    var skipassPriceCurrency: String? = null
        private set

    @SerializedName("skipass_price_children")
    var skipassPriceChildren: String? = null
        private set

    @SerializedName("skipass_price_youth")
    var skipassPriceYouth: String? = null
        private set

    @SerializedName("skipass_price_adults")
    var skipassPriceAdults: String? = null
        private set

    @SerializedName("season_start_detail")
    private var seasonStartDetail: String? = null

    @SerializedName("season_end_detail")
    private var seasonEndDetail: String? = null

    /**
     * The start and end months are public, while the detail text and full dates are private. None
     * of the season fields is cross-checked against the others.
     */
    @SerializedName("season_end_month")
    var seasonEndMonth: String? = null
        private set

    @SerializedName("season_start_month")
    var seasonStartMonth: String? = null
        private set

    /**
     * Full season dates are private text with no parsing, so their format is whatever the input
     * provides.
     */
    @SerializedName("date_of_season_end")
    private var dateOfSeasonEnd: String? = null

    @SerializedName("date_of_season_opening")
    private var dateOfSeasonOpening: String? = null

    /**
     * seasonYearRound is flag text like the is_ fields, readable publicly and compared by exact
     * text.
     */
    @SerializedName("season_year_round")
    var seasonYearRound: String? = null
        private set

    /**
     * The snow condition fields below are private text read from live-status keys.
     */
    @SerializedName("snow_quality")
    private var snowQuality: String? = null

    @SerializedName("last_snowfall")
    private var lastSnowfall: String? = null

    @SerializedName("snow_cannons_count")
    private var snowCannonsCount: String? = null

    /**
     * Percent and centimetre values are Strings, so "50" and "50.0" count as different values in
     * equals.
     */
    @SerializedName("artificial_snow_percent")
    private var artificialSnowPercent: String? = null

    @SerializedName("valley_snow_level_in_cm")
    private var valleySnowLevelCm: String? = null

    @SerializedName("mountain_snow_level_in_cm")
    private var mountainSnowLevelCm: String? = null

    /**
     * The open/closed state is stored as text, not an enum, so any value the input sends is
     * accepted.
     */
    @SerializedName("ski_resort_open_or_closed")
    private var skiResortOpenOrClosed: String? = null

    /**
     * The count of open people movers is kept apart from numberOfLiftsOpen, and neither is checked
     * against liftAllCount.
     */
    @SerializedName("number_of_people_movers_open")
    private var numberOfPeopleMoversOpen: String? = null

    @SerializedName("status_of_valley_run")
    private var statusValleyRun: String? = null

    @SerializedName("status_of_halfpipe")
    private var statusHalfpipe: String? = null

    @SerializedName("status_of_funpark_terrain_park_snowpark")
    private var statusFunparkSnowpark: String? = null

    /**
     * Trail lengths from here on are text values, and no unit conversion is applied.
     */
    @SerializedName("groomed_cross_country_trails_in_km")
    private var groomedCrossCountryTrailsKm: String? = null

    @SerializedName("winter_hiking_trails_currently_open_in_km")
    private var winterHikingTrailsOpenKm: String? = null

    /**
     * totalLengthOpenSlopesKm is separate from slopesAllKm; nothing here compares the open length
     * with the total length.
     */
    @SerializedName("total_length_of_open_slopes_in_kilometres")
    private var totalLengthOpenSlopesKm: String? = null

    @SerializedName("night_ski_time")
    private var nightSkiTime: String? = null

    /**
     * This is the last declared field, and equals, hashCode and toString each list fields in
     * declaration order ending here. A new field must be added to all three, or instances that
     * differ only in that field would compare equal and hash alike.
     */
    @SerializedName("night_skiing_tonight")
    private var nightSkiingTonight: String? = null

    /**
     * Value equality over every stored field, public and private alike. It uses Kotlin's != on
     * String?, which compares content and treats two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        // The same reference returns true without checking any field.
        if (this === other) return true
        // Rejects null and any other type. Because the class is final, this is-check accepts only
        // this exact class, which keeps equals symmetric.
        if (other !is RawSkiResortMetaData) return false

        // Returns false at the first mismatching field, so the order only affects how soon a
        // difference is found, not the result. An empty string and null count as different here.
        if (logo != other.logo) return false
        if (notes != other.notes) return false
        if (notesEng != other.notesEng) return false
        if (state != other.state) return false
        if (state2 != other.state2) return false
        if (state3 != other.state3) return false
        if (country != other.country) return false
        if (country2 != other.country2) return false
        if (website != other.website) return false
        if (regionId != other.regionId) return false
        if (regionName != other.regionName) return false
        if (regionNameEng != other.regionNameEng) return false
        if (resortName != other.resortName) return false
        if (snowPhone != other.snowPhone) return false
        if (lastUpdate != other.lastUpdate) return false
        if (freeRideKm != other.freeRideKm) return false
        if (slopesAllKm != other.slopesAllKm) return false
        if (slopesEasyKm != other.slopesEasyKm) return false
        if (slopesIntermediateKm != other.slopesIntermediateKm) return false
        if (slopesDifficultKm != other.slopesDifficultKm) return false
        if (skiRoutesKm != other.skiRoutesKm) return false
        if (rodelbahnOffenInKm != other.rodelbahnOffenInKm) return false
        if (isGlacierSkiResort != other.isGlacierSkiResort) return false
        if (isWinterHikingAvailable != other.isWinterHikingAvailable) return false
        if (withOrWithoutValleyRun != other.withOrWithoutValleyRun) return false
        if (isSkiResortInAlps != other.isSkiResortInAlps) return false
        if (isFreeRide != other.isFreeRide) return false
        if (isCatSkiing != other.isCatSkiing) return false
        if (isHeliSkiing != other.isHeliSkiing) return false
        if (isHalfpipeAvailable != other.isHalfpipeAvailable) return false
        if (isTobogganAvailable != other.isTobogganAvailable) return false
        if (isNightSkiingAvailable != other.isNightSkiingAvailable) return false
        if (isFunparkAvailable != other.isFunparkAvailable) return false
        if (isArtificialSnow != other.isArtificialSnow) return false
        if (liftAltTop != other.liftAltTop) return false
        if (liftAltBottom != other.liftAltBottom) return false
        if (liftAltDiff != other.liftAltDiff) return false
        if (liftCapacity != other.liftCapacity) return false
        if (liftAllCount != other.liftAllCount) return false
        if (liftTbarCount != other.liftTbarCount) return false
        if (liftCountGondola != other.liftCountGondola) return false
        if (liftCountRopeTow != other.liftCountRopeTow) return false
        if (liftCountTramway != other.liftCountTramway) return false
        if (liftCountCombined != other.liftCountCombined) return false
        if (liftCountChairlift != other.liftCountChairlift) return false
        if (liftCountFunicular != other.liftCountFunicular) return false
        if (liftCountCogRailway != other.liftCountCogRailway) return false
        if (liftTimeClose != other.liftTimeClose) return false
        if (liftTimeOpen != other.liftTimeOpen) return false
        if (numberOfLiftsOpen != other.numberOfLiftsOpen) return false
        if (infoCenterFax != other.infoCenterFax) return false
        if (infoCenterTel != other.infoCenterTel) return false
        if (infoCenterWeb != other.infoCenterWeb) return false
        if (infoCenterEmail != other.infoCenterEmail) return false
        if (infoCenterArea != other.infoCenterArea) return false
        if (infoCenterName != other.infoCenterName) return false
        if (infoCenterAddress1 != other.infoCenterAddress1) return false
        if (infoCenterAddress2 != other.infoCenterAddress2) return false
        if (infoCenterIndex != other.infoCenterIndex) return false
        if (infoCenterPlace != other.infoCenterPlace) return false
        if (infoCenterLogoUrl != other.infoCenterLogoUrl) return false
        if (youtubeIdDt != other.youtubeIdDt) return false
        if (youtubeIdEng != other.youtubeIdEng) return false
        if (trailMapUrl != other.trailMapUrl) return false
        if (trailMapOriginalUrl != other.trailMapOriginalUrl) return false
        if (skipassName != other.skipassName) return false
        if (skipassPriceCurrency != other.skipassPriceCurrency) return false
        if (skipassPriceChildren != other.skipassPriceChildren) return false
        if (skipassPriceYouth != other.skipassPriceYouth) return false
        if (skipassPriceAdults != other.skipassPriceAdults) return false
        if (seasonStartDetail != other.seasonStartDetail) return false
        if (seasonEndDetail != other.seasonEndDetail) return false
        if (seasonEndMonth != other.seasonEndMonth) return false
        if (seasonStartMonth != other.seasonStartMonth) return false
        if (dateOfSeasonEnd != other.dateOfSeasonEnd) return false
        if (dateOfSeasonOpening != other.dateOfSeasonOpening) return false
        if (seasonYearRound != other.seasonYearRound) return false
        if (snowQuality != other.snowQuality) return false
        if (lastSnowfall != other.lastSnowfall) return false
        if (snowCannonsCount != other.snowCannonsCount) return false
        if (artificialSnowPercent != other.artificialSnowPercent) return false
        if (valleySnowLevelCm != other.valleySnowLevelCm) return false
        if (mountainSnowLevelCm != other.mountainSnowLevelCm) return false
        if (skiResortOpenOrClosed != other.skiResortOpenOrClosed) return false
        if (numberOfPeopleMoversOpen != other.numberOfPeopleMoversOpen) return false
        if (statusValleyRun != other.statusValleyRun) return false
        if (statusHalfpipe != other.statusHalfpipe) return false
        if (statusFunparkSnowpark != other.statusFunparkSnowpark) return false
        if (groomedCrossCountryTrailsKm != other.groomedCrossCountryTrailsKm) return false
        if (winterHikingTrailsOpenKm != other.winterHikingTrailsOpenKm) return false
        if (totalLengthOpenSlopesKm != other.totalLengthOpenSlopesKm) return false
        if (nightSkiTime != other.nightSkiTime) return false
        if (nightSkiingTonight != other.nightSkiingTonight) return false
        // Reached only when every listed field matched.
        return true
    }

    /**
     * Folds the same fields as equals in the same order, so equal objects always produce the same
     * hash, as hash-based sets and maps require.
     */
    override fun hashCode(): Int {
        // Seeds the result with the first field's hash, or 0 when that field is null.
        var result = logo?.hashCode() ?: 0
        // Each step multiplies the running value by 31 and adds the next field's hash, or 0 for
        // null. For example, logo "a" (97) and notes "b" (98) give 31 * 97 + 98 = 3105 after this
        // line. Int arithmetic wraps on overflow without error, which is expected across this many
        // steps.
        result = 31 * result + (notes?.hashCode() ?: 0)
        // Each field is weighted by its position, so swapping the same text between two fields
        // usually yields a different hash.
        result = 31 * result + (notesEng?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (state2?.hashCode() ?: 0)
        result = 31 * result + (state3?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (country2?.hashCode() ?: 0)
        result = 31 * result + (website?.hashCode() ?: 0)
        result = 31 * result + (regionId?.hashCode() ?: 0)
        result = 31 * result + (regionName?.hashCode() ?: 0)
        result = 31 * result + (regionNameEng?.hashCode() ?: 0)
        result = 31 * result + (resortName?.hashCode() ?: 0)
        result = 31 * result + (snowPhone?.hashCode() ?: 0)
        result = 31 * result + (lastUpdate?.hashCode() ?: 0)
        result = 31 * result + (freeRideKm?.hashCode() ?: 0)
        result = 31 * result + (slopesAllKm?.hashCode() ?: 0)
        result = 31 * result + (slopesEasyKm?.hashCode() ?: 0)
        result = 31 * result + (slopesIntermediateKm?.hashCode() ?: 0)
        result = 31 * result + (slopesDifficultKm?.hashCode() ?: 0)
        result = 31 * result + (skiRoutesKm?.hashCode() ?: 0)
        result = 31 * result + (rodelbahnOffenInKm?.hashCode() ?: 0)
        result = 31 * result + (isGlacierSkiResort?.hashCode() ?: 0)
        result = 31 * result + (isWinterHikingAvailable?.hashCode() ?: 0)
        result = 31 * result + (withOrWithoutValleyRun?.hashCode() ?: 0)
        result = 31 * result + (isSkiResortInAlps?.hashCode() ?: 0)
        result = 31 * result + (isFreeRide?.hashCode() ?: 0)
        result = 31 * result + (isCatSkiing?.hashCode() ?: 0)
        result = 31 * result + (isHeliSkiing?.hashCode() ?: 0)
        result = 31 * result + (isHalfpipeAvailable?.hashCode() ?: 0)
        result = 31 * result + (isTobogganAvailable?.hashCode() ?: 0)
        result = 31 * result + (isNightSkiingAvailable?.hashCode() ?: 0)
        result = 31 * result + (isFunparkAvailable?.hashCode() ?: 0)
        result = 31 * result + (isArtificialSnow?.hashCode() ?: 0)
        result = 31 * result + (liftAltTop?.hashCode() ?: 0)
        result = 31 * result + (liftAltBottom?.hashCode() ?: 0)
        result = 31 * result + (liftAltDiff?.hashCode() ?: 0)
        result = 31 * result + (liftCapacity?.hashCode() ?: 0)
        result = 31 * result + (liftAllCount?.hashCode() ?: 0)
        result = 31 * result + (liftTbarCount?.hashCode() ?: 0)
        result = 31 * result + (liftCountGondola?.hashCode() ?: 0)
        result = 31 * result + (liftCountRopeTow?.hashCode() ?: 0)
        result = 31 * result + (liftCountTramway?.hashCode() ?: 0)
        result = 31 * result + (liftCountCombined?.hashCode() ?: 0)
        result = 31 * result + (liftCountChairlift?.hashCode() ?: 0)
        result = 31 * result + (liftCountFunicular?.hashCode() ?: 0)
        result = 31 * result + (liftCountCogRailway?.hashCode() ?: 0)
        result = 31 * result + (liftTimeClose?.hashCode() ?: 0)
        result = 31 * result + (liftTimeOpen?.hashCode() ?: 0)
        result = 31 * result + (numberOfLiftsOpen?.hashCode() ?: 0)
        result = 31 * result + (infoCenterFax?.hashCode() ?: 0)
        result = 31 * result + (infoCenterTel?.hashCode() ?: 0)
        result = 31 * result + (infoCenterWeb?.hashCode() ?: 0)
        result = 31 * result + (infoCenterEmail?.hashCode() ?: 0)
        result = 31 * result + (infoCenterArea?.hashCode() ?: 0)
        result = 31 * result + (infoCenterName?.hashCode() ?: 0)
        result = 31 * result + (infoCenterAddress1?.hashCode() ?: 0)
        result = 31 * result + (infoCenterAddress2?.hashCode() ?: 0)
        result = 31 * result + (infoCenterIndex?.hashCode() ?: 0)
        result = 31 * result + (infoCenterPlace?.hashCode() ?: 0)
        result = 31 * result + (infoCenterLogoUrl?.hashCode() ?: 0)
        result = 31 * result + (youtubeIdDt?.hashCode() ?: 0)
        result = 31 * result + (youtubeIdEng?.hashCode() ?: 0)
        result = 31 * result + (trailMapUrl?.hashCode() ?: 0)
        result = 31 * result + (trailMapOriginalUrl?.hashCode() ?: 0)
        result = 31 * result + (skipassName?.hashCode() ?: 0)
        result = 31 * result + (skipassPriceCurrency?.hashCode() ?: 0)
        result = 31 * result + (skipassPriceChildren?.hashCode() ?: 0)
        result = 31 * result + (skipassPriceYouth?.hashCode() ?: 0)
        result = 31 * result + (skipassPriceAdults?.hashCode() ?: 0)
        result = 31 * result + (seasonStartDetail?.hashCode() ?: 0)
        result = 31 * result + (seasonEndDetail?.hashCode() ?: 0)
        result = 31 * result + (seasonEndMonth?.hashCode() ?: 0)
        result = 31 * result + (seasonStartMonth?.hashCode() ?: 0)
        result = 31 * result + (dateOfSeasonEnd?.hashCode() ?: 0)
        result = 31 * result + (dateOfSeasonOpening?.hashCode() ?: 0)
        result = 31 * result + (seasonYearRound?.hashCode() ?: 0)
        result = 31 * result + (snowQuality?.hashCode() ?: 0)
        result = 31 * result + (lastSnowfall?.hashCode() ?: 0)
        result = 31 * result + (snowCannonsCount?.hashCode() ?: 0)
        result = 31 * result + (artificialSnowPercent?.hashCode() ?: 0)
        result = 31 * result + (valleySnowLevelCm?.hashCode() ?: 0)
        result = 31 * result + (mountainSnowLevelCm?.hashCode() ?: 0)
        result = 31 * result + (skiResortOpenOrClosed?.hashCode() ?: 0)
        result = 31 * result + (numberOfPeopleMoversOpen?.hashCode() ?: 0)
        result = 31 * result + (statusValleyRun?.hashCode() ?: 0)
        result = 31 * result + (statusHalfpipe?.hashCode() ?: 0)
        result = 31 * result + (statusFunparkSnowpark?.hashCode() ?: 0)
        result = 31 * result + (groomedCrossCountryTrailsKm?.hashCode() ?: 0)
        result = 31 * result + (winterHikingTrailsOpenKm?.hashCode() ?: 0)
        result = 31 * result + (totalLengthOpenSlopesKm?.hashCode() ?: 0)
        result = 31 * result + (nightSkiTime?.hashCode() ?: 0)
        result = 31 * result + (nightSkiingTonight?.hashCode() ?: 0)
        // The result may be negative after wrapping, so callers must not assume a non-negative
        // hash.
        return result
    }

    /**
     * Builds one debug line listing every field, including the private ones. A null field prints
     * as the text "null", which looks the same as a field holding the string "null".
     */
    override fun toString(): String {
        // Labels and order here are independent of the @SerializedName keys, so this output is not the same
        // shape as the input it was filled from.
        return "RawSkiResortMetaData(" +
                "logo=$logo, " +
                "notes=$notes, " +
                "notesEng=$notesEng, " +
                "state=$state, " +
                "state2=$state2, " +
                "state3=$state3, " +
                "country=$country, " +
                "country2=$country2, " +
                "website=$website, " +
                "regionId=$regionId, " +
                "regionName=$regionName, " +
                "regionNameEng=$regionNameEng, " +
                "resortName=$resortName, " +
                "snowPhone=$snowPhone, " +
                "lastUpdate=$lastUpdate, " +
                "freeRideDistanceKm=$freeRideKm, " +
                "slopesAllDistanceKm=$slopesAllKm, " +
                "slopesEasyDistanceKm=$slopesEasyKm, " +
                "slopesIntermediateDistanceKm=$slopesIntermediateKm, " +
                "slopesDifficultDistanceKm=$slopesDifficultKm, " +
                "skiRoutesDistanceKm=$skiRoutesKm, " +
                "rodelbahnOffenInKm=$rodelbahnOffenInKm, " +
                "isGlacierSkiResort=$isGlacierSkiResort, " +
                "isWinterHikingAvailable=$isWinterHikingAvailable, " +
                "withOrWithoutAValleyRun=$withOrWithoutValleyRun, " +
                "isSkiResortInAlps=$isSkiResortInAlps, " +
                "isFreeRide=$isFreeRide, " +
                "isCatSkiing=$isCatSkiing, " +
                "isHeliSkiing=$isHeliSkiing, " +
                "isHalfPipeAvailable=$isHalfpipeAvailable, " +
                "isTobogganAvailable=$isTobogganAvailable, " +
                "isNightSkiingAvailable=$isNightSkiingAvailable, " +
                "isFunParkTerrainParkSnowParkAvailable=$isFunparkAvailable, " +
                "isArtificialSnow=$isArtificialSnow, " +
                "liftAltitudeTop=$liftAltTop, " +
                "liftAltitudeBottom=$liftAltBottom, " +
                "liftAltitudeDifference=$liftAltDiff, " +
                "liftCapacity=$liftCapacity, " +
                "liftAllCount=$liftAllCount, " +
                "liftTBarCount=$liftTbarCount, " +
                "liftCountGondola=$liftCountGondola, " +
                "liftCountRopeTow=$liftCountRopeTow, " +
                "liftCountTramway=$liftCountTramway, " +
                "liftCountCombined=$liftCountCombined, " +
                "liftCountChairlift=$liftCountChairlift, " +
                "liftCountFunicular=$liftCountFunicular, " +
                "liftCountCogRailway=$liftCountCogRailway, " +
                "liftTimeClose=$liftTimeClose, " +
                "liftTimeOpen=$liftTimeOpen, " +
                "numberOfLiftsOpen=$numberOfLiftsOpen, " +
                "infoCenterFax=$infoCenterFax, " +
                "infoCenterTel=$infoCenterTel, " +
                "infoCenterWeb=$infoCenterWeb, " +
                "infoCenterEmail=$infoCenterEmail, " +
                "infoCenterArea=$infoCenterArea, " +
                "infoCenterName=$infoCenterName, " +
                "infoCenterAddress1=$infoCenterAddress1, " +
                "infoCenterAddress2=$infoCenterAddress2, " +
                "infoCenterIndex=$infoCenterIndex, " +
                "infoCenterPlace=$infoCenterPlace, " +
                "infoCenterLogo=$infoCenterLogoUrl, " +
                "youtubeDt=$youtubeIdDt, " +
                "youtubeEng=$youtubeIdEng, " +
                "trailMapUrl=$trailMapUrl, " +
                "trailMapUrlOriginal=$trailMapOriginalUrl, " +
                "skiPassName=$skipassName, " +
                "skiPassCurrency=$skipassPriceCurrency, " +
                "skiPassPriceChildren=$skipassPriceChildren, " +
                "skiPassPriceYouth=$skipassPriceYouth, " +
                "skiPassPriceAdults=$skipassPriceAdults, " +
                "seasonStartDetail=$seasonStartDetail, " +
                "seasonEndDetail=$seasonEndDetail, " +
                "seasonEndMonth=$seasonEndMonth, " +
                "seasonStartMonth=$seasonStartMonth, " +
                "dateOfSeasonEnd=$dateOfSeasonEnd, " +
                "dateOfSeasonStart=$dateOfSeasonOpening, " +
                "isSeasonYearRound=$seasonYearRound, " +
                "snowQuality=$snowQuality, " +
                "lastSnowFall=$lastSnowfall, " +
                "snowCannonsCount=$snowCannonsCount, " +
                "artificialSnowPercent=$artificialSnowPercent, " +
                "valleySnowLevelCm=$valleySnowLevelCm, " +
                "mountainSnowLevelCm=$mountainSnowLevelCm, " +
                "skiResortIsOpened=$skiResortOpenOrClosed, " +
                "numberOfPeopleMoversOpen=$numberOfPeopleMoversOpen, " +
                "statusOfValleyRun=$statusValleyRun, " +
                "statusOfHalfPipe=$statusHalfpipe, " +
                "statusOfParks=$statusFunparkSnowpark, " +
                "groomedCrossCountryTrailsInKm=$groomedCrossCountryTrailsKm, " +
                "totalLengthOfOpenHikingTrails=$winterHikingTrailsOpenKm, " +
                "totalLengthOfOpenSlopes=$totalLengthOpenSlopesKm, " +
                "nightSkiTime=$nightSkiTime, " +
                "nightSkiingTonight=$nightSkiingTonight" +
                ")"
    }
}
