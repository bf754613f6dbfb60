package app.profile

import app.evbevik.cache.EvbevikDrawableCache
import units.UnitsManager

/**
 * Holds two shared dependencies together; it has no behavior of its own.
 */
class SettingsHolder(
    val repository: EvbevikDrawableCache,
    val unitsManager: UnitsManager
)
