/*
 * Forwards a line-break strategy constant unchanged to a StaticLayout builder.
 */
package compat;

import android.text.StaticLayout;

public final class BreakStrategyHelper {
  public static void setBreakStrategy(StaticLayout.Builder b, int strategy) {
    b.setBreakStrategy(strategy);
  }
}
