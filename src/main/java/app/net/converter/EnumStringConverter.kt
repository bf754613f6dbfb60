package app.net.converter

import com.google.gson.annotations.SerializedName
import retrofit2.Converter

/**
 * Writes an enum query or path value as the key its constant carries in @SerializedName (the same
 * key Gson uses), or as its name when it has none.
 */
class EnumStringConverter(private val factory: EnumConverterFactory) : Converter<Enum<*>, String> {
    override fun convert(value: Enum<*>): String {
        return try {
            value.declaringJavaClass.getField(value.name).getAnnotation(SerializedName::class.java)?.value ?: value.name
        } catch (e: NoSuchFieldException) {
            factory.debug.error(e)
            value.name
        }
    }
}
