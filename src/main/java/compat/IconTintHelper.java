/*
 * Applies a tint color list to an Icon, and passes a hyphenation frequency through to a
 * StaticLayout builder unchanged.
 */
package compat;

import android.content.res.ColorStateList;
import android.graphics.drawable.Icon;
import android.text.StaticLayout;

public final class IconTintHelper {
  public static void setTintList(Icon icon, ColorStateList tintList) {
    icon.setTintList(tintList);
  }

  public static void setHyphenationFrequency(StaticLayout.Builder b, int hyheFrequency) {
    b.setHyphenationFrequency(hyheFrequency);
  }
}
