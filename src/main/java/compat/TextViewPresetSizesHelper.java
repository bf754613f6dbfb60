/*
 * Restricts text auto-sizing to a preset list of sizes, each read as pixels.
 */
package compat;

import android.util.TypedValue;
import android.widget.TextView;

public final class TextViewPresetSizesHelper {
  public static void setAutoSizePresetSizes(TextView v, int[] sizes) {
    v.setAutoSizeTextTypeUniformWithPresetSizes(sizes, TypedValue.COMPLEX_UNIT_PX);
  }
}
