/*
 * Calls f on the owner and returns true on every invocation.
 */
package app.text

internal class OwnerFocusAction(private val owner: h0.a0_2) : () -> Boolean {
    override fun invoke(): Boolean {
        owner.f()
        return true
    }
}
