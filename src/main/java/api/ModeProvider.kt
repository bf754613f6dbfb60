package api

/**
 * An ApiTypeProvider that names its server as a mode.
 */
interface ModeProvider : ApiTypeProvider {
    fun getMode(): ApiType

    override fun getApiType(): ApiType = getMode()
}
