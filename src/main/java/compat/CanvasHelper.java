/*
 * Asks a canvas whether a rectangle lies wholly outside its clip, with the canvas passed last.
 */
package compat;

import android.graphics.Canvas;

public final class CanvasHelper {
  public static boolean quickReject(float left, float top, float right, float bottom, Canvas canvas) {
    return canvas.quickReject(left, top, right, bottom);
  }
}
