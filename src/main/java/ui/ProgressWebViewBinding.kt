/*
 * Holds the browser screen's layout root, progress bar, toolbar and web view so callers reach them
 * through one object; it only stores the views and does no lookup or inflation.
 */
package ui

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import wind.hub.view.webview.WindhubWebView

/**
 * Views of R.layout.fragment_browser, bound by hand in BrowserFragment.onCreateView.
 */
class ProgressWebViewBinding(layout: ConstraintLayout, progressBar: LinearProgressIndicator, toolbar: Toolbar, webView: WindhubWebView) {

  val layout: ConstraintLayout = layout

  val progressBar: LinearProgressIndicator = progressBar

  val toolbar: Toolbar = toolbar

  val webView: WindhubWebView = webView
}
