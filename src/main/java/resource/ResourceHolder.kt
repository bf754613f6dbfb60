/*
 * Holds a single resource provider, exposed read-only as resourceManager.
 */
package resource

import app.windy.resources.ResourceProvider

class ResourceHolder(val resourceManager: ResourceProvider)
