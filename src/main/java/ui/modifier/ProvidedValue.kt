/*
 * Sealed key carrying a factory for its default value.
 */
package ui.modifier

sealed class ProvidedValue<T>(
    val defaultFactory: () -> T
)
