package context

/**
 * Marks the application context as the owner of map styles built by IxnoVoStyleOptionsFactory.
 */
class AppContext
