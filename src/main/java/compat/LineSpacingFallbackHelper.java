/*
 * Sets whether a StaticLayout builder also takes line spacing from fallback fonts.
 */
package compat;

import android.text.StaticLayout;

public final class LineSpacingFallbackHelper {
  public static void setUseLineSpacingFromFallbacks(StaticLayout.Builder b, boolean useLineSpacingFromFallbacks) {
    b.setUseLineSpacingFromFallbacks(useLineSpacingFromFallbacks);
  }
}
