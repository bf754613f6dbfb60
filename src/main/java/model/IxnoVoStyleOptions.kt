/*
 * Pairs a raw resource id with style options; equality and hashing use only the id, so two
 * instances with different styles but the same id compare equal.
 */
package model

import me.InternalMapStyleOptions

class IxnoVoStyleOptions(

    val res: Int,
    val style: InternalMapStyleOptions
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other?.javaClass != javaClass) {
            return false
        }
        other as IxnoVoStyleOptions

        if (res != other.res) {
            return false
        }

        return true
    }


    override fun hashCode(): Int {
        return res
    }


    override fun toString(): String {
        return "IxnoVoStyleOptions(res=$res, style=$style)"
    }
}
