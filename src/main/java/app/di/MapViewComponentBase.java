package app.di;

import ixnovo.MapViewInjector;

/**
 * Contract for MapViewComponentImpl, which injects IxnoVoView through MapViewInjector.
 */
public abstract class MapViewComponentBase implements MapViewInjector,
        dagger.hilt.android.components.ViewComponent, dagger.hilt.internal.GeneratedComponent {
}
