/*
 * Keeps one ClientWrapper per class in a map guarded by synchronized; the abstract createClient
 * runs later, on that wrapper's first getClient call.
 */
package app.windy.di

abstract class ClientProvider {
    @Suppress("UNCHECKED_CAST")
    fun <T> getWrapper(clazz: Class<T>): ClientWrapper<T> = synchronized(wrappers) { wrappers.getOrPut(clazz) {
        ClientWrapper<T> {
            createClient(clazz)
        }
    } } as ClientWrapper<T>


    abstract suspend fun <T> createClient(clazz: Class<T>): T

    private val wrappers: MutableMap<Class<*>, ClientWrapper<*>> = mutableMapOf()
}
