package api

/**
 * Tells ApiFactory which server (ApiType) to call; it is asked on every api access.
 */
interface ApiTypeProvider {
    fun getApiType(): ApiType
}
