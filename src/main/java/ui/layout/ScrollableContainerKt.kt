/*
 * Lays out caller content in a layout node whose modifier combines the given modifier with a u2_2
 * state. Per-parameter dirty bits are computed to decide whether the whole body can be skipped.
 * When the defaults mask says so, a default modifier and a state kept by the composer replace the
 * nulls. Then the node is emitted with its measure policy, density and layout direction, the
 * content runs inside it, and a lambda that replays the call is stored for recomposition.
 */
package ui.layout

import util.f_2
import util.p_2
import util.r_2
import util.s_2
import a5.e0_2
import androidx.compose.ui.platform.a1_2
import androidx.compose.ui.platform.`o1_2$a`
import androidx.compose.ui.platform.p2_2
import androidx.compose.ui.platform.w_2
import m0.i_2
import m0.y1_2
import r1.a0_2
import app.compose.input.n2_2
import app.compose.input.t2_2
import app.compose.input.u2_2
import style2.g_2
import style2.h_2

/**
 * In defaults, bit 1 marks modifier, bit 2 state and bit 4 content as not supplied. changed holds
 * one three-bit slot per parameter (masks 0xe, 0x70, 0x380), and bit 1 marks a restart call.
 */
fun ScrollableContainer(
    modifier: h_2?,
    state: u2_2?,
    content: (r_2, m0.h_2, Int) -> Unit,
    composer: m0.h_2,
    changed: Int,
    defaults: Int
){
    var dirty = changed
    // Opens the restart group closed by T() at the end; every path must reach that call.
    val composerImpl: i_2 = composer.p(1514003338)
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    // Record for each parameter whether it is static, changed or unchanged
    if (modifierDefault != 0) {
        // A defaulted modifier gets 6 in its slot without calling G.
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        // When the caller gave no information, G's result picks 4 for changed or 2 for unchanged.
        dirty = (if (composerImpl.G(modifier)) 4 else 2) or changed
    }
    var currentState = state
    if ((changed and 0x70) == 0) {
        if ((defaults and 2) == 0) {
            dirty = dirty or (if (composerImpl.G(state)) 32 else 16)
        } else {
            dirty = dirty or 16
        }
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.G(content)) 256 else 128)
    }
    // 146 is 2 + 16 + 128, the unchanged value in all three slots, so the body is skipped only
    // when no argument changed and r() allows it.
    if ((dirty and 0x2db) == 146 && composerImpl.r()) {
        composerImpl.v()
    } else {
        composerImpl.t0()
        // On a restart call, when X() is false, the values chosen on the first pass are kept, and
        // the state slot is cleared for a remembered state.
        if ((changed and 1) != 0 && !composerImpl.X()) {
            composerImpl.v()
            if ((defaults and 2) != 0) {
                dirty = dirty and 0x70.inv()
            }
        } else {
            if (modifierDefault != 0) {
                currentModifier = h_2.a_2.w
            }
            if ((defaults and 2) != 0) {
                composerImpl.e(-1464256199)
                // The state is created inside its own group, with no keys and an initial n2_2(0),
                // so the same instance is returned across recompositions.
                currentState = w_2.y(arrayOf<Any>(), u2_2.f, n2_2(0), composerImpl, 4) as u2_2
                composerImpl.Q(false)
                dirty = dirty and 0x70.inv()
            }
        }
        composerImpl.R()
        // The !! checks hold because a null argument is replaced only when its defaults bit is
        // set; a null passed without that bit throws.
        val scrollModifier: h_2 = g_2.a(currentModifier!!, `o1_2$a`.x, t2_2(currentState!!, null, true, false))
        // The three content bits at 0x380 move to 0x1c00 here and later return to 0x70 for the
        // content call.
        val contentDirty = (dirty shl 3) and 0x1c00
        composerImpl.e(-483455358)
        val measurePolicy: a0_2 = p_2.a(f_2.c, y0.a_2.a_3.i, composerImpl)
        composerImpl.e(-1323940314)
        val density = composerImpl.y(a1_2.e_4) as n2.b_2
        val layoutDirection = composerImpl.y(a1_2.k_3) as n2.j_2
        val viewConfiguration = composerImpl.y(a1_2.o_3) as p2_2
        val factory = t1.f_2.a_2.b_4
        val skippableContent = e0_2.w(scrollModifier)
        val layoutChanged = ((((contentDirty shl 3) and 0x70) shl 9) and 0x1c00) or 6
        if (composerImpl.a_5 !is m0.d_2) {
            a0.b_2.o()
        }
        // Create the layout node, or reuse the existing one
        composerImpl.q()
        // When L is true the node is created through factory; otherwise the existing node is
        // reused via z().
        if (composerImpl.L) {
            composerImpl.A(factory)
        } else {
            composerImpl.z()
        }
        composerImpl.x = false
        // Each y call stores one value on the node under its own key, so a changed density or
        // direction updates the node in place.
        a0.b_2.y(composerImpl, measurePolicy, t1.f_2.a_2.e_4)
        a0.b_2.y(composerImpl, density, t1.f_2.a_2.d_4)
        a0.b_2.y(composerImpl, layoutDirection, t1.f_2.a_2.f)
        skippableContent.K(
            kotlinx.coroutines.d_2.c(composerImpl, viewConfiguration, t1.f_2.a_2.g, composerImpl),
            composerImpl,
            (layoutChanged shr 3) and 0x70
        )
        composerImpl.e(2058660585)
        composerImpl.e(-1163856341)
        if ((((layoutChanged shr 9) and 0xe) and 0xb) == 2 && composerImpl.r()) {
            composerImpl.v()
        } else {
            // The content receives scope s_2.a, and its flags are its own dirty slot moved to
            // 0x70, combined with 6.
            content(s_2.a, composerImpl, ((contentDirty shr 6) and 0x70) or 6)
        }
        // Closes the groups opened for the layout and its content, ending the node.
        a0.i_2.j(composerImpl, false, false, true, false)
        composerImpl.Q(false)
    }
    val scope: y1_2? = composerImpl.T()
    if (scope != null) {
        val restartModifier = currentModifier
        val restartState = currentState
        // Call again with the same arguments when the scope is recomposed
        scope.d = { restartComposer: m0.h_2, _: Int ->
            ScrollableContainer(restartModifier, restartState, content, restartComposer, changed or 1, defaults)
        }
    }
}
