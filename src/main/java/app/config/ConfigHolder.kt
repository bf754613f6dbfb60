/*
 * Holds one ConfigStore, exposed through the public store property.
 */
package app.config

import abtests.ConfigStore

class ConfigHolder(
        val store: ConfigStore
)
