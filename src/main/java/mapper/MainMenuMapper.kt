/*
 * Turns a menu section of destinations into a MenuState whose rows each carry a title, an icon and
 * a tap action. map sends the collapsed and the expanded lists, in order, through mapItem, which
 * picks the Url or Regular branch; both build a MenuItemRow from the same title and icon lookups.
 * Titles and icons are cached per screen in two synchronized maps that last as long as the mapper,
 * so later map calls reuse them. Only the Feedback action suspends, because it waits for the
 * current user state.
 */
package mapper

import android.graphics.drawable.Drawable
import android.os.Build
import app.callback.Action
import com.lansavel.marine.weather.R
import feedback.Feedback
import app.info.AppInfo
import kotlinx.coroutines.flow.first
import app.menu.MenuState
import app.menu3.MenuItemRow
import navigation.Destination
import navigation.Screen
import app.windy.resources.ResourceProvider
import section.MenuSection
import swipe.SwipeAction
import app.user.UserInteractor
import java.util.Collections

class MainMenuMapper(
    private val resourceManager: ResourceProvider,
    private val userInteractor: UserInteractor,
    private val appInfo: AppInfo,
) {
    /**
     * Keyed by screen and filled on first lookup; TestSettings never gets an entry because its
     * branch returns from getTitle before getOrPut can store anything.
     */
    private val titles = Collections.synchronizedMap(mutableMapOf<Screen, String>())
    private val icons = Collections.synchronizedMap(mutableMapOf<Screen, Drawable>())

    suspend fun map(menuSection: MenuSection<Destination>): MenuState {
        return MenuState(
            collapsedItems = menuSection.collapsed.map { mapItem(it) },
            expandedItems = menuSection.expanded.map { mapItem(it) },
        )
    }

    private suspend fun mapItem(item: Destination): SwipeAction {
        return when (item) {
            is Destination.Regular -> mapRegularItem(item)
            is Destination.Url -> mapUrlItem(item)
        }
    }

    /**
     * Url rows skip getAction entirely, so any screen, AboutWeather included, can appear here; the
     * link is opened with the row's own title.
     */
    private suspend fun mapUrlItem(item: Destination.Url): MenuItemRow {
        val title = getTitle(item.screen)
        val icon = getIcon(item.screen)
        val action = Action.OpenUrl(item.url, title)
        return MenuItemRow(
            title = title,
            icon = icon,
            action = action,
            item = item.screen,
        )
    }

    private suspend fun mapRegularItem(item: Destination.Regular): MenuItemRow {
        val title = getTitle(item.screen)
        val icon = getIcon(item.screen)
        val action = getAction(item.screen)
        return MenuItemRow(
            title = title,
            icon = icon,
            item = item.screen,
            action = action,
        )
    }

    /**
     * A Regular destination for AboutWeather makes error throw an IllegalStateException, which
     * aborts the whole map call; that screen only maps when it comes as a Url destination.
     */
    private suspend fun getAction(screen: Screen): Action {
        return when (screen) {
            Screen.TestSettings -> {
                Action.Dismiss
            }
            Screen.Settings -> {
                Action.Help
            }
            Screen.Feedback -> {
                // The feedback data is captured when the menu is mapped, not when the row is
                // tapped.
                Action.SendFeedback(getFeedback())
            }
            Screen.AboutWeather -> {
                error("Not allowed item $screen")
            }
        }
    }

    private suspend fun getFeedback(): Feedback {
        // first() suspends until weatherState emits, then takes only that one value.
        val purchases = userInteractor.weatherState.first()
        // Read from the device at call time, giving the user-visible Android release string.
        val osVersion = Build.VERSION.RELEASE
        return Feedback(
            purchaseText = purchases.userId,
            appVersion = appInfo.displayVersion,
            osVersion = osVersion,
            purchaseFlag = purchases.isPro,
        )
    }

    private fun getTitle(screen: Screen): String {
        // On a miss the lambda computes and stores the value; the check and the put are separate
        // steps, so two threads missing the same screen may each load the resource.
        return titles.getOrPut(screen) {
            val id = when (screen) {
                Screen.TestSettings -> {
                    // Returned directly, without being cached
                    return "Test Settings"
                }
                Screen.Settings -> R.string.settings_settings
                Screen.Feedback -> R.string.settings_feedback
                Screen.AboutWeather -> R.string.menu_about_weather
            }
            resourceManager.getString(id)
        }
    }

    private fun getIcon(screen: Screen): Drawable {
        return icons.getOrPut(screen) {
            val res = when (screen) {
                // TestSettings and Settings share one drawable, but each screen still gets its own
                // cache entry.
                Screen.TestSettings,
                Screen.Settings,
                -> R.drawable.ic_settings
                Screen.Feedback -> R.drawable.ic_feedback
                Screen.AboutWeather -> R.drawable.ic_like
            }
            resourceManager.getDrawable(res)
        }
    }
}
