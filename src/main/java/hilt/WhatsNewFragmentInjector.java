/*
 * Injection contract that HiltFragmentBase casts its generated component to in order to inject a
 * WhatsNewFragment.
 */
package hilt;

import wind.hub.ui.whatsnew.WhatsNewFragment;

public interface WhatsNewFragmentInjector {
    void inject(WhatsNewFragment whatsNewFragment);
}
