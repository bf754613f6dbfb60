/*
 * Contract for adding and removing consumers that are handed an Integer trim-memory level.
 */
package listeners;

import androidx.core.util.Consumer;

public interface TrimMemoryListenerRegistry {
    void addOnTrimMemoryListener(Consumer<Integer> listener);
    void removeOnTrimMemoryListener(Consumer<Integer> listener);
}
