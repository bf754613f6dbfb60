/*
 * A static provider wraps the factory's what's-new store in a WhatsNewDataStore; the private
 * constructor keeps the module itself from being instantiated.
 */
package modules;

import app.analytics.AnalyticsMapper;
import app.whatsnew.WhatsNewDataStore;
import datastore.DataStoreFactory;

/**
 * Provides the what's-new store.
 */
public final class AuthStoreModule {
    private AuthStoreModule() {
    }

    public static WhatsNewDataStore provideAuthStore(AnalyticsMapper module,
            DataStoreFactory dataStoreFactory) {
        return new WhatsNewDataStore(dataStoreFactory.getWhatsNewStore());
    }
}
