package modules;

import app.analytics.AnalyticsMapper;
import app.camera.CameraPositionKeys;
import app.debug.log.DebugLogger;
import app.favorite.domain.FavoriteLocationController;
import datastore.DataStoreFactory;
import sync.FavoriteSyncRepository;
import u8.FavoriteLocationRepository;

/**
 * Provides the camera-position store and the favourites controller. Where a provides method is the
 * module's own, the module instance is passed first.
 */
public final class StorageModule {
    private StorageModule() {
    }

    public static CameraPositionKeys provideAuthProvider(AnalyticsMapper module,
            DataStoreFactory dataStoreFactory) {
        return new CameraPositionKeys(dataStoreFactory.getCameraPositionStore());
    }

    public static FavoriteLocationController provideCacheReader(FavoriteLocationRepository repository,
            FavoriteSyncRepository syncRepository, DebugLogger debug) {
        return new FavoriteLocationController(repository, syncRepository, debug);
    }

    public static FavoriteSyncRepository provideCacheManager(DebugLogger debug) {
        return new FavoriteSyncRepository(debug);
    }
}
