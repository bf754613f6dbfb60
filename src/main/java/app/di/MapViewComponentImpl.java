/*
 * Supplies one object, a MapBootstrap, to the map view it injects. The constructor wraps a single
 * SwitchingProvider in DoubleCheck, so the first inject builds the bootstrap and later injects on
 * the same component reuse it.
 */
package app.di;

import dagger.internal.DoubleCheck;
import app.windy.sdk.map.IxnoVoView;

import mapconfig.MapConfig;
import ixnovo.MapBootstrap;

/**
 * Injects IxnoVoView with a MapBootstrap built from singleton-scoped promo and search sources.
 */
public final class MapViewComponentImpl extends MapViewComponentBase {
    public final AppComponent singletonCImpl;
    public javax.inject.Provider<MapBootstrap> mapViewProvider;

    public MapViewComponentImpl(AppComponent singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl,
            ActivityComponentImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        mapViewProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, this));
    }

    @Override
    public final void inject(IxnoVoView view) {
        view.mapBootstrap = mapViewProvider.get();
    }

    public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {

        public final AppComponent singletonCImpl;

        public final MapViewComponentImpl mapViewCImpl;

        public SwitchingProvider(AppComponent singletonCImpl, MapViewComponentImpl mapViewCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.mapViewCImpl = mapViewCImpl;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // mapViewCImpl.singletonCImpl is the object passed in as singletonCImpl, so all three
            // sources come from one app component.
            return (T) new MapBootstrap(new MapConfig(mapViewCImpl.singletonCImpl.promoProvider.get()), singletonCImpl.searchRepositoryProvider.get(), singletonCImpl.promoStoreProvider.get());
        }
    }
}
