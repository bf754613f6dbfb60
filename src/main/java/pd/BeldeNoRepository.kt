package pd

import app.info.AppInfo
import od.PopupNoteMapper
import datasource.MapDataSource
import app.debug.log.DebugLogger
import apibase.ApiProvider
import apibase.BaseApiRepository

/**
 * Storage, mapper and appInfo are public so the fetcher and saver classes can reach them.
 */
class BeldeNoRepository(
    apiProvider: ApiProvider,
    debug: DebugLogger,
    val storage: MapDataSource,
    val mapper: PopupNoteMapper,
    val appInfo: AppInfo
) : BaseApiRepository(apiProvider, debug)
