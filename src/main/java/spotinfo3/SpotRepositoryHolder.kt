package spotinfo3

import spotinfo2.SpotMetaDataRepository

/**
 * Holds the repository passed to getMetaData.
 */
class SpotRepositoryHolder(val repository: SpotMetaDataRepository)
