/*
 * Builds the modifier chain for a clickable element within one composer group, opened by
 * composer.e(2121285826) and closed by the final composer.E. Two mutable states are remembered
 * across passes: interaction data and a focus flag that starts as true. Semantics carry the
 * optional test tag, role, click action and a disabled marker. Press and tap gestures go to b0_2
 * and onClick only when enabled. The ToggleStateUpdater writes the flag that getIsFocused reads
 * during press handling. Each composer.e call must stay paired with a later composer.E.
 */
package app.ui.toggle

import util.d2_2
import android.view.View
import androidx.compose.ui.platform.f0_2
import androidx.compose.ui.platform.`o1_2$a`
import kotlinx.coroutines.coroutineScope
import app.astro.d_2
import app.compose.input.b0_2
import app.compose.input.c0_2
import app.compose.input.i1_2
import app.compose.input.n1_2
import app.compose.input.s_2
import app.compose.input.w0_2
import x1.r_2
import x1.u_2
import style2.g_2

class ToggleableModifier(
    private val indication: l0.e_2,
    private val interactionSource: z.l_2,
    private val testTag: x1.h_2?,
    private val role: y1.a_2,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
) : (y0.h_2, m0.h_2, Int) -> y0.h_2 {

    override fun invoke(modifier: y0.h_2, composer: m0.h_2, i: Int): y0.h_2 {
        composer.e(2121285826)
        // Remembered values live in the composer's slot table
        composer.e(-492369756)
        var interactionValue = composer.f()
        // A new state is built and passed to composer.B only when composer.f returns m0.h_2.a_2.a.
        // On later passes the stored object is reused.
        if (interactionValue == m0.h_2.a_2.a) {
            interactionValue = d_2.L(null)
            composer.B(interactionValue)
        }
        composer.E()
        val interactionData = interactionValue as m0.k1_2<z.o_2?>

        val combinedSemantics = d2_2.S(y0.h_2.a_2.w, true) {
            if (testTag != null) {
                u_2.c(this, testTag.a)
            }
            u_2.n.a(this, u_2.a[15], role)
            u_2.a(this, null) {
                onClick()
                true
            }
            // When disabled, the r_2.i entry is added, but the click action stays registered.
            if (!enabled) {
                f(r_2.i, Unit)
            }
        }
        val updatedOnClick = d_2.R(onClick, composer)
        composer.e(-2134919160)
        // composer.e and composer.E run whatever the value of enabled, so their pairing is the
        // same in both cases.
        if (enabled) {
            s_2.a(interactionSource, interactionData, composer, 48)
        }
        composer.E()

        composer.e(-1990508712)
        // The current View comes from composer.y(f0_2.f_3). c0_2 wraps it into touchWindow, which
        // is later called as a Boolean check.
        val currentContext = composer.y(f0_2.f_3) as View
        val touchWindow = c0_2(currentContext)
        composer.E()

        composer.e(-492369756)
        var focusedValue = composer.f()
        if (focusedValue == m0.h_2.a_2.a) {
            // Because it starts as true, getIsFocused is true until ToggleStateUpdater writes a
            // value.
            focusedValue = d_2.L(true)
            composer.B(focusedValue)
        }
        composer.E()
        val focused = focusedValue as m0.k1_2<Boolean>

        // True while the focus state is set or the view check reports true
        val getIsFocused = d_2.R({ focused.value || touchWindow() }, composer)

        // Both handlers check enabled again. When disabled, a press does nothing and a tap skips
        // onClick.
        val gestures = o1.d0_2.a(y0.h_2.a_2.w, interactionSource, enabled) {
            y.k1_2.c(this, { offset ->
                if (enabled) {
                    // The press handler hands the offset, both interaction objects and
                    // getIsFocused to b0_2, and runs it in a coroutineScope.
                    coroutineScope(b0_2(this, offset, interactionSource, interactionData, getIsFocused, null))
                }
            }, {
                if (enabled) {
                    updatedOnClick.value()
                }
            })
        }

        composer.e(-492369756)
        var updater = composer.f()
        if (updater == m0.h_2.a_2.a) {
            // The updater holds the same focused state that getIsFocused reads.
            updater = ToggleStateUpdater(focused)
            composer.B(updater)
        }
        composer.E()

        // The order is: updater, semantics, indication, the two interaction modifiers, and
        // gestures last.
        val combinedModifier = modifier.w0(updater as y0.h_2).w0(combinedSemantics)
        val inspectorInfo = `o1_2$a`.x
        val indicated = g_2.a(combinedModifier, inspectorInfo, n1_2(indication, interactionSource))
        val interactive = g_2.a(indicated, inspectorInfo, i1_2(interactionSource, enabled))
        val result = g_2.a(interactive, inspectorInfo, w0_2(interactionSource, enabled)).w0(gestures)
        composer.E()
        return result
    }
}
