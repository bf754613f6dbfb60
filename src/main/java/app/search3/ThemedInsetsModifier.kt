/*
 * Singleton modifier function that reads the InsetsProvider from LocalInsetsProvider and passes
 * its top insets, with fixed flags, to h1_2.n. It combines the result with the given modifier
 * through h_2.j0. The work runs inside one replaceable group whose start and end must stay paired,
 * and the cast throws if the provided value is not an InsetsProvider.
 */
package app.search3

import a1.h_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.h1_2
import app.insets.InsetsProvider
import app.insets.LocalInsetsProvider
import kotlin.jvm.internal.Lambda

internal object ThemedInsetsModifier : Lambda<Modifier>(3), (Modifier, Composer, Int) -> Modifier {

    @OptIn(InternalComposeApi::class)
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(-1764407723)
        val insets = composer.consume(LocalInsetsProvider) as InsetsProvider
        val result = h_2.j0(
            modifier,
            h1_2.n(
                insets.topInsets(),
                false,
                true,
                false,
                false,
                composer,
                506
            )
        )
        composer.endReplaceableGroup()
        return result
    }
}
