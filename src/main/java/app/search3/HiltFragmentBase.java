/*
 * Bottom-sheet dialog fragment base tied into Hilt. On attach it wraps the framework context,
 * lazily creates a FragmentComponentManager, and casts the component to FragmentInjector to inject
 * itself. getContext and onGetLayoutInflater hand out component-wrapped contexts, and the default
 * ViewModel factory goes through DefaultViewModelFactories. contextWrapper and injected stay set
 * across attaches, so the wrapper is built and injection runs only on the first one.
 */
package app.search3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import bottomsheet.BaseSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import wind.hub.ui.search.SearchAddressFragment;

public abstract class HiltFragmentBase extends BaseSheetDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Null until initializeComponentContext first runs, then reused for the fragment's lifetime.
     */
    public ContextWrapper contextWrapper;

    /**
     * Set from FragmentGetContextFix; when true, getContext keeps returning the wrapper even after
     * the framework context is gone.
     */
    public boolean hasHiltContext;

    public final Object componentLock = new Object();

    public volatile FragmentComponentManager componentManager;

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock, so concurrent callers share one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null only while detached and the flag is unset; otherwise the wrapper is ensured and
        // returned.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (contextWrapper == null) {
            // Built once from the first attached context; later attaches reuse it.
            Context superContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both onAttach overloads can run for one attach, so this flag makes injection happen
        // once. The cast needs this instance to be a SearchAddressFragment, or it throws
        // ClassCastException.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((SearchAddressFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflater is cloned around a wrapper context so views inflated through it see this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = contextWrapper;
        // A second attach to a different activity fails, since the wrapper and component were
        // built for the first one.
        Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((SearchAddressFragment) this);
        }
    }
}
