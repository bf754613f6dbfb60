/*
 * Downloads popup notes for the device language from the endpoint chosen by app type, maps them,
 * and keeps only those with a URL.
 */
package pd

import app.info.AppType
import beldeno.PopupNote
import java.util.Locale

class RemoteBeldeNoFetcher(private val repository: BeldeNoRepository) {
    suspend operator fun invoke(): List<PopupNote> {
        // Only the language code is sent, e.g. "en", without any region.
        val locale = Locale.getDefault().language
        // A null result from safeApiGet ends as an empty list.
        return repository.safeApiGet {
            // App type 2 loads its notes from a separate endpoint
            when {
                repository.appInfo.appType == AppType.LANSAVEL -> repository.api.getLansaVelBeldeNo(locale).await()
                else -> repository.api.getBeldeNo(locale).await()
            }
        }?.map { repository.mapper.map(it) }?.filter { it.url.isNotEmpty() }.orEmpty()
    }
}
