/*
 * Forwards three flags: whether a notification may get system-generated contextual actions, and
 * whether a RenderNode clips its drawing to its bounds or to its outline.
 */
package compat;

import android.app.Notification;
import android.graphics.RenderNode;

public final class ClipHelper {
  public static void setAllowContextualActions(Notification.Builder b, boolean allow) {
    b.setAllowSystemGeneratedContextualActions(allow);
  }

  public static void setClipToBounds(RenderNode node, boolean clip) {
    node.setClipToBounds(clip);
  }

  public static void setClipToOutline(RenderNode node, boolean clip) {
    node.setClipToOutline(clip);
  }
}
