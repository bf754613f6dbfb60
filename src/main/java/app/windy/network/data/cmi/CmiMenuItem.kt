/*
 * Describes one menu entry read by Gson: a base title and URL, flags for badge and browser use,
 * and optional per-language titles and URLs.
 */
package app.windy.network.data.cmi

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * isPinned arrives as an Int, not a Boolean; URLs cover more languages than titles do, as French,
 * German, Italian and Chinese have only a URL.
 */
@Keep
data class CmiMenuItem(
    @SerializedName("id") val id: Int,
    @SerializedName("key") val key: String,
    @SerializedName("title") val title: String,
    @SerializedName("url") val url: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("forceBadge") val forceBadge: Boolean,
    @SerializedName("forceBrowser") val forceBrowser: Boolean,
    @SerializedName("is_pinned") val isPinned: Int,
    @SerializedName("title_ru") val titleRu: String?,
    @SerializedName("title_eng") val titleEng: String?,
    @SerializedName("title_ja") val titleJa: String?,
    @SerializedName("title_es") val titleEs: String?,
    @SerializedName("url_ru") val urlRu: String?,
    @SerializedName("url_eng") val urlEng: String?,
    @SerializedName("url_ja") val urlJa: String?,
    @SerializedName("url_es") val urlEs: String?,
    @SerializedName("url_fr") val urlFr: String?,
    @SerializedName("url_de") val urlDe: String?,
    @SerializedName("url_it") val urlIt: String?,
    @SerializedName("url_zh") val urlZh: String?,
)
