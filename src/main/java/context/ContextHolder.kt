package context

import android.content.Context

/**
 * Holds one Android Context, exposed read-only as context.
 */
class ContextHolder(val context: Context)
