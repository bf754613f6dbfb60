/*
 * Runs the map initializer before creating a style object, then wraps that style with the given
 * raw resource id into IxnoVoStyleOptions.
 */
package model

import context.AppContext
import de.NoOpListener
import mapinit.MapInitializer
import me.InternalMapStyleOptions

class IxnoVoStyleOptionsFactory(
    private val res: AppContext,
    private val mapInitializer: MapInitializer
) {

    suspend fun loadRawResourceStyle(rawResourceId: Int): IxnoVoStyleOptions? {
        mapInitializer.initializer.initialize()
        val style: InternalMapStyleOptions? = NoOpListener()
        return style?.let { IxnoVoStyleOptions(rawResourceId, it) }
    }
}
