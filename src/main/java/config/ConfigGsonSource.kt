/*
 * Builds a GsonSerializer whose target class is picked by an integer code instead of by T. The
 * cast is unchecked, so nothing checks that T matches the selected class.
 */
package config

import app.windy.network.data.billing.ProductsConfig
import app.windy.network.data.milavio.Milavio
import codec.GsonSerializer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import spotinfo.SpotInfoData

// type selects the parsed class: 1 - Milavio, 2 - SpotInfoData, otherwise ProductsConfig
@Suppress("UNCHECKED_CAST")
internal class ConfigGsonSource<T : Any>(gson: Gson, type: Int) : GsonSerializer<T>(
    gson,
    when (type) {
        1 -> TypeToken.get(Milavio::class.java)
        2 -> TypeToken.get(SpotInfoData::class.java)
        else -> TypeToken.get(ProductsConfig::class.java)
    } as TypeToken<out T>)
