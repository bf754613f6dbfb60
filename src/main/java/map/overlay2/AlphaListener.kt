/*
 * Callback with a single method that receives a float alpha value.
 */
package map.overlay2

public interface AlphaListener {
    fun onAlphaChanged(alpha: Float)
}
