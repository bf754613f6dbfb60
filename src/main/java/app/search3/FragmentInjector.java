/*
 * HiltFragmentBase casts its generated component to this and calls it on first attach.
 */
package app.search3;

import wind.hub.ui.search.SearchAddressFragment;

public interface FragmentInjector {

    void injectFragment(SearchAddressFragment searchAddressFragment);
}
