package app.web

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class SchemeUrlClient : WebViewClient() {

    var linkListener: LinkListener? = null

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.scheme == "weatherapp") {
            val refScreen = uri.getQueryParameter("ref_screen") ?: "web_link"
            linkListener?.onLinkClicked(refScreen)
            return true
        }
        // Returns false for every other URL, so the WebView loads it itself; weatherapp links are
        // handled above after notifying the listener.
        return false
    }
}
