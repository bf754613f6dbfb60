/*
 * Contract for adding and removing consumers that are handed a Configuration; each method takes
 * the consumer to add or to remove.
 */
package listeners;

import android.content.res.Configuration;

import androidx.core.util.Consumer;

public interface ConfigurationListenerRegistry {
    void addOnConfigurationChangedListener(Consumer<Configuration> configurationChangedListener);
    void removeOnConfigurationChangedListener(Consumer<Configuration> configurationChangedListener);
}
