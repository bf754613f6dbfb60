/*
 * Fetches every recorded exit of the caller's own package (null package, pid 0, max 0), and clears
 * only the light-status-bars appearance bit by passing a value of 0 under that mask.
 */
package compat;

import android.app.ActivityManager;
import android.view.WindowInsetsController;

import java.util.List;

public final class ProcessExitHelper {
  public static List getProcessExitReasons(ActivityManager am) {
    return am.getHistoricalProcessExitReasons(null, 0, 0);
  }

  public static void setSystemBarsAppearance(WindowInsetsController wic) {
    wic.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
  }
}
