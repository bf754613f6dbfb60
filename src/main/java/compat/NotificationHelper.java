/*
 * Removes any bubble metadata from a notification builder by setting null, and sets a RenderNode's
 * rotation about the X axis in degrees.
 */
package compat;

import android.app.Notification;
import android.graphics.RenderNode;

public final class NotificationHelper {
  public static void clearBubbleMetadata(Notification.Builder b) {
    b.setBubbleMetadata(null);
  }

  public static void setRotationX(RenderNode o, float rot) {
    o.setRotationX(rot);
  }
}
