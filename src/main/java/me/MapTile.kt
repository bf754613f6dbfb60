/*
 * Holds tile pixels with their size. Equality and hashing use the array's contents, not its
 * reference. Two tiles with the same width and height and identical bytes are therefore equal.
 */
package me

class MapTile(val data: ByteArray?, val width: Int, val height: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != this::class.java) return false

        other as MapTile

        if (width != other.width) return false
        if (height != other.height) return false
        // A null data array matches only another null array, and two non-null arrays are compared
        // byte by byte.
        if (data != null) {
            if (other.data == null) return false
            if (!data.contentEquals(other.data)) return false
        } else if (other.data != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        // A null data array contributes 0, so the hash stays consistent with the null handling in
        // equals.
        result = 31 * result + (data?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InternalTile(width=$width, height=$height, data=${data?.contentToString()})"
    }
}
