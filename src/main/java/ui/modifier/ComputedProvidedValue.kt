package ui.modifier

/**
 * A [ProvidedValue] whose default value is created by the given factory.
 */
class ComputedProvidedValue<T>(
    defaultFactory: () -> T
) : ProvidedValue<T>(defaultFactory)
