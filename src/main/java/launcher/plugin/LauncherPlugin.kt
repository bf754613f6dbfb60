package launcher.plugin

import android.content.Context
import bl.d_2
import bl.f_2
import plugin.WindyPlugin
import wind.hub.ui.launcher.LauncherActivity
import yk.a_2
import yk.e_2
import yk.h_2

/** The Windy Plugin implementation for the **Launcher Activity** */
class LauncherPlugin(
    val context: Context
) : WindyPlugin() {
  
  /**
   * Built once, on first bindActivity; prefers the application context and falls back to the given
   * one if it is null.
   */
  val hubLazy: Lazy<a_2> = lazy {
    val context = this.context.applicationContext ?: this.context
    e_2(h_2(context))
  }
  
  /**
   * The cached hub is kept across resets.
   */
  override fun reset() {
  }
  
  override fun bindActivity(activity: LauncherActivity) {
    val hub = hubLazy.value
    val component = hub.b()
    
    val listener = LauncherTaskListener(this, activity)
    val task = f_2(d_2.a, listener)
    
    component.b.a(task)
    component.e()
  }
  
}
