/*
 * Passes each WebView progress update to progressListener after the default handling, and does
 * nothing when the listener is null.
 */
package app.web

import android.webkit.WebChromeClient
import android.webkit.WebView

class ProgressChromeClient : WebChromeClient() {

    var progressListener: ProgressListener? = null

    override fun onProgressChanged(view: WebView?, progress: Int) {
        super.onProgressChanged(view, progress)
        progressListener?.onProgress(progress)
    }
}
