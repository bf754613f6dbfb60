/*
 * Holds marina metadata that Gson fills from JSON, mapping snake_case keys through the FieldKey
 * alias to camelCase properties. All properties are nullable, so missing keys read as null.
 */
package app.diving.metadata

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * The emails key is read as a JSON array into a list, facility flags such as has_crane stay Ints
 * rather than Booleans, and coordinates come from division_lat and division_lng as Floats.
 */
data class RawMarinaMetaData(
    @FieldKey("vhf")
    val vhf: String?,

    @FieldKey("phone")
    val phone: String?,

    @FieldKey("emails")
    val emails: List<String>?,

    @FieldKey("address")
    val address: String?,

    @FieldKey("facebook")
    val facebook: String?,

    @FieldKey("web_site")
    val webSite: String?,

    @FieldKey("office_type_name_en")
    val officeTypeName: String?,

    @FieldKey("division_name_en")
    val divisionTypeName: String?,

    @FieldKey("has_crane")
    val hasCrane: Int?,

    @FieldKey("has_water")
    val hasWater: Int?,

    @FieldKey("has_electricity")
    val hasElectricity: Int?,

    @FieldKey("has_fuelstation")
    val hasFuelStation: Int?,

    @FieldKey("has_wifi_internet")
    val hasWiFiInternet: Int?,

    @FieldKey("max_draft")
    val maxDraft: Int?,

    @FieldKey("max_length")
    val maxLength: Int?,

    @FieldKey("division_lat")
    val lat: Float?,

    @FieldKey("division_lng")
    val lon: Float?,

    @FieldKey("operation_hours")
    val operationHours: String?
)
