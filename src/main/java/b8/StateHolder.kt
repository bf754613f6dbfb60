/*
 * Wraps one ResourceState in a class whose single property is read-only.
 */
package b8

class StateHolder<T>(
    val state: ResourceState<T>
)
