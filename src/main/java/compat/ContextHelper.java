/*
 * Looks up the AppOpsManager system service and returns it typed as a plain Object, and forwards a
 * text alignment to a StaticLayout builder.
 */
package compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;

public final class ContextHelper {
  public static Object getAppOpsManager(Context context) {
    return context.getSystemService(AppOpsManager.class);
  }

  public static void setAlignment(StaticLayout.Builder b, Layout.Alignment alignment) {
    b.setAlignment(alignment);
  }
}
