/*
 * Sets the PorterDuff blending mode used to tint an Icon.
 */
package compat;

import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;

public final class IconTintModeHelper {
  public static void setTintMode(Icon icon, PorterDuff.Mode mode) {
    icon.setTintMode(mode);
  }
}
