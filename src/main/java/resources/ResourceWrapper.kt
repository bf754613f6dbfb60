/*
 * Keeps a private ResourceProvider reference and has no members of its own.
 */
package resources

import app.windy.resources.ResourceProvider

class ResourceWrapper(private val resourceManager: ResourceProvider)
