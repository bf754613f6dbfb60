package workers;

import app.debug.log.DebugLogger;
import app.map.provider.MapProviders;
import u8.FavoriteLocationRepository;

/**
 * Provides the favourite-locations repository over the app database's favourite table.
 */
public final class WorkerModule {
    private WorkerModule() {
    }

    public static FavoriteLocationRepository provideCacheStore(MapProviders mapProviders, DebugLogger debug) {
        return new FavoriteLocationRepository(mapProviders.getFavoriteRepository(), debug);
    }
}
