/*
 * Callback that ToggleController.setEnabled calls before refreshing its list.
 */
package app.calbevex.toggle

interface ToggleListener { fun onToggled(controller: ToggleController, enabled: Boolean) }
