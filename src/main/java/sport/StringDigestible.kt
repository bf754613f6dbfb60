/*
 * Returns the wrapped string as its text, so md5Hash works on it instead of throwing.
 */
package sport

class StringDigestible(private val value: String) : Digestible() {

    override fun getText(): String {
        return value
    }
}
