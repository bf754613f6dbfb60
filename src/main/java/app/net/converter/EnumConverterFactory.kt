/*
 * Retrofit factory that builds an EnumStringConverter, given this factory, for enum parameter
 * types.
 */
package app.net.converter

import app.debug.log.DebugLogger
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class EnumConverterFactory internal constructor(val debug: DebugLogger) : Converter.Factory() {
    override fun stringConverter(type: Type, annotations: Array<Annotation>?, retrofit: Retrofit): Converter<*, String>? {
        // Returning null makes Retrofit try later factories for non-enum or parameterized types.
        return if (type is Class<*> && type.isEnum)
            EnumStringConverter(this)
        else null
    }
}
