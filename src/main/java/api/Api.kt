/*
 * Declares the Retrofit HTTP interface for the forecast backend. It covers map rasters and
 * statistics, time periods, fronts, point forecasts, clusters, spot info, menus, app config,
 * analytics, purchases and traffic events. ApiFactory turns it into a live object with
 * Retrofit.create, so each method here only describes a request. The Deferred return types come
 * from the ErrorCallAdapterFactory that ApiFactory registers. Bodies are parsed by Gson into
 * WindyResponse or WindyEmptyResponse, except the two map data calls, which return the raw
 * ResponseBody. Retrofit leaves out of the URL any @Query argument passed as null.
 */
package api

import app.windy.network.billing.PurchaseStatus
import app.windy.network.data.analytics.UnsentTrafficEvent
import app.windy.network.data.base.WindyEmptyResponse
import app.windy.network.data.base.WindyResponse
import app.windy.network.data.billing.ProductsConfig
import app.windy.network.data.cluster.marina.MarinaClusters
import app.windy.network.data.cluster.weather.station.WeatherStationClusters
import app.windy.network.data.cmi.CmiMenuItems
import app.windy.network.data.forecast.PointForecast
import app.windy.network.data.fronts.Front
import app.windy.network.data.milavio.Milavio
import app.windy.network.data.map.MapDataFormat
import app.windy.network.data.map.TimePeriod
import app.windy.network.data.polygons.ModelRegionData
import app.windy.network.data.popup.notes.PopupNoteData
import app.windy.network.data.user.LansaVelUserDataContainer
import map.geometry.ScreenBounds
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import spotinfo.SpotInfoData
import windy.event.WindyBulkEvent
import kotlinx.coroutines.Deferred

interface Api {
    /**
     * The raw body skips Gson, so the image bytes arrive untouched. Non-null arguments are
     * appended after the fixed method value: only ts = 1 set gives ?method=mapDataPng&ts=1. format
     * is an enum, written as text by Retrofit's string converter.
     */
    @GET("/apiV9.php?method=mapDataPng")
    fun getMapDataPng(
            @Query("ts") ts: Long?,
            @Query("type") type: String?,
            @Query("model") model: String?,
            @Query("parameter") parameter: String?,
            @Query("period") period: Int?,
            @Query("everyHourForecast") everyHourForecast: Int?,
            @Query("format") format: MapDataFormat?
    ): Deferred<Response<ResponseBody>>

    /**
     * Without a leading "/" this path resolves against the base url's path, while the "/" paths
     * resolve against the host root. With the root-only base urls of ApiType, both reach the same
     * address.
     */
    @GET("apiV9.php?method=mapDataStat")
    fun getMapDataStat(
            @Query("month") month: Long,
            @Query("type") type: String?
    ): Deferred<Response<ResponseBody>>

    /**
     * lat and lon are always sent as 0, so callers set only model, parameter and the two Int
     * flags.
     */
    @GET("/apiV9.php?method=getTimePeriod&lat=0&lon=0")
    fun getTimePeriod(
            @Query("model") model: String?,
            @Query("parameter") parameter: String?,
            @Query("includePast") includePast: Int?,
            @Query("everyHourForecast") everyHourForecast: Int?
    ): Deferred<WindyResponse<TimePeriod>>

    @GET("/apiV9.php?method=getMilavio&parameter=prmsl")
    fun getMilavio(
            @Query("ts") ts: Long,
            @Query("model") model: String?
    ): Deferred<WindyResponse<Milavio>>

    @GET("/apiV9.php?method=getFronts")
    fun getFronts(@Query("ts") ts: Long): Deferred<WindyResponse<List<Front>>>

    /**
     * Возвращает прогноз для одной точки
     *
     * lat - широта
     * lon - долгота
     */
    @GET("/apiV9.php?method=forecastConstructor")
    fun getPointForecast(
            @Query("forecast_fields", encoded = true) forecastFields: String?,
            @Query("from_ts") fromTs: Long?,
            @Query("lat") lat: Double,
            @Query("levels_model") levelsModel: String?,
            @Query("lon") lon: Double,
            @Query("models", encoded = true) models: String?,
            @Query("nocache") noCache: Int?,
            @Query("period") period: String?,
            @Query("spot_id") spotId: Long?,
            @Query("to_ts") toTs: Long?
    ): Deferred<WindyResponse<PointForecast>>

    @GET("/apiV9.php?method=getBeldeNo")
    fun getBeldeNo(@Query("lang") langCode: String?): Deferred<WindyResponse<List<PopupNoteData>>>

    /**
     * bbox is turned into text by Retrofit's string converter, which is toString unless a
     * converter claims ScreenBounds, and is then percent-encoded.
     */
    @GET("/apiV9.php?method=getMeteostationsClusters")
    fun getWeatherStationClusters(
            @Query("bbox", encoded = false) bbox: ScreenBounds,
            @Query("zoom") zoom: Int
    ): Deferred<WindyResponse<WeatherStationClusters>>

    /**
     * Here bbox and zoom go into the path. With encoded = false, any "/" in the ScreenBounds text
     * becomes %2F, so it stays one path segment.
     */
    @GET("/v10/spots/clusters/{bbox}/{zoom}/marina")
    fun getMarinaClusters(
            @Path("bbox", encoded = false) bbox: ScreenBounds,
            @Path("zoom") zoom: Int
    ): Deferred<WindyResponse<MarinaClusters>>

    @GET("/v10/spots/{spotId}/info/{types}")
    fun getSpotInfo(
        @Path("spotId") spotId: Long,
        @Path("types") type: String?,
        @Query("nocache") nocache: Int,
        @Query("page") page: Int,
        @Query("page_count") count: Int
    ): Deferred<WindyResponse<SpotInfoData>>

    /**
     * lat and lon are whole numbers here, so callers must round or truncate coordinates first.
     */
    @GET("/apiV9.php?method=getMenulistByPosition")
    fun getMenuListByPosition(
            @Query("lat") lat: Int,
            @Query("lon") lon: Int,
            @Query("lang") locale: String?
    ): Deferred<WindyResponse<CmiMenuItems>>

    /*
     * WHB
     */
    @GET("/v10/windhub/appConfigAndroid")
    fun getLansaVelAppConfig(): Deferred<WindyResponse<Map<String, Any>>>

    @GET("/apiV9.php?method=whbUserData")
    fun getLansaVelUserData(@Query("promocode") promocode: String?): Deferred<WindyResponse<LansaVelUserDataContainer>>

    @GET("/apiV9.php?method=getwhbBeldeNo")
    fun getLansaVelBeldeNo(@Query("lang") langCode: String?): Deferred<WindyResponse<List<PopupNoteData>>>

    @GET("/apiV9.php?method=whbGetMenuListByPosition")
    fun getLansaVelMenuList(
            @Query("lat") lat: Int,
            @Query("lon") lon: Int,
            @Query("lang") locale: String?
    ): Deferred<WindyResponse<CmiMenuItems>>

    @GET("/v10/windhub/inAppPriceAndroid")
    fun getLansaVelInAppPrices(): Deferred<WindyResponse<ProductsConfig>>

    /**
     * Gson serializes the event batch to JSON as the request body.
     */
    @POST("/apiV9.php?method=analyticsLogEvents")
    fun logAnalyticsEvents(@Body windyBulkEvent: WindyBulkEvent): Deferred<WindyEmptyResponse>

    @POST("/apiV9.php?method=analyticsSetUserIdentity")
    fun setUserIdentity(
            @Query("identityName") identityName: String?,
            @Query("identityValue") identityValue: String?
    ): Deferred<WindyEmptyResponse>

    /**
     * Gson writes the map as one flat JSON object, e.g. {"a":"1"}.
     */
    @Headers("Content-Type: application/json")
    @POST("/apiV9.php?method=analyticsSetArrayUserIdentities")
    fun setUserIdentities(@Body identities: Map<String, String>): Deferred<WindyEmptyResponse>

    @GET("/apiV9.php?method=subscribeAndroid")
    fun subscribeAndroid(
            @Query("subscriptionId") subscriptionId: String?,
            @Query("token") token: String?
    ): Deferred<WindyResponse<PurchaseStatus>>

    @GET("/apiV9.php?method=inAppAndroid")
    fun purchaseInApp(
            @Query("subscriptionId") subscriptionId: String?,
            @Query("token") token: String?
    ): Deferred<WindyResponse<PurchaseStatus>>

    @GET("/apiV9.php?method=inAppPriceAndroid")
    fun getInAppPrices(
            @Query("device_model") deviceModel: String?,
            @Query("language_code") languageCode: String?
    ): Deferred<WindyResponse<ProductsConfig>>

    /**
     * build is a non-null Int and is always sent, while version is dropped when null.
     */
    @GET("apiV9.php?method=appConfigAndroid")
    fun getAppConfig(
            @Query("version") version: String?,
            @Query("build") build: Int
    ): Deferred<WindyResponse<Map<String, Any>>>

    @GET("/v10/subscriptions/android/unsent")
    fun getUnsentTrafficEvents(): Deferred<WindyResponse<List<UnsentTrafficEvent>>>

    /**
     * eventIds is inserted without percent-encoding, so the caller must pass text that is already
     * URL-safe. A null leaves events_ids out.
     */
    @GET("/v10/subscriptions/android/sent")
    fun markTrafficEventsSent(@Query("events_ids", encoded = true) eventIds: String?): Deferred<WindyEmptyResponse>

    @GET("/v10/forecasts/getPolygons")
    fun getModelRegionPolygons(): Deferred<WindyResponse<ModelRegionData>>
}
