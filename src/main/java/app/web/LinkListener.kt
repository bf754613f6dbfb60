/*
 * Receives the ref_screen query value, or "web_link", from SchemeUrlClient.
 */
package app.web

interface LinkListener {

    fun onLinkClicked(refScreen: String)
}
