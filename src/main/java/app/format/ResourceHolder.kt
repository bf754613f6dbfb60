package app.format

import app.windy.resources.ResourceProvider

/**
 * 资源 holder
 */
class ResourceHolder constructor(
    val resourceManager: ResourceProvider,
)
