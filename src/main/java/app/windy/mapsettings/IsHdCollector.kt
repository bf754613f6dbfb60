package app.windy.mapsettings

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Emits the current HD flag, then follows preference changes until the channel is closed.
suspend fun ProducerScope<Boolean>.isHdCollector(prefs: HDSettingsController) {
  // Defaults to false when the key was never written, so collectors always receive a first value.
  trySend(prefs.prefs.getBoolean("hd_key", false))

  val listener = HdPreferenceListener(this, prefs)
  prefs.prefs.registerOnSharedPreferenceChangeListener(listener)

  // Unregistering on close keeps the listener from outliving the channel.
  awaitClose { prefs.prefs.unregisterOnSharedPreferenceChangeListener(listener) }
}
