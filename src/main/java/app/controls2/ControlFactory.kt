/*
 * Holds the callback and analytics managers that ControlsAdapter passes to each holder it builds.
 */
package app.controls2

import appanalytics.AppAnalyticsManager as AnalyticsManager
import app.callback.CallbackManager

class ControlFactory(
  val callbackManager: CallbackManager,
  val analyticsManager: AnalyticsManager
)
