/*
 * Acts as several callbacks in one object, with the constructor's variant choosing what apply,
 * onCompleted and create do; the other overrides ignore it. Depending on the variant, onCompleted
 * either queues feature checks, fetches cloudbridge settings, or installs the crash handler and
 * uploads pending crash-shield reports. Variant 0 in onCompleted creates StartupTask(3), whose own
 * onCompleted then takes the crash-handler branch. Instances keep no state apart from the variant,
 * but they read and write shared statics such as UncaughtCrashHandler.instance, g1_2.w and
 * CrashShield.enabled.
 */
package app.analytics.init

import a1.Throwables
import android.content.Context
import android.database.Cursor
import android.util.JsonReader
import android.util.Log
import androidx.appcompat.widget.p_2
import androidx.datastore.preferences.protobuf.g1_2
import cm.JsonDataEncoder
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import ei.EventStore
import fh.Checks
import fh.FeatureCheck
import fh.FeatureToggles
import fh.GateKeeperLoader
import fh.SdkUtils
import hh.InstrumentReport
import hh.ReportFileFilter
import hh.ReportUploadCallback
import jh.UncaughtCrashHandler
import kh.CrashShield
import kl.DependencyContainer
import kl.InstanceFactory
import flags.ThreadChecks
import og.ApiRequest
import og.HttpVerb
import og.LogBehavior
import og.ReportCallbacks
import og.ReportHooks
import og.RequestBatch
import og.RequestTask
import og.SdkConfig
import og.UserPrefs
import org.json.JSONException
import org.json.JSONObject
import rg.SettingsCallback
import sl.ReportModel
import tl.ReportJson
import uh.ScheduleCallback
import uh.ValueTransformer
import zm.VersionComponent
import java.io.File
import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset
import java.util.concurrent.ScheduledExecutorService

/**
 * Variants not named in a when fall through to its else branch: variant 3 encodes reports in
 * apply, installs the crash handler in onCompleted and goes to FirebaseInstallationsRegistrar in
 * create.
 */
internal class StartupTask(
    private val variant: Int,
) : InstanceFactory<Any?>, FeatureToggles.Callback, ScheduleCallback, EventStore.Operation<Any?, Any?>,
    VersionComponent.Extractor, ReportJson.Parser<Any?>, ValueTransformer<Any?, Any?> {
    /**
     * The scheduling error is ignored, so a failure here is never reported.
     */
    override fun onScheduled(error: Exception?) {
    }

    override fun parse(reader: JsonReader?): Any? {
        return ReportJson.readReport(reader)
    }

    /**
     * Returns an empty string when the package manager reports no installer for this package;
     * otherwise the installer name is passed through FirebaseCommonRegistrar.a.
     */
    override fun extract(context: Context): String {
        val installer = context.packageManager.getInstallerPackageName(context.packageName)
        return if (installer != null) {
            FirebaseCommonRegistrar.a(installer)
        } else {
            ""
        }
    }

    override fun apply(arg: Any?): Any? {
        return when (variant) {
            6 -> {
                // Variant 6 never returns: it always throws, with arg kept as the cause.
                val cause = arg as Throwable?
                throw SynchronizationException("Timed out while trying to acquire the lock.", cause)
            }

            7 -> {
                val cursor = arg as Cursor
                // Concatenates the blob column of all rows into one array
                val blobs = ArrayList<ByteArray>()
                // The total size is summed during the first pass so the result can be allocated
                // once and filled by copying.
                var totalSize = 0
                while (cursor.moveToNext()) {
                    val blob = cursor.getBlob(0)
                    blobs.add(blob)
                    totalSize += blob.size
                }
                val bytes = ByteArray(totalSize)
                var offset = 0
                // Each chunk is copied right after the previous one: rows of 3 and 5 bytes give an
                // 8-byte array, with the second chunk starting at offset 3. An empty cursor gives
                // an empty array.
                for (i in 0 until blobs.size) {
                    val chunk = blobs[i]
                    System.arraycopy(chunk, 0, bytes, offset, chunk.size)
                    offset += chunk.size
                }
                bytes
            }

            else -> {
                // If encode throws IOException, the error is dropped and only the text written
                // before the failure is returned as UTF-8 bytes.
                val report = arg as ReportModel?
                val encoder: JsonDataEncoder = ReportJson.encoder
                val stringWriter = StringWriter()
                try {
                    encoder.encode(stringWriter, report)
                } catch (e: IOException) {
                }
                stringWriter.toString().toByteArray(charset = Charset.forName("UTF-8"))
            }
        }
    }

    override fun onCompleted(enabled: Boolean) {
        when (variant) {
            0 -> {
                // Runs only when the toggle is on and auto-logging is enabled; it queues three
                // feature checks, the first of which creates StartupTask(3).
                if (enabled && UserPrefs.autoLogEnabled()) {
                    GateKeeperLoader.loadAsync(FeatureCheck(StartupTask(3), FeatureToggles.Feature.CrashReport))
                    GateKeeperLoader.loadAsync(FeatureCheck(ReportCallbacks(2), FeatureToggles.Feature.ErrorReport))
                    GateKeeperLoader.loadAsync(FeatureCheck(ReportHooks(3), FeatureToggles.Feature.AnrReport))
                }
            }
            2 -> {
                if (!enabled) {
                    return
                }
                val behavior = LogBehavior.APP_EVENTS
                try {
                    val callback = SettingsCallback()
                    // Builds a GET request for "<applicationId>/cloudbridge_settings" and lets
                    // SettingsCallback handle the response asynchronously. If a JSONException is
                    // thrown first, it goes to Throwables.format and no request is sent.
                    val request = ApiRequest(
                        null,
                        String.format("%s/cloudbridge_settings", SdkConfig.applicationId()),
                        null,
                        HttpVerb.GET,
                        callback
                    )
                    SdkConfig.isLoggingEnabled(behavior)
                    request.executeAsync()
                } catch (exception: JSONException) {
                    Throwables.format(exception)
                    SdkConfig.isLoggingEnabled(behavior)
                }
            }
            else -> {
                if (!enabled) {
                    return
                }
                // The lock makes checking and setting UncaughtCrashHandler.instance atomic, so
                // concurrent calls install only one handler. Later calls just log a warning.
                // Pending reports are sent before the handler is installed.
                synchronized(UncaughtCrashHandler.lock) {
                    if (UserPrefs.autoLogEnabled()) {
                        UncaughtCrashHandler.Reports.sendPending()
                    }
                    if (UncaughtCrashHandler.instance != null) {
                        Log.w("jh.b", "Already enabled!")
                    } else {
                        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                        // The new handler wraps the current default handler, which may be null.
                        val handler = UncaughtCrashHandler(defaultHandler)
                        UncaughtCrashHandler.instance = handler
                        Thread.setDefaultUncaughtExceptionHandler(handler)
                    }
                }
                if (FeatureToggles.isEnabled(FeatureToggles.Feature.CrashShield)) {
                    g1_2.w = true
                    if (UserPrefs.autoLogEnabled() && !SdkUtils.isProcessingRestricted()) {
                        val reportDir = p_2.t()
                        // A null directory, or a null result from listFiles, leaves an empty file
                        // list.
                        val files: Array<File> = if (reportDir == null) {
                            arrayOf()
                        } else {
                            reportDir.listFiles(ReportFileFilter(0)) ?: arrayOf()
                        }
                        val requests = ArrayList<ApiRequest>()
                        for (file in files) {
                            val crashLog = InstrumentReport(file)
                            // Only valid reports are sent, each as a POST to
                            // "<applicationId>/instruments" with the body {"crash_shield": report
                            // text} and its own ReportUploadCallback. A report whose JSON cannot
                            // be built is skipped.
                            if (crashLog.isValid()) {
                                val contentJson = JSONObject()
                                try {
                                    contentJson.put("crash_shield", crashLog.toString())
                                    val graphPath = String.format("%s/instruments", SdkConfig.applicationId())
                                    requests.add(
                                        ApiRequest.Factory.newPost(
                                            null,
                                            graphPath,
                                            contentJson,
                                            ReportUploadCallback(0, crashLog)
                                        )
                                    )
                                } catch (e: JSONException) {
                                }
                            }
                        }
                        // All requests go out as one batch on the SDK executor; when the list is
                        // empty, nothing is sent.
                        if (requests.isNotEmpty()) {
                            val batch = RequestBatch(requests)
                            Checks.requireNotEmpty(batch)
                            RequestTask(batch).executeOnExecutor(SdkConfig.executor())
                        }
                    }
                    // Set once the crash-shield toggle is on, even when auto-logging is off or
                    // processing is restricted and nothing was uploaded.
                    CrashShield.enabled = true
                }
                if (FeatureToggles.isEnabled(FeatureToggles.Feature.ThreadCheck)) {
                    // Reading the field initializes the thread-check handler class
                    ThreadChecks.mode
                }
            }
        }
    }

    override fun create(container: DependencyContainer?): Any? {
        return when (variant) {
            // Variant 0 ignores the container and casts the value from ExecutorsRegistrar.c, which
            // throws ClassCastException if it is not a ScheduledExecutorService.
            0 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            1 -> TransportRegistrar.a(container)
            else -> FirebaseInstallationsRegistrar.a(container)
        }
    }
}
