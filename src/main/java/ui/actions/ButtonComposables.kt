/*
 * Holds a remembered composable lambda used as row-scoped button content. It renders the fixed
 * label "Consume all" with default text settings.
 */
package ui.actions

import composables.composableLambda
import layout.RowScope
import material.Text
import runtime.Composer
import runtime.ComposerKeys
import runtime.OpaqueKey

object ButtonComposables {

    val consumeButtonContent = composableLambda(200454969, { _: RowScope, composer: Composer, changed: Int ->
        if ((changed and 0x51) != 16 || !composer.skipping) {
            val localValue: OpaqueKey = ComposerKeys.invocationKey
            Text(
                "Consume all",
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                6,
                0,
                65534
            )
        } else {
            // Leaves the output from the last composition in place.
            composer.skipToGroupEnd()
        }
    }, false)

}
