/*
 * Turns on uniform text auto-sizing, with the min, max and step all given in raw pixels.
 */
package compat;

import android.util.TypedValue;
import android.widget.TextView;

public final class TextViewAutoSizeHelper {
  public static void setAutoSizeUniform(TextView tv, int min, int max, int step) {
    tv.setAutoSizeTextTypeUniformWithConfiguration(min, max, step, TypedValue.COMPLEX_UNIT_PX);
  }
}
