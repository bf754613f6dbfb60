package wind.hub.ui.sync

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import android.content.Context
import android.provider.Settings
import api.ApiFactory
import app.converters.StoreNameConverter
import app.info.AppInfo
import app.quality.QualityManagerHolder
import app.regions.RegionsRepository
import app.user.store.UserDataStore
import app.windy.core.app.AppStoreName
import app.windy.startup.DeviceInfoProvider
import app.windy.startup.NormalModeProvider
import com.google.gson.Gson
import datastore.DataStoreFactory
import debugimpl.DebugLoggerImpl
import errorsimpl.DefaultErrorHandler
import app.device.DeviceIdProvider
import kotlinx.coroutines.runBlocking
import localserver.LocalForecastServer
import models.MapModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import supportedregions.SupportedRegionsRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SyncRegionsWorkerTest {
    private val server = LocalForecastServer.startForApp()

    @After
    fun stop() = server.stop()

    @Test
    fun workerStoresTheServersModelPolygons() {
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        // Built with the same constructor arguments that AppComponent passes (cases 1, 2, 3, 8, 9).
        val debug = DebugLoggerImpl(QualityManagerHolder(DefaultErrorHandler()))
        val appInfo = AppInfo(AppStoreName.GooglePlay)
        val userStore = UserDataStore(DataStoreFactory(context).userStore, DeviceIdProvider(context))
        val api = ApiFactory(DeviceInfoProvider(context, appInfo, userStore), NormalModeProvider(), StoreNameConverter(), debug)
        val regions = RegionsRepository(context, Gson())
        val repository = SupportedRegionsRepository(api, debug, regions)
        val worker = TestListenableWorkerBuilder.from(context, SyncRegionsWorker::class.java)
            .setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(c: Context, name: String, params: WorkerParameters): ListenableWorker =
                    SyncRegionsWorker(c, params, repository)
            })
            .build()

        val result = runBlocking { worker.doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        val stored = Gson().fromJson(regions.regions, Array<MapModel>::class.java)
        assertTrue("no models stored", stored.isNotEmpty())
        assertTrue("models without polygons", stored.all { it.regions.isNotEmpty() })
    }
}
