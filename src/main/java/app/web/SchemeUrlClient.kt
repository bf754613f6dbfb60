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
        }
        // Returns false for every URL, so the WebView still loads weatherapp links after notifying
        // the listener.
        return false
    }
}
