package wind.hub.view.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The in-app browser's web view (R.layout.fragment_browser).
 */
class WindhubWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs)
