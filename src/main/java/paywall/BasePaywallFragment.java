package paywall;

import hilt.HiltInjectedFragment;

/**
 * Hilt fragment base of PaywallFragment, as hilt/HiltFragmentBase is for WhatsNewFragment: it
 * builds the fragment component, wraps the context and takes view models from the component's
 * factory.
 */
public abstract class BasePaywallFragment extends HiltInjectedFragment {
    public BasePaywallFragment() {
    }

    @Override
    protected final void inject(Object component) {
        ((PaywallComponent) component).injectPaywallFragment();
    }
}
