package app.config3

import com.google.gson.Gson
import codec.GsonSerializer
import types.TypeReference

/**
 * Gson serializer bound to AppConfigCache through its class type reference.
 */
class AppConfigCacheAdapter(gson: Gson) :
    GsonSerializer<AppConfigCache>(gson, TypeReference<AppConfigCache>(AppConfigCache::class.java))
