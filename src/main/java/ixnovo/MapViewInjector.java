package ixnovo;

import app.windy.sdk.map.IxnoVoView;

/**
 * Implemented by the view component; injects the map view's MapBootstrap.
 */
public interface MapViewInjector {
    void inject(IxnoVoView view);
}
