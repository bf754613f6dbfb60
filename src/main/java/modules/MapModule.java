package modules;

import app.debug.log.DebugLogger;
import app.json.UniversalCacheFactoryImpl;
import app.windy.di.ClientProvider;
import u9.PlacesAddressRepository;
import weather.WeatherModelKeyMapper;

/**
 * The map module AppComponent is built with. AppComponent calls its provides methods in static
 * form, passing the module first where the method is the module's own.
 */
public final class MapModule {

    public static WeatherModelKeyMapper provideKeyMapper(MapModule module) {
        return new WeatherModelKeyMapper();
    }

    public static PlacesAddressRepository provideAuthRepository(ClientProvider clientProvider,
            UniversalCacheFactoryImpl cacheFactory, DebugLogger debug) {
        return new PlacesAddressRepository(clientProvider, cacheFactory, debug);
    }
}
