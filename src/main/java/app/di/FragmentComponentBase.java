/*
 * Abstract type gathering the fragment component's contracts: Hilt's fragment component, the
 * view-model factory entry point and eight screen-level injector interfaces. FragmentComponentImpl
 * extends it and overrides their injection methods.
 */
package app.di;

import browser.BrowserFragmentInjector;
import debugmenu.DebugMenuComponent;
import map.MapViewModelComponent;
import marinainfo.MarinaInfoComponent;
import paywall.PaywallComponent;
import app.search3.FragmentInjector;
import settings.NavigationComponent;
import hilt.WhatsNewFragmentInjector;

public abstract class FragmentComponentBase implements
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.android.components.FragmentComponent, dagger.hilt.internal.GeneratedComponent,
        BrowserFragmentInjector, DebugMenuComponent, MapViewModelComponent, MarinaInfoComponent,
        PaywallComponent, FragmentInjector, NavigationComponent, WhatsNewFragmentInjector {
}
