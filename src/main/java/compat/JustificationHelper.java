/*
 * Passes a justification mode constant through to a StaticLayout builder.
 */
package compat;

import android.text.StaticLayout;

public final class JustificationHelper {
  public static void setJustificationMode(StaticLayout.Builder b, int justificationMode) {
    b.setJustificationMode(justificationMode);
  }
}
