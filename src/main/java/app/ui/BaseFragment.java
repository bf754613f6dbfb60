package app.ui;

import hilt.HiltInjectedFragment;

import browser.BrowserFragmentInjector;
import wind.hub.ui.browser.BrowserFragment;

/**
 * Hilt fragment base that only serves BrowserFragment: injection casts this to that type, so any
 * other subclass fails with ClassCastException.
 */
public abstract class BaseFragment extends HiltInjectedFragment {
    public BaseFragment() {
    }

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected final void inject(Object component) {
        ((BrowserFragmentInjector) component).injectBrowserFragment((BrowserFragment) this);
    }
}
