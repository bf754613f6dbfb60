/*
 * Turns a dimension resource into whole pixels through the given context's resources.
 */
package listeners

import android.content.Context
import androidx.annotation.DimenRes

/**
 * Resolves dimension resources for ResourceProvider.
 */
object DimensionResolver {

    fun getDimensionPixelSize(context: Context, @DimenRes res: Int): Int =
        context.resources.getDimensionPixelSize(res)
}
