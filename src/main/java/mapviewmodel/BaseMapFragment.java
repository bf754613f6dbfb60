package mapviewmodel;

import android.os.Bundle;

import android.view.View;

import androidx.core.view.ViewCompat;

import hilt.HiltInjectedFragment;

import app.insets.InsetsAnimationCallback;

import map.MapViewModelComponent;

import wind.hub.ui.main.MapFragment;

/**
 * Hilt fragment base of the map screen: injects MapFragment through the fragment component (as
 * map.MapViewModelComponent) and reports the window insets to it (MapViewContract).
 */
public abstract class BaseMapFragment extends HiltInjectedFragment {
    public BaseMapFragment() {
    }

    public BaseMapFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected final void inject(Object component) {
        ((MapViewModelComponent) component).injectMapFragment((MapFragment) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screen lays its controls out from the system bar (and keyboard) insets.
        InsetsAnimationCallback callback = new InsetsAnimationCallback((MapViewContract) this);
        ViewCompat.setOnApplyWindowInsetsListener(view, callback);
        ViewCompat.setWindowInsetsAnimationCallback(view, callback);
    }
}
