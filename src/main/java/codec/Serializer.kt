/*
 * Contract for turning a value into bytes and bytes back into a value.
 */
package codec

interface Serializer<Value> {
    fun serialize(value: Value): ByteArray?
    fun deserialize(data: ByteArray?): Value
}
