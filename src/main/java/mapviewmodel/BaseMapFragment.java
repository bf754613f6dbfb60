package mapviewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import hilt.HiltFragmentState;

import app.location.permission.LocationPermissionFragment;

import map.MapViewModelComponent;

import wind.hub.ui.main.MapFragment;

/**
 * Hilt fragment base of the map screen: injects MapFragment through the fragment component (as
 * map.MapViewModelComponent). Its superclass, LocationPermissionFragment, reports the window
 * insets and the location permission result to it (MapViewContract).
 */
public abstract class BaseMapFragment extends LocationPermissionFragment implements GeneratedComponentManager<Object> {
    private final HiltFragmentState hilt = new HiltFragmentState(this);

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
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        hilt.checkSameActivity(activity);
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return hilt.inflater(super.onGetLayoutInflater(savedInstanceState));
    }

    /** Both location permissions granted: the screen asks for a location fix. */
    @Override
    public void onPermissionsGranted() {
        ((MapViewContract) this).requestLocation();
    }

    /** Injection happens once per instance, even if both onAttach overloads run. */
    private void inject() {
        if (hilt.attach(super.getContext())) {
            ((MapViewModelComponent) generatedComponent()).injectMapFragment((MapFragment) this);
        }
    }
}
