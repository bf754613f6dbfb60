/*
 * Converts network menu items into app MenuItem objects one by one and keeps the input order. It
 * also marks an item as trending when its key appears in the given key list.
 */
package app.windy.cache

import app.windy.network.data.cmi.CmiMenuItem
import menu.MenuItem

internal class MenuItemMapper(private val holder: CacheHolder) {

    suspend fun map(input: List<CmiMenuItem>, trendingKeys: List<String>): List<MenuItem> {
        // The list is presized to the input count; mapTo appends into it and returns the same
        // list.
        val menu = ArrayList<MenuItem>(input.size)
        return input.mapTo(menu) { item ->
            MenuItem(
                item.id,
                item.key,
                item.title,
                item.url,
                item.icon,
                item.forceBadge,
                item.forceBrowser,
                item.isPinned > 0,
                trendingKeys.contains(item.key),
                item.titleRu,
                item.titleEng,
                item.titleJa,
                item.titleEs,
                item.urlRu,
                item.urlEng,
                item.urlJa,
                item.urlEs,
                item.urlFr,
                item.urlDe,
                item.urlIt,
                item.urlZh,
            )
        }
    }
}
