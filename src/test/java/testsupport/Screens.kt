package testsupport

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lansavel.marine.weather.R
import org.robolectric.Robolectric
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import org.robolectric.Shadows.shadowOf
import wind.hub.ui.launcher.LauncherActivity
import app.di.AppComponent
import app.user.setOnboardingCompleted
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import wind.hub.App
import java.time.Duration

/** Idles the main looper (advancing its clock for frames) while the app's threads work. */
fun settle(millis: Long = 10_000, until: () -> Boolean = { false }) {
    val deadline = System.currentTimeMillis() + millis
    while (!until() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** App's component, as the program builds it. */
val appComponent get() = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent

/**
 * Creates the androidx.startup provider as a device does at process start (Robolectric creates no
 * manifest provider). Its initializer singleton outlives a test class, so it is reset first, as in a
 * new process, and the process lifecycle attaches to this test's application.
 */
fun startProcess() {
    AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.lansavel.marine.weather.androidx-startup")
}

/** Starts LauncherActivity as after onboarding, so that it opens the map. */
fun launchMap(): LauncherActivity {
    runBlocking { appComponent.userInteractorProvider.get().setOnboardingCompleted() }
    return launch()
}

/** Starts LauncherActivity and idles until the splash gives way to a destination. */
fun launch(): LauncherActivity {
    val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    settle { activity.launcherController.onMainDestination }
    return activity
}

val LauncherActivity.navHost get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
val LauncherActivity.nav: NavController get() = navHost.navController

/** The visible texts under [view]: text views and Compose text. */
fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
    if (view.visibility != View.VISIBLE) return out
    if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
    if (view is ViewRootForTest) {
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) out += it.text }
            node.children.forEach { walk(it) }
        }
        walk(view.semanticsOwner.unmergedRootSemanticsNode)
    }
    if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    return out
}

/** The Compose node showing [text] that has a click action, if it is on screen. */
fun LauncherActivity.clickable(text: String): SemanticsNode? = clickable(window.decorView, text)

/** The Compose node under [root] (a dialog's or sheet's view, too) showing [text] that has a click action. */
fun clickable(root: View, text: String): SemanticsNode? {
    fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
    fun find(n: SemanticsNode): SemanticsNode? =
        if (n.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(n)) n else n.children.firstNotNullOfOrNull { find(it) }
    fun roots(v: View): List<ViewRootForTest> =
        (if (v is ViewRootForTest) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
    return roots(root).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
}

fun LauncherActivity.tap(text: String) = clickable(text)?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: false

fun tap(root: View, text: String) = clickable(root, text)?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: false

/** The screen the navigation graph shows on top: the current destination's fragment (a dialog's too). */
val LauncherActivity.top get() = navHost.childFragmentManager.fragments.last()

/** The visible view under [root] whose own text is [text] (a button, a list row). */
fun viewWithText(root: View, text: String): View? {
    if (root.visibility != View.VISIBLE) return null
    if (root is TextView && root.text.toString() == text) return root
    return (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { viewWithText(g.getChildAt(it), text) } }
}
