package session

import app.windy.core.session.controller.SessionController
import visibility.VisibilityListener

/**
 * A [VisibilityListener] that owns a [SessionController] bound to itself.
 */
abstract class SessionOwner : VisibilityListener {
    /**
     * Receives this before subclass constructors have run, so subclass state is not yet
     * initialized.
     */
    internal val session = SessionController(listener = this)
}
