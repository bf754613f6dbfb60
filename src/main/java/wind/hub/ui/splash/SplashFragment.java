/*
 * Shows the splash layout and connects it to a SplashViewModel. onCreate gets the view model from
 * the fragment's view-model store, reusing a stored instance or building one with a factory fed by
 * the injected splash dependencies. onViewCreated then observes its state through the view's
 * lifecycle and starts SplashStartTask. onCreate must run first, since both steps in onViewCreated
 * read the viewModel field it sets.
 */
package wind.hub.ui.splash;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.Injector;

import cc.v_2;

import com.lansavel.marine.weather.R;

import di.AppComponent;

import g3.r_2;
import g3.u_2;
import g3.w_2;
import g3.x_2;

import java.util.Objects;

import observer.SplashStateObserver;

import splash.SplashStartTask;
import splash.SplashViewModel;
import splash.SplashViewModelFactory;

import v1.h_2;

import v7.g_2;

public final class SplashFragment extends Fragment {

    public static final int DEFAULT_STATE = 0;
    public SplashViewModel viewModel;

    public SplashFragment() {
        super(R.layout.fragment_splash);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent component = Injector.getInstance().component;
        // Throws NullPointerException if the injector's component has not been set before this
        // fragment is created.
        Objects.requireNonNull(component);
        g_2.i(this, "owner");
        SplashViewModelFactory factory = new SplashViewModelFactory(component.modules.splashDependencies);
        x_2 viewModelStore = getViewModelStore();
        String canonicalName = SplashViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<SplashViewModel> viewModelClass = SplashViewModel.class;
        // There is one key per class, e.g.
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:splash.SplashViewModel"; the null check
        // above is needed because a local or anonymous class has no canonical name to build it
        // from.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        // Reuse the stored view model, or create one with the factory and store it
        r_2 viewModel = viewModelStore.a.get(key);
        if (viewModelClass.isInstance(viewModel)) {
            if ((Object) factory instanceof w_2) {
                ((w_2) (Object) factory).b(viewModel);
            }
        } else {
            viewModel = (Object) factory instanceof u_2 ? ((u_2) (Object) factory).c(key, SplashViewModel.class) : factory.a(SplashViewModel.class);
            // Storing under the key replaces any earlier entry; that entry failed the type check,
            // so it is not a SplashViewModel, and it gets m() before being dropped.
            r_2 oldViewModel = viewModelStore.a.put(key, viewModel);
            if (oldViewModel != null) {
                oldViewModel.m();
            }
        }
        g_2.g(viewModel, "ViewModelProvider(owner, factory).get(SplashViewModel::class.java)");
        this.viewModel = (SplashViewModel) viewModel;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        g_2.i(view, "view");
        super.onViewCreated(view, savedInstanceState);
        SplashViewModel splashViewModel = this.viewModel;
        SplashViewModel splashViewModel2 = null;
        if (splashViewModel == null) {
            g_2.z("viewModel");
            splashViewModel = null;
        }
        // Observing with the view lifecycle owner ties the observer to this view, so a recreated
        // view registers a fresh observer.
        splashViewModel.state.e(getViewLifecycleOwner(), new SplashStateObserver(this));

        SplashViewModel splashViewModel3 = this.viewModel;
        if (splashViewModel3 == null) {
            g_2.z("viewModel");
        } else {
            splashViewModel2 = splashViewModel3;
        }
        v_2.C(h_2.k(splashViewModel2), null, null, new SplashStartTask(splashViewModel2, null), 3, null);
    }
}
