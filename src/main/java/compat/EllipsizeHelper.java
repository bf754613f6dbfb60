/*
 * Forwards the position where text is truncated with an ellipsis to a StaticLayout builder.
 */
package compat;

import android.text.StaticLayout;
import android.text.TextUtils;

public final class EllipsizeHelper {
  public static void setEllipsize(StaticLayout.Builder b, TextUtils.TruncateAt ellipsize) {
    b.setEllipsize(ellipsize);
  }
}
