package app.di;

import browser.BrowserFragmentInjector;
import debugmenu.DebugMenuComponent;
import map.MapViewModelComponent;
import marinainfo.MarinaInfoComponent;
import paywall.PaywallComponent;
import app.search3.FragmentInjector;
import settings.NavigationComponent;
import hilt.WhatsNewFragmentInjector;

/**
 * Gathers the per-screen fragment injectors so that one FragmentComponentImpl can inject every
 * listed fragment type.
 */
public abstract class FragmentComponentBase implements ro.a_2.b_2,
        uo.a_2,
        BrowserFragmentInjector, DebugMenuComponent, MapViewModelComponent, MarinaInfoComponent,
        PaywallComponent, FragmentInjector, NavigationComponent, WhatsNewFragmentInjector {
}
