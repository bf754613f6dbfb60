package pd

import datasource.MapItemPredicate

/**
 * Wraps the predicate storage used by the shown-status fetcher and updater.
 */
class ShownBeldeNoRepository(val storage: MapItemPredicate)
