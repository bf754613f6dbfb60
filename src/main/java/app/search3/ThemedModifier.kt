/*
 * Modifier function, built as a new instance each time, that reads the InsetsProvider from
 * LocalInsetsProvider and passes its bottom insets, with fixed flags, to h1_2.n. It combines the
 * result with the given modifier through h_2.j0. Start and end of the replaceable group must stay
 * paired, and the cast throws for any other provided type.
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

internal class ThemedModifier : Lambda<Modifier>(3), (Modifier, Composer, Int) -> Modifier {

    @OptIn(InternalComposeApi::class)
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(-91240551)
        val insets = composer.consume(LocalInsetsProvider) as InsetsProvider
        val result = h_2.j0(
            modifier,
            h1_2.n(
                insets.bottomInsets(),
                true,
                false,
                true,
                true,
                composer,
                484
            )
        )
        composer.endReplaceableGroup()
        return result
    }
}
