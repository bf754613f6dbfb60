/*
 * Converts values to UTF-8 JSON bytes and back with Gson, using the stored type token in both
 * directions so generic type arguments are kept when parsing.
 */
package codec

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.StringReader

abstract class GsonSerializer<Value : Any>(
    val gson: Gson,
    val typeToken: TypeToken<out Value>
) : Serializer<Value> {

    final override fun serialize(value: Value): ByteArray {
        val json: String = gson.toJson(
            value,
            typeToken.type
        )
        return json.toByteArray(Charsets.UTF_8)
    }

    /**
     * The parameter is nullable only to match the interface; a null array throws
     * NullPointerException before any parsing.
     */
    final override fun deserialize(data: ByteArray?): Value {
        val json: String = String(
            data!!,
            Charsets.UTF_8
        )
        return gson.fromJson(
            StringReader(json),
            typeToken.type
        )
    }
}
