/*
 * Holds raw tile bytes with their width and height, comparing byte contents rather than array
 * identity so equal tiles match in sets and maps.
 */
package model

class WindyTile(

    val data: ByteArray?,
    val width: Int,
    val height: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other?.javaClass != javaClass) {
            return false
        }
        other as WindyTile

        if (width != other.width) {
            return false
        }
        if (height != other.height) {
            return false
        }
        // Two null data arrays count as equal; a null and a non-null array never do.
        if (data != null) {
            if (other.data == null) {
                return false
            }
            if (!data.contentEquals(other.data)) {
                return false
            }
        } else if (other.data != null) {
            return false
        }

        return true
    }


    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        // contentHashCode keeps the hash consistent with contentEquals above; a null array
        // contributes 0.
        result = 31 * result + (data?.contentHashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "WindyTile(width=$width, height=$height, data=${data?.contentToString()})"
    }
}
