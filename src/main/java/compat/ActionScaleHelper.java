/*
 * Static pass-throughs that hand one value each to a notification action builder, a RenderNode's
 * horizontal scale, and a WindowInsets builder's tappable-element insets.
 */
package compat;

import android.app.Notification;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class ActionScaleHelper {
  public static void setContextual(Notification.Action.Builder b, boolean contextual) {
    b.setContextual(contextual);
  }

  public static void setScaleX(RenderNode node, float scale) {
    node.setScaleX(scale);
  }

  public static void setTappableElementInsets(WindowInsets.Builder b, Insets insets) {
    b.setTappableElementInsets(insets);
  }
}
