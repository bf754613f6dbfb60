/*
 * Declares a source that returns all stored history as a HistoryFlow.
 */
package app.storage

import app.history.HistoryFlow

interface Storage {
    fun getAll(): HistoryFlow
}
