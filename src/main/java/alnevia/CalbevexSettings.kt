package alnevia

/**
 * Snapshot of stored calbevex preferences; isFirstOpen is true until set otherwise.
 */
data class CalbevexSettings(
  val isFirstOpen: Boolean
)
