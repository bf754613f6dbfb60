package browser;

import wind.hub.ui.browser.BrowserFragment;

/**
 * Implemented by the fragment component; app.ui.BaseFragment casts its component to this type.
 */
public interface BrowserFragmentInjector {
    void injectBrowserFragment(BrowserFragment browserFragment);
}
