/*
 * Immutable data class for one menu entry: id, key, title, url and icon, four boolean flags, and
 * nullable title variants (four) and url variants (eight).
 */
package menu

data class MenuItem(
    val id: Int,
    val key: String,
    val title: String,
    val url: String,
    val icon: String,
    val forceBadge: Boolean,
    val forceBrowser: Boolean,
    val isPinned: Boolean,
    val isVisited: Boolean,
    val titleRu: String?,
    val titleEng: String?,
    val titleJa: String?,
    val titleEs: String?,
    val urlRu: String?,
    val urlEng: String?,
    val urlJa: String?,
    val urlEs: String?,
    val urlFr: String?,
    val urlDe: String?,
    val urlIt: String?,
    val urlZh: String?
)
