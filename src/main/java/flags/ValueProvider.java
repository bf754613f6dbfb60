package flags;

/**
 * Supplies one settings value.
 */
public interface ValueProvider {
    Object getSettings();
}
