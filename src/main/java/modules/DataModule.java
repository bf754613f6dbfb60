package modules;

import app.debug.log.DebugLogger;
import app.favorite.domain.FavoriteLocationController;
import app.favorites2.FavoritesManager;
import app.geo.GeoCellGrid;
import app.map.provider.MapProviders;
import app.spot.SpotMapper;
import app.spot.SpotRepository;
import datastore.DataStoreFactory;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import mapcontrols.MapControlsDataStore;

/**
 * Provides the map-controls store, the spot repository and the favourites manager.
 */
public final class DataModule {
    private DataModule() {
    }

    public static MapControlsDataStore provideChatStore(DataStoreFactory dataStoreFactory) {
        return new MapControlsDataStore(dataStoreFactory.getMapControlsStore());
    }

    public static SpotRepository provideFeedApi(MapProviders mapProviders, SpotMapper spotMapper,
            GeoCellGrid geoCellGrid, DebugLogger debug) {
        return new SpotRepository(mapProviders.getSpotRepository(), spotMapper, geoCellGrid, debug);
    }

    /**
     * The favourites manager launches its work in a scope of its own on the IO dispatcher.
     */
    public static FavoritesManager provideCacheWriter(FavoriteLocationController controller) {
        return new FavoritesManager(controller,
                CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())));
    }
}
