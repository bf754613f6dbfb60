/*
 * Launches LauncherActivity from a launcher intent, waits until its controller reports the main
 * destination, and then lets the app run a while longer. Only then does it read the navigation
 * destination and draw the window, so the picture and the printed texts show the screen after
 * startup work has landed.
 */
package start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.navigation.fragment.NavHostFragment
import com.lansavel.marine.weather.R
import localserver.LocalForecastServer
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import app.di.AppComponent
import app.user.setOnboardingCompleted
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import testsupport.settle
import wind.hub.App
import testsupport.texts
import wind.hub.ui.launcher.LauncherActivity
import java.io.File

/**
 * The start command: runs the app as the manifest names it (wind.hub.App, then LauncherActivity)
 * against the local server, lets the main looper settle, saves target/screenshots/start.png and
 * prints the texts on the first screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartScreenshot {
    companion object {
        private lateinit var server: LocalForecastServer
        /**
         * Started once before the test and stopped after it.
         */
        @BeforeClass @JvmStatic fun startServer() { server = LocalForecastServer.startForApp() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    @Test
    fun start() {
        // -Dstart.onboarded=true starts as after onboarding: the map instead of the purchase screen.
        if (System.getProperty("start.onboarded") == "true") runBlocking {
            ((RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent).userInteractorProvider.get().setOnboardingCompleted()
        }
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().get()
        // The splash stays until the launcher reaches its first destination.
        settle(20_000) { activity.launcherController.onMainDestination }
        // No condition is given, so settle runs for the full 3 s, idling the main looper in 50 ms
        // steps.
        settle(3_000)
        // The cast throws if the container holds no NavHostFragment.
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val destination = navHost.navController.currentDestination
        // Checked here so that destination!! below cannot throw.
        assertNotNull(destination)

        val root = activity.window.decorView
        // createBitmap throws if the decor view has zero width or height, so the view must already
        // be laid out by setup().
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Filled with white first, so that parts the views leave transparent come out white in the
        // PNG.
        bitmap.eraseColor(Color.WHITE)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory and always has a parent, so parentFile!!
        // holds, and mkdirs creates target/screenshots.
        val png = File("target/screenshots/start.png").apply { parentFile!!.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // destination.label can be null, and then the navigator name is printed.
        println("Screen: ${activity.resources.getResourceEntryName(destination!!.id)} (${destination.label ?: destination.navigatorName})")
        println("Screenshot: ${png.absolutePath}")
        println("Texts:")
        texts(root).forEach { println("  $it") }
    }
}
