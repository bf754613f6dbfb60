package app.ui

import androidx.lifecycle.ViewModel

/**
 * Base of a screen's view model.
 */
abstract class FeatureViewModel : ViewModel()
