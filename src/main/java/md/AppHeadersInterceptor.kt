/*
 * Adds app and device identity to each outgoing OkHttp request. The provider's user ID goes into a
 * query parameter, and the other values go into request headers.
 */
package md

import app.converters.StoreNameConverter
import okhttp3.Interceptor
import okhttp3.Response

class AppHeadersInterceptor(
    private val provider: AppInfoProvider,
    storeNameMapper: StoreNameConverter,
) : Interceptor {
    /**
     * The store name is converted lazily on the first request, and that value is reused for later
     * requests.
     */
    private val storeName by lazy {
        storeNameMapper.convert(provider.appStoreName)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // addQueryParameter appends, so a URL that already has userID ends up carrying it twice.
        val url = request.url.newBuilder()
            .addQueryParameter("userID", provider.userId)
            .build()
        val newRequest = request.newBuilder().apply {
            url(url)
            // addHeader adds values next to any existing header of the same name instead of
            // replacing it.
            addHeader("App-Version", provider.appVersion)
            addHeader("App-Platform", "android")
            addHeader("App-Device", provider.device)
            addHeader("App-Locale", provider.locale)
            addHeader("App-Store", storeName)
            addHeader("App-Identifier", provider.appIdentifier)
        }.build()
        return chain.proceed(newRequest)
    }
}
