/*
 * Tells a StaticLayout builder whether to include font padding.
 */
package compat;

import android.text.StaticLayout;

public final class IncludePadHelper {
  public static void setIncludePad(StaticLayout.Builder b, boolean includePad) {
    b.setIncludePad(includePad);
  }
}
