package hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The Hilt-style base that the plain fragments' bases (map, browser, debug menu, paywall) extend:
 * it builds the fragment component, wraps the context, takes view models from the component's
 * factory, and hands the component once to the subclass's inject.
 */
public abstract class HiltInjectedFragment extends Fragment implements GeneratedComponentManager<Object> {
    private final HiltFragmentState hilt = new HiltFragmentState(this);

    public HiltInjectedFragment() {
    }

    public HiltInjectedFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /** Injects the fields of this fragment from its fragment component. */
    protected abstract void inject(Object component);

    @Override
    public final Object generatedComponent() {
        return hilt.generatedComponent();
    }

    @Override
    public final Context getContext() {
        return hilt.context(super.getContext());
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectOnce();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        hilt.checkSameActivity(activity);
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return hilt.inflater(super.onGetLayoutInflater(savedInstanceState));
    }

    /** Injection happens once per instance, even if both onAttach overloads run. */
    private void injectOnce() {
        if (hilt.attach(super.getContext())) {
            inject(generatedComponent());
        }
    }
}
