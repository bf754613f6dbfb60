package playupdate

import app.analytics.sink.SinkEvent
import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * An update offered by Play: its info and the flow type to start (AppUpdateType IMMEDIATE or FLEXIBLE).
 */
class PlayUpdateData(val appUpdateInfo: AppUpdateInfo, val type: Int) : SinkEvent()
