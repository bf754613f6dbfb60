/*
 * Specializes GsonSerializer for AppConfigCache, passing the given Gson and a matching TypeToken.
 */
package app.config3

import com.google.gson.Gson
import codec.GsonSerializer
import com.google.gson.reflect.TypeToken

class AppConfigCacheAdapter(gson: Gson) :
    GsonSerializer<AppConfigCache>(gson, TypeToken.get(AppConfigCache::class.java))
