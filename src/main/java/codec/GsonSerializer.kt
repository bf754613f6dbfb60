package codec

import com.google.gson.Gson
import encoding.CharsetHolder
import java.io.StringReader
import types.TypeWrapper

abstract class GsonSerializer<Value : Any>(
    val gson: Gson,
    val typeToken: TypeWrapper<Value>
) : Serializer<Value> {

    /**
     * The stored type is passed so Gson keeps generic type arguments that the runtime class of
     * value would lose.
     */
    final override fun serialize(value: Value): ByteArray {
        val json: String = gson.toJson(
            value,
            typeToken.type
        )
        return json.toByteArray(CharsetHolder.charset)
    }

    /**
     * Null data fails with NullPointerException; the bytes are decoded with the same charset
     * serialize uses.
     */
    final override fun deserialize(data: ByteArray?): Value {
        val json: String = String(
            data!!,
            CharsetHolder.charset
        )
        return gson.fromJson(
            StringReader(json),
            typeToken.type
        )
    }
}
