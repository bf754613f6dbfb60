/*
 * Keeps a map from currency code to a locale whose currency format uses that code, filled in the
 * background from NumberFormat's available locales. load and clear each launch a coroutine in the
 * given scope and return at once. The shared mutex keeps them from touching the HashMap at the
 * same time.
 */
package currency.locale

import java.text.NumberFormat
import java.util.HashMap
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CurrencyLocaleMap(
    private val scope: CoroutineScope,
) {

    private val localeMap = HashMap<String, Locale>()
    private val mutex = Mutex()

    fun clear() {
        scope.launch {
            mutex.withLock {
                localeMap.clear()
            }
        }
    }

    fun load() {
        scope.launch {
            mutex.withLock {
                val availableLocales = NumberFormat.getAvailableLocales()
                val availableLocalesCount = availableLocales.size
                // Locales are split into about ten chunks that are resolved in parallel
                val chunkSize = ceil(availableLocalesCount / 10f).toInt()

                // For 25 locales, chunkSize is ceil(2.5) = 3 and chunks start at 0, 3, ..., 24.
                // leftLocales shrinks the last chunk to min(1, 3) = 1, so toIndex stops at 25.
                var leftLocales = availableLocalesCount

                val jobs = ArrayList<Deferred<Map<String, Locale>>>()
                for (fromIndex in 0 until availableLocalesCount step chunkSize) {
                    val toIndex = fromIndex + min(leftLocales, chunkSize)
                    val chunk = availableLocales.slice(fromIndex until toIndex)

                    val job = async {
                        collectCurrencies(chunk)
                    }
                    jobs.add(job)

                    leftLocales -= chunkSize
                }

                // Results merge in chunk order, so for a code shared by several locales the one
                // latest in the available order wins. Entries from an earlier load are
                // overwritten, not removed.
                jobs.awaitAll().forEach { locales ->
                    localeMap.putAll(locales)
                }
            }
        }
    }

    private fun collectCurrencies(locales: List<Locale>): Map<String, Locale> {
        return locales.mapNotNull { locale ->
            val format = NumberFormat.getCurrencyInstance(locale)
            // Locales whose currency format reports no currency are dropped.
            val currencyCode = format.currency?.currencyCode ?: return@mapNotNull null
            currencyCode to locale
        }.toMap()
    }
}
