package ui

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import wind.hub.view.webview.WindhubWebView

/**
 * Views are stored typed as Any, so callers must cast before using any view-specific member.
 */
class ProgressWebViewBinding(layout: ConstraintLayout, progressBar: LinearProgressIndicator, toolbar: Toolbar, webView: WindhubWebView) {

  val layout: Any = layout

  val progressBar: Any = progressBar

  val toolbar: Any = toolbar

  val webView: Any = webView
}
