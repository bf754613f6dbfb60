/*
 * Interface whose companion exposes one compile-time integer constant, DEFAULT_VALUE.
 */
package app.common

interface Defaults {
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
