package launcher.plugin

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import wind.hub.ui.launcher.LauncherActivity

/**
 * Receives the review request: with a ReviewInfo it launches the review flow over the activity and
 * reports success when that flow ends; a failed request is reported as failure.
 */
class LauncherTaskListener(
    private val plugin: LauncherPlugin,
    private val activity: LauncherActivity
) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            plugin.hubLazy.value.launchReviewFlow(activity, task.result)
                .addOnCompleteListener { plugin.callback?.onSuccess() }
        } else {
            plugin.callback?.onFailure()
        }
    }
}
