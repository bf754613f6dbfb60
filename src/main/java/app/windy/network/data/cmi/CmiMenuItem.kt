package app.windy.network.data.cmi

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * isPinned is an Int rather than a Boolean like the force flags. Every localized field is
 * nullable, and only ru, eng, ja and es have titles, while fr, de, it and zh have URLs alone.
 */
@Keep
data class CmiMenuItem(
    @b_2("id") val id: Int,
    @b_2("key") val key: String,
    @b_2("title") val title: String,
    @b_2("url") val url: String,
    @b_2("icon") val icon: String,
    @b_2("forceBadge") val forceBadge: Boolean,
    @b_2("forceBrowser") val forceBrowser: Boolean,
    @b_2("is_pinned") val isPinned: Int,
    @b_2("title_ru") val titleRu: String?,
    @b_2("title_eng") val titleEng: String?,
    @b_2("title_ja") val titleJa: String?,
    @b_2("title_es") val titleEs: String?,
    @b_2("url_ru") val urlRu: String?,
    @b_2("url_eng") val urlEng: String?,
    @b_2("url_ja") val urlJa: String?,
    @b_2("url_es") val urlEs: String?,
    @b_2("url_fr") val urlFr: String?,
    @b_2("url_de") val urlDe: String?,
    @b_2("url_it") val urlIt: String?,
    @b_2("url_zh") val urlZh: String?,
)
