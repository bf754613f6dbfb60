package listeners;

import callback.ValueListener;

/**
 * Listeners receive the trim-memory level as an Integer.
 */
public interface TrimMemoryListenerRegistry {
    void addOnTrimMemoryListener(ValueListener<Integer> listener);
    void removeOnTrimMemoryListener(ValueListener<Integer> listener);
}
