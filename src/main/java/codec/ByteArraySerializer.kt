package codec

/**
 * Stores raw bytes as they are.
 */
class ByteArraySerializer : Serializer<ByteArray> {
    override fun serialize(value: ByteArray): ByteArray = value

    override fun deserialize(data: ByteArray?): ByteArray = data!!
}
