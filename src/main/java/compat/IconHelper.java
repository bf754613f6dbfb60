/*
 * Sets StaticLayout line spacing and creates an Icon from a package resource.
 */
package compat;

import android.graphics.drawable.Icon;
import android.text.StaticLayout;

public final class IconHelper {
  public static void setLineSpacing(StaticLayout.Builder b, float spacingAdd, float spacingMult) {
    b.setLineSpacing(spacingAdd, spacingMult);
  }

  /**
   * Argument order is reversed: the id comes first here, but the package comes first in the call.
   */
  public static Icon createIconWithResource(int id, String packageName) {
    return Icon.createWithResource(packageName, id);
  }
}
