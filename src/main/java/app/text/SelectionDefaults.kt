/*
 * Holds the handle size constants and two composable functions. SelectionToolbar anchors content
 * TopMiddle at position, or shows SelectionHandle when content is null. SelectionHandle sizes the
 * modifier from radius and padding before emitting it. Both use the changed bitmask to skip
 * unchanged input, and both register a lambda that reruns them.
 */
package app.text

internal object SelectionDefaults {

    /**
     * padding is 25, so radius is 50 / 2.4142137, about 20.71.
     */
    @JvmField
    val padding = 25f

    // 2.4142137 is 1 + sqrt(2)
    @JvmField
    val radius = padding * 2f / 2.4142137f

    @JvmStatic
    fun SelectionToolbar(
        position: Long,
        modifier: y0.h_2,
        content: ((m0.h_2, Int) -> Unit)?,
        composer: m0.h_2,
        changed: Int
    ) {
        val restartComposer = composer.p(-5185995)
        // Bits 0xe carry the flag for position. If the caller left them at 0, the code sets 4 when
        // j reports a change and 2 otherwise.
        var changedFlags = if ((changed and 0xe) == 0) {
            (if (restartComposer.j(position)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            changedFlags = changedFlags or (if (restartComposer.G(modifier)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            changedFlags = changedFlags or (if (restartComposer.G(content)) 256 else 128)
        }
        // After masking with 0x2db, 146 equals 2 + 16 + 128, which is the "same" flag for all
        // three parameters. The body is skipped only when r also agrees.
        if ((changedFlags and 0x2db) == 146 && restartComposer.r()) {
            restartComposer.v()
        } else {
            val flags = changedFlags
            h0.a_2.b(
                position,
                h0.h_2.TopMiddle,
                rk.u0_2.s(restartComposer, -1458480226, { inner: m0.h_2, innerChanged: Int ->
                    if ((innerChanged and 0xb) == 2 && inner.r()) {
                        inner.v()
                    } else if (content == null) {
                        inner.e(1275643833)
                        // Shifting right by 3 moves the modifier bits from 0x70 into 0xe, the slot
                        // that SelectionHandle reads. Shifting by 6 does the same for content.
                        SelectionHandle(modifier, inner, (flags shr 3) and 0xe)
                        inner.E()
                    } else {
                        inner.e(1275643903)
                        content(inner, (flags shr 6) and 0xe)
                        inner.E()
                    }
                }),
                restartComposer,
                (changedFlags and 0xe) or 0x1b0
            )
        }
        // The stored lambda reruns the function with the same arguments and with 1 ORed into
        // changed.
        val updateScope = restartComposer.T()
        if (updateScope != null) {
            updateScope.d = { inner: m0.h_2, _: Int ->
                SelectionToolbar(position, modifier, content, inner, changed or 1)
            }
        }
    }

    @JvmStatic
    fun SelectionHandle(modifier: y0.h_2, composer: m0.h_2, index: Int) {
        val restartComposer = composer.p(694251107)
        val modifierChanged: Int = if ((index and 14) == 0) (if (restartComposer.G(modifier)) 4 else 2) or index else index
        if ((modifierChanged and 11) == 2 && restartComposer.r()) {
            restartComposer.v()
        } else {
            val scope = a0.q1_2.i(modifier, radius, padding)
            vn.b_2.e(y0.g_2.a(scope, androidx.compose.ui.platform.o1_2.a.x, d_2.x), restartComposer, 0)
        }
        val updateScope = restartComposer.T()
        if (updateScope != null) {
            updateScope.d = { inner: m0.h_2, _: Int ->
                SelectionHandle(modifier, inner, index or 1)
            }
        }
    }
}
