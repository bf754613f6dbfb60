package factories

/**
 * The style holder and ground overlay storage that ground overlays and bitmaps are added to.
 */
class BitmapDescriptorFactory(val styleHolder: Any, val contextHolder: Any)
