/*
 * Subtracts a rectangle from a canvas clip; the canvas comes last, after the four edges.
 */
package compat;

import android.graphics.Canvas;

public final class CanvasClipHelper {
  public static boolean clipOutRect(float left, float top, float right, float bottom, Canvas canvas) {
    return canvas.clipOutRect(left, top, right, bottom);
  }
}
