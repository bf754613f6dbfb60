package listeners;

import android.content.res.Configuration;

import callback.ValueListener;

/**
 * Listeners get the new Configuration on each change; remove with the same instance that was
 * added.
 */
public interface ConfigurationListenerRegistry {
    void addOnConfigurationChangedListener(ValueListener<Configuration> configurationChangedListener);
    void removeOnConfigurationChangedListener(ValueListener<Configuration> configurationChangedListener);
}
