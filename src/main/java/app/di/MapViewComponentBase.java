package app.di;

import ixnovo.MapViewInjector;

/**
 * Contract for MapViewComponentImpl, which injects IxnoVoView through MapViewInjector.
 */
public abstract class MapViewComponentBase implements MapViewInjector, uo.a_2 {
}
