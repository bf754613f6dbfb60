package overlay2

import app.cache3.CacheRegistry
import app.cache3.LowMemoryCacheTrimmer
import app.debug.log.DebugLogger
import app.di.AppComponent
import app.map.geo.WindyLatLngBounds
import app.map.render.OverlayMapDataRenderCompat
import app.windy.core.weather.model.WeatherModel
import colors.CurrentsColorRepository
import colors.PressureColorRepository
import colors.SnowColorRepository
import colors.SwellColorRepository
import colors.TempColorRepository
import colors.WindColorRepository
import context.ContextHolder
import kotlinx.coroutines.runBlocking
import layer.LayerType
import localserver.LocalForecastServer
import maprender.GLOverlayMapDataRender
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import overlay.LegacyOverlayMapDataRender
import overlay4.OverlayMapDataFactory
import quality2.Level
import tiles2.ForecastGrid
import wind.hub.App
import java.io.ByteArrayInputStream
import java.net.URL
import java.nio.ByteBuffer
import javax.imageio.ImageIO

/**
 * The wind layer for a model's region and a forecast time is the local server's answer for them,
 * decoded into the grid the map draws; with no GL display the legacy render draws the overlay.
 */
@RunWith(RobolectricTestRunner::class)
class WindOverlayTest {
    companion object {
        private lateinit var server: LocalForecastServer
        @BeforeClass @JvmStatic fun startServer() { server = LocalForecastServer.startForApp() }
        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    /** The server's own answer for the arome region at [ts], read apart from the app: its footer and its PNG's channels. */
    private class ServerAnswer(ts: Long) {
        private val bytes = URL("${server.baseUrl()}apiV9.php?method=mapDataPng&model=arome&parameter=wind&type=low&ts=$ts").readBytes()
        private fun floatAt(i: Int) = ByteBuffer.wrap(bytes, i, 4).float
        val footer = floatAt(bytes.size - 4).toInt().let { n -> FloatArray(n) { floatAt(bytes.size - 4 * (n + 1) + 4 * it) } }
        private val png = ImageIO.read(ByteArrayInputStream(bytes))
        fun channel(shift: Int, max: Float) =
            FloatArray(png.width * png.height) { (png.getRGB(it % png.width, it / png.width) shr shift and 0xFF) * max / 255f }
        val speeds = channel(16, footer[6])
        val directions = channel(8, footer[7])
    }

    @Test
    fun windLayerIsTheServersAnswerForTheRegionAndTime() {
        val app = RuntimeEnvironment.getApplication() as App
        val component = app.generatedComponent() as AppComponent
        // Built as the view-model factory builds it for MapViewModel, the colours as the retained component's createDataSources.
        val res = component.resourceManagerProvider.get()
        val debug = component.preferencesProvider.get()
        fun colors() = LowMemoryCacheTrimmer(CacheRegistry(WindColorRepository(res, debug), SnowColorRepository(res, debug),
            SwellColorRepository(res, debug), TempColorRepository(res, debug), PressureColorRepository(res, debug),
            CurrentsColorRepository(res, debug)), component.lifecycleProvider.get())
        val renderErrors = mutableListOf<Throwable>() // what the compat logs before it falls back
        val render = OverlayMapDataRenderCompat(GLOverlayMapDataRender(ContextHolder(app), colors(), debug),
            LegacyOverlayMapDataRender(colors(), debug), object : DebugLogger by debug { override fun error(error: Throwable) { renderErrors += error } })
        val useCase = GetOverlayMapDataUseCase(component.tripProvider.get(), OverlayMapDataFactory(render, debug),
            component.tripRepositoryProvider.get(), debug)
        val ts = System.currentTimeMillis() / 1000 / 3600 * 3600 + 6 * 3600

        val state = runBlocking { useCase.use(OverlayMapDataRequest(WeatherModel.AROME, Level.Low, LayerType.Wind, ts, isUserInteraction = false)) }

        val grid = state.value as ForecastGrid
        val answer = ServerAnswer(ts)
        val f = answer.footer
        assertEquals(WindyLatLngBounds(f[0], f[3], f[1], f[2]), grid.info.dataBounds)
        assertEquals(WindyLatLngBounds(-12f, 55f, 16f, 37f), grid.info.dataBounds) // arome's region, 2 degree cells
        assertEquals(15 * 10, grid.third.size)
        assertArrayEquals(answer.speeds, grid.third, 1e-4f)
        assertArrayEquals(FloatArray(150) { -answer.directions[it] }, grid.fourth, 1e-3f)
        assertFalse(answer.speeds.contentEquals(ServerAnswer(ts + 3 * 3600).speeds)) // the time picks the answer
        assertEquals(ts, grid.timestamp)
        // EglHelper found no GL display, so the legacy render drew it: 2048 px square, halved into the two bitmaps.
        assertEquals(listOf("Error: eglGetDisplay() Failed EGL_BAD_DISPLAY"), renderErrors.map { it.message })
        assertEquals(listOf(1024, 2048), listOf(grid.bitmap.width, grid.secondBitmap.height))
    }
}
