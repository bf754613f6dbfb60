/*
 * Shows a WebView screen whose URL and title come from BrowserViewModel, and whose views are found
 * by hand after inflation. The injected URL and Chrome clients call back into this fragment only
 * between onStart and onStop. Clicked links become navigation events, and load progress drives the
 * progress bar.
 */
package wind.hub.ui.browser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.callback.Action
import ui.ProgressWebViewBinding
import app.debug.log.DebugLogger
import app.ui.BaseFragment
import app.ui.FeatureViewModel
import marina.info.model.OpenUrl as OpenUrlEvent
import app.web.LinkListener
import app.web.ProgressChromeClient
import app.web.ProgressListener
import app.web.SchemeUrlClient as LansavelUrlClient
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.lansavel.marine.weather.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import wind.hub.view.webview.WindhubWebView

@AndroidEntryPoint
internal class BrowserFragment : BaseFragment(), LinkListener, ProgressListener {
    @Inject lateinit var webViewClient: LansavelUrlClient
    @Inject lateinit var webClient: ProgressChromeClient
    @Inject lateinit var debug: DebugLogger

    init {
        FeatureViewModel::class
    }

    private val viewModel by viewModels<BrowserViewModel>()

    /**
     * This is non-null only from onCreateView to onDestroyView, so each `!!` throws if it is used
     * outside that window.
     */
    private var binding: ProgressWebViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The debug log is cleared on every fragment creation, including recreation after a
        // configuration change.
        debug.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_browser, container, false)
        // Id of the child view looked up last, reported if it is missing
        var missingId = R.id.progress_bar
        val progressBar = ViewBindings.findChildViewById<LinearProgressIndicator>(view, R.id.progress_bar)
        if (progressBar != null) {
            // If the progress bar is found but the toolbar is missing, the exception names the
            // toolbar.
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                missingId = R.id.webview
                val webView = ViewBindings.findChildViewById<WindhubWebView>(view, R.id.webview)
                if (webView != null) {
                    // The cast assumes the layout root is a ConstraintLayout; any other root
                    // throws ClassCastException.
                    val root = view as ConstraintLayout
                    binding = ProgressWebViewBinding(root, progressBar, toolbar, webView)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // This drops the views when they are destroyed but the fragment stays alive, for example
        // on the back stack.
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // Listeners are attached only while the fragment is started, and onStop clears them so no
        // callback reaches a stopped fragment.
        webViewClient.linkListener = this
        webClient.progressListener = this
    }

    override fun onStop() {
        super.onStop()

        webViewClient.linkListener = null
        webClient.progressListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // JavaScript and DOM storage are enabled before the URL observer below loads any page.
        binding!!.webView.settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
        }
        binding!!.webView.webViewClient = webViewClient
        binding!!.webView.webChromeClient = webClient

        // LiveData re-delivers the last URL to a new view, so the page loads again after view
        // recreation.
        viewModel.urlLiveData.observe(viewLifecycleOwner) { url ->
            binding!!.webView.loadUrl(url)
        }
        viewModel.titleLiveData.observe(viewLifecycleOwner) { title ->
            binding!!.toolbar.title = title
        }
        // Only OpenMenu reloads the page; a null from take() is ignored, and any other action is
        // only logged.
        viewModel.actionsLiveData.observe(viewLifecycleOwner) { action ->
            when (val event = action.take()) {
                is Action.OpenMenu -> {
                    binding!!.webView.reload()
                }
                null -> {}
                else -> {
                    debug.warn("Action not implemented: $event")
                }
            }
        }
        // The toolbar navigation icon reloads the page instead of navigating back.
        binding!!.toolbar.setNavigationOnClickListener {
            binding!!.webView.reload()
        }
    }

    /**
     * The web view is reloaded after navigating, so its current page is refreshed.
     */
    override fun onLinkClicked(link: String) {
        val event = OpenUrlEvent(link, "")
        findNavController().navigate(event)

        binding!!.webView.reload()
    }

    override fun onPageFinished() {}

    override fun onProgress(progress: Int) {
        // At 100 the bar becomes INVISIBLE, which keeps its layout space. At 42 the progress is
        // set to 42 and the bar is shown if it was hidden.
        if (progress >= 100) {
            binding!!.progressBar.visibility = View.INVISIBLE
        } else {
            binding!!.progressBar.progress = progress
            binding!!.progressBar.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
        }
    }
}
