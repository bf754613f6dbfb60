/*
 * Marks whether a notification action needs authentication, and registers MIME types for received
 * content on a View with a null listener.
 */
package compat;

import android.app.Notification;
import android.view.View;

public final class ViewContentHelper {
  public static void setAuthenticationRequired(Notification.Action.Builder b, boolean authRequired) {
    b.setAuthenticationRequired(authRequired);
  }

  public static void setOnReceiveContentMimeTypes(View v, String[] mimeTypes) {
    v.setOnReceiveContentListener(mimeTypes, null);
  }
}
