/*
 * Puts the Hilt fragment plumbing on a bottom sheet: HiltFragmentState builds the component and
 * wraps the context and inflater, view models come from the component's factory, and attaching
 * injects MarinaInfoFragment through MarinaInfoComponent.
 */
package marina.info.model;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import hilt.HiltFragmentState;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import marinainfo.MarinaInfoComponent;
import wind.hub.ui.marina.info.MarinaInfoFragment;

/**
 * Hilt sheet base that only serves MarinaInfoFragment: injection casts this to that type, so any
 * other subclass fails with ClassCastException.
 */
public abstract class MarinaInfoBaseFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * All component, context and inflater work for this fragment goes through this shared state.
     */
    private final HiltFragmentState hilt = new HiltFragmentState(this);

    public MarinaInfoBaseFragment() {
    }

    @Override
    public final Object generatedComponent() {
        return hilt.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Passes the host's context to HiltFragmentState, which decides what this fragment
        // exposes.
        return hilt.context(super.getContext());
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The platform's default factory is passed in for Hilt's factory to build on.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Unlike the Context overload, this one also runs HiltFragmentState's activity check
        // before injecting.
        hilt.checkSameActivity(activity);
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return hilt.inflater(super.onGetLayoutInflater(savedInstanceState));
    }

    /** Injection happens once per instance, even if both onAttach overloads run. */
    private void inject() {
        // super.getContext() is the host's raw context, not the one returned by this class's
        // override.
        if (hilt.attach(super.getContext())) {
            ((MarinaInfoComponent) generatedComponent()).injectMarinaInfoFragment((MarinaInfoFragment) this);
        }
    }
}
