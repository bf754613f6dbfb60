/*
 * Lazily creates a Play In-App Review manager and, each time a launcher activity is bound,
 * requests a review flow whose completion goes to a LauncherTaskListener on the main thread.
 */
package launcher.plugin

import android.content.Context
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import plugin.WindyPlugin
import wind.hub.ui.launcher.LauncherActivity

/** The Windy Plugin implementation for the **Launcher Activity** */
class LauncherPlugin(
    val context: Context
) : WindyPlugin() {
  
  val hubLazy: Lazy<ReviewManager> = lazy {
    // Uses the application context when present, else the given one.
    val context = this.context.applicationContext ?: this.context
    ReviewManagerFactory.create(context)
  }
  
  override fun reset() {
  }
  
  override fun bindActivity(activity: LauncherActivity) {
    val hub = hubLazy.value
    val component = hub.requestReviewFlow()
    
    val listener = LauncherTaskListener(this, activity)
    component.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener)
  }
  
}
