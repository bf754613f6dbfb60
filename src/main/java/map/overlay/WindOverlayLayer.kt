/*
 * Draws a world-wide wind image as two ground overlays, one for each longitude half, on the map
 * stored in the map field. Callers must set map and both bitmaps before calling updateOverlays.
 * The first complete call creates both overlays with this layer's zIndex. Later calls give the
 * existing overlays new bitmaps and rebind their bounds. removeOverlays clears the overlays'
 * listeners but keeps the references.
 */
package map.overlay

import android.graphics.Bitmap
import ixnovo.MapController
import app.map.geo.WindyLatLngBounds
import mapobjects.MapLayer
import me.InternalGroundOverlayOptions as GroundOverlayOptions
import model.WindyBitmapDescriptorFactory
import model.WindyGroundOverlay

/**
 * Contains the two map overlays and an API to initialize/update/remove them.
 */
class WindOverlayLayer(
    val bitmapDescriptorFactory: WindyBitmapDescriptorFactory
) : MapLayer(1.0f, 6) {
  
  var map: MapController? = null
  
  var leftBitmap: Bitmap? = null
  var rightBitmap: Bitmap? = null
  
  var leftOverlay: WindyGroundOverlay? = null
  var rightOverlay: WindyGroundOverlay? = null
  
  /**
   * The ±85.05113 latitude is the Web Mercator cutoff, so each half covers the full map height.
   */
  var leftBounds: WindyLatLngBounds =
    WindyLatLngBounds(-180f, 85.05113f, 0f, -85.05113f)
  
  var rightBounds: WindyLatLngBounds =
    WindyLatLngBounds(0f, 85.05113f, 180f, -85.05113f)
  
  fun updateOverlays() {
    // Returns without changes until map and both bitmaps are set.
    val map = this.map ?: return
    val leftBitmap = this.leftBitmap ?: return
    val rightBitmap = this.rightBitmap ?: return
    
    val leftOverlay = this.leftOverlay
    val rightOverlay = this.rightOverlay
    
    // Reuse existing overlays by replacing their source bitmaps and bounds
    if (leftOverlay != null && rightOverlay != null) {
      val leftBitmapDescriptor = bitmapDescriptorFactory.fromBitmap(leftBitmap)
      leftOverlay.internal.copyFrom(leftBitmapDescriptor.internal)
      leftOverlay.internal.bindCameraListener(leftBounds)
      
      val rightBitmapDescriptor = bitmapDescriptorFactory.fromBitmap(rightBitmap)
      rightOverlay.internal.copyFrom(rightBitmapDescriptor.internal)
      rightOverlay.internal.bindCameraListener(rightBounds)
    } else {
      // Left overlay uses -180 to 0 longitude. Right overlay uses 0 to 180 longitude.
      val leftBitmapDescriptor = bitmapDescriptorFactory.fromBitmap(leftBitmap)
      val rightBitmapDescriptor = bitmapDescriptorFactory.fromBitmap(rightBitmap)
      // Runs whenever either overlay is missing, so both are created anew even if one already
      // exists.
      val leftJob = GroundOverlayOptions(
          image = leftBitmapDescriptor.internal,
          bounds = leftBounds,
          transparency = opacity,
          zIndex = zIndex
      )
      
      this.leftOverlay = WindyGroundOverlay(
          map.internalMap.createFeature(leftJob)
      )
      
      val rightJob = GroundOverlayOptions(
          image = rightBitmapDescriptor.internal,
          bounds = rightBounds,
          transparency = opacity,
          zIndex = zIndex
      )
      
      this.rightOverlay = WindyGroundOverlay(map.internalMap.createFeature(rightJob))
    }
  }
  
  fun removeOverlays() {
    // The overlay references stay set, so a later updateOverlays reuses them instead of creating
    // new ones.
    leftOverlay?.apply {
      internal.clearListeners()
    }
    
    rightOverlay?.apply {
      internal.clearListeners()
    }
  }
  
}
