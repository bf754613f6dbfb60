/*
 * Builds one Retrofit implementation of Api per ApiType and caches it. Each read of api returns
 * the one for apiTypeProvider's current type. The first read for a type creates an OkHttp client
 * with 10 s timeouts and AppHeadersInterceptor, then a Retrofit instance on that type's base url.
 */
package api

import app.converters.StoreNameConverter
import app.debug.log.DebugLogger
import app.net.converter.EnumConverterFactory
import md.AppHeadersInterceptor
import md.AppInfoProvider
import calladapter.ErrorCallAdapterFactory
import okhttp3.OkHttpClient
import apibase.ApiProvider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiFactory(
    private val userDataProvider: AppInfoProvider,
    private val apiTypeProvider: ApiTypeProvider,
    private val clientFactory: StoreNameConverter,
    private val debug: DebugLogger
) : ApiProvider {

    // One Api instance per base url
    private val instances = mutableMapOf<ApiType, Api>()

    override val api: Api
        get() {
            val type = apiTypeProvider.getApiType()
            // If the provider switches type, the next read picks or builds another instance, and
            // earlier ones stay cached. A type's base url, including its system property override,
            // is read only when its instance is first built.
            var api = instances[type]
            if (api == null) {
                val client = OkHttpClient.Builder().apply {
                    // A stalled connect, read or write fails the request after 10 s (OkHttp's
                    // default) instead of waiting indefinitely.
                    connectTimeout(10, TimeUnit.SECONDS)
                    readTimeout(10, TimeUnit.SECONDS)
                    writeTimeout(10, TimeUnit.SECONDS)
                    addInterceptor(AppHeadersInterceptor(userDataProvider, clientFactory))
                    debug.clear()
                }.build()

                val retrofit = Retrofit.Builder()
                    .baseUrl(type.baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addConverterFactory(EnumConverterFactory(debug))
                    .addCallAdapterFactory(ErrorCallAdapterFactory())
                    .build()

                api = retrofit.create(Api::class.java)
                instances[type] = api
            }
            return api
        }
}
