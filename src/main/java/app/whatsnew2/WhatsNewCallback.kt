/*
 * Single-method listener that WhatsNewInteractor.load calls with a Success result.
 */
package app.whatsnew2

interface WhatsNewCallback {
    fun onResult(result: WhatsNewResult)
}
