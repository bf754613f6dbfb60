package pd

import beldeno.PopupNote
import java.util.Locale

class RemoteBeldeNoFetcher(private val repository: BeldeNoRepository) {
    suspend operator fun invoke(): List<PopupNote> {
        // Only the language part of the default locale is sent.
        val locale = Locale.getDefault().language
        // A null API result gives an empty list, and mapped notes with an empty url are dropped.
        return repository.safeApiGet {
            // App type 2 loads its notes from a separate endpoint
            when {
                repository.appInfo.appType == 2 -> repository.getApi().getLansaVelBeldeNo(locale).await()
                else -> repository.getApi().getBeldeNo(locale).await()
            }
        }?.map { repository.mapper.map(it) }?.filter { it.url.isNotEmpty() }.orEmpty()
    }
}
