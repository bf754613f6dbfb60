/*
 * Sends the fragment's context, layout inflater and view-model factory through one
 * HiltFragmentState, and tries injection from both onAttach overloads. Each overload calls super
 * first and then the shared inject step; the state's attach result decides whether the component
 * is called.
 */
package settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import hilt.HiltFragmentState;

import wind.hub.ui.settings.SettingsFragment;

/**
 * Hilt fragment base of SettingsFragment (a preference screen that SettingsContainer's
 * FragmentContainerView creates): it injects the fragment once through NavigationComponent and
 * gives it the Hilt view-model factory. Like hilt/HiltFragmentBase, it serves only that subclass.
 */
public abstract class SettingsFragmentBase extends PreferenceFragmentCompat implements GeneratedComponentManager<Object> {
    /**
     * Built with this fragment; every override below reads it.
     */
    private final HiltFragmentState hilt = new HiltFragmentState(this);

    @Override
    public final Object generatedComponent() {
        return hilt.generatedComponent();
    }

    @Override
    public Context getContext() {
        return hilt.context(super.getContext());
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The state's activity check runs before injection is tried.
        hilt.checkSameActivity(activity);
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wraps the inflater super produces, so views are inflated through the state's context.
        return hilt.inflater(super.onGetLayoutInflater(savedInstanceState));
    }

    private void inject() {
        // Injection runs only when attach returns true. The cast to SettingsFragment fails for any
        // other subclass.
        if (hilt.attach(super.getContext())) {
            ((NavigationComponent) generatedComponent()).injectSettingsFragment((SettingsFragment) this);
        }
    }
}
