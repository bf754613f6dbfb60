/*
 * Passes a text direction heuristic and arrays of per-line leading and trailing indents to a
 * StaticLayout builder.
 */
package compat;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

public final class StaticLayoutHelper {
  public static void setTextDirection(StaticLayout.Builder b, TextDirectionHeuristic textDir) {
    b.setTextDirection(textDir);
  }

  public static void setIndents(StaticLayout.Builder b, int[] leadings, int[] trailings) {
    b.setIndents(leadings, trailings);
  }
}
