/*
 * Sets the width a StaticLayout builder uses when ellipsizing text.
 */
package compat;

import android.text.StaticLayout;

public final class EllipsizedWidthHelper {
  public static void setEllipsizedWidth(StaticLayout.Builder b, int ellipsizedWidth) {
    b.setEllipsizedWidth(ellipsizedWidth);
  }
}
