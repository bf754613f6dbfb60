package config

import app.windy.network.data.billing.ProductsConfig
import app.windy.network.data.milavio.Milavio
import codec.GsonSerializer
import com.google.gson.Gson
import remote.RemoteData

// type selects the parsed class: 1 - Milavio, 2 - RemoteData, otherwise ProductsConfig
internal class ConfigGsonSource(gson: Gson, type: Int) : GsonSerializer<Any>(
    gson,
    when (type) {
        /**
         * The class is fixed once per instance, so one source only ever parses one type.
         */
        1 -> gn.a_2(Milavio::class.java)
        2 -> gn.a_2(RemoteData::class.java)
        else -> gn.a_2(ProductsConfig::class.java)
    })
