/*
 * Sets a RenderNode's alpha, and stops the system from force-darkening a given View.
 */
package compat;

import android.graphics.RenderNode;
import android.view.View;

public final class RenderNodeHelper {
  public static void setAlpha(RenderNode o, float alpha) {
    o.setAlpha(alpha);
  }

  public static void disableForceDark(View v) {
    v.setForceDarkAllowed(false);
  }
}
