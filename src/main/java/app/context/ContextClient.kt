package app.context

import android.app.Application

/**
 * The application context handed out through the SDK client provider.
 */
class ContextClient(val application: Application)
