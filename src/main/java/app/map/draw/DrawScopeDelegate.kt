/*
 * DrawScopeDelegate forwards drawing and unit conversion to one wrapped drawScope and tracks which
 * node is being drawn. B0 draws the current node. It scans the node's children for a drawing
 * child, marked by bit 4, that comes before any child with bit 2. If it finds none, it draws
 * through the coordinator it looks up for the node itself. Otherwise it hands the child to a
 * sharedDrawScope's drawNode. drawNode swaps the node and the four fields of drawScope.w for one
 * nested draw, then puts the previous values back. This lets nested draws share the same scope
 * object without losing the outer state.
 */
package app.map.draw

class DrawScopeDelegate : f1.f_2, f1.c_2 {
    /**
     * The node being drawn. B0 needs it set, because of the !! on it, and drawNode replaces it
     * only for the length of one nested draw.
     */
    @JvmField
    var node: t1.k_2? = null

    /**
     * Every drawing and conversion override below reads this scope, and drawNode rewrites its w
     * fields for each node it draws.
     */
    @JvmField
    val drawScope = f1.a_2()

    override fun B0() {
        val canvas = drawScope.x.c()
        // Throws if node was never assigned, so a node must be set before B0 runs.
        val node = this.node!!
        // The first child of kind 4 that comes before any child of kind 2
        var child: y0.h_2.c_2? = node.p().A
        var drawNode: t1.k_2? = null
        // The scan runs only when the first child has bit 4 in y. Otherwise drawNode stays null
        // and the direct branch below is taken.
        if (child != null && (child.y and 4) != 0) {
            while (child != null) {
                val kindSet = child.x
                // A child with bit 2 in x stops the scan with no result. For example, children
                // with x = 2 and then x = 4 give no draw node, while a first child with x = 4 is
                // picked.
                if ((kindSet and 2) != 0) {
                    break
                }
                if ((kindSet and 4) != 0) {
                    drawNode = child as t1.k_2
                    break
                }
                child = child.A
            }
        }
        if (drawNode == null) {
            // With no draw child, the coordinator is looked up from the node. If that
            // coordinator's g1() is the node itself, its D is used instead and must not be null.
            val directNode = a0.b_2.u(node, 4).let { if (it.g1() === node) it.D!! else it }
            directNode.s1(canvas)
        } else {
            // The draw child goes through the sharedDrawScope reached from the coordinator's C,
            // with a size converted from coordinator.y, and so comes back into drawNode.
            val coordinator = a0.b_2.u(drawNode, 4)
            val size = qk.d_2.Z(coordinator.y)
            a1.h_2.q0(coordinator.C).sharedDrawScope.drawNode(canvas, size, coordinator, drawNode)
        }
    }

    /**
     * Draws one node with the given canvas, size and coordinator, and leaves this delegate's node
     * and scope fields as they were before the call.
     */
    fun drawNode(
        canvas: d1.u_2,
        size: Long,
        coordinator: t1.n0_2,
        node: t1.k_2,
    ) {
        // Saved so that the outer node is back in place once the nested draw returns. B0 reads
        // node later.
        val containerNode = this@DrawScopeDelegate.node
        this@DrawScopeDelegate.node = node
        drawScope.w.run {
            // Saving all four fields lets a drawNode started from inside node.n restore the outer
            // coordinator, layout, canvas and size when it returns.
            val previousCoordinator = a
            val previousLayout = b
            val previousCanvas = c
            val previousSize = d
            a = coordinator
            // b comes from coordinator.C.M, and layoutDirection reads it back, so the direction
            // seen while drawing belongs to this coordinator.
            b = coordinator.C.M
            c = canvas
            d = size
            // e() before node.n and s() after it bracket the node's drawing on the canvas, and the
            // saved fields are put back only after s().
            canvas.e()
            node.n(this@DrawScopeDelegate)
            canvas.s()
            a = previousCoordinator
            b = previousLayout
            c = previousCanvas
            d = previousSize
        }
        this@DrawScopeDelegate.node = containerNode
    }

    /**
     * The value follows whichever node drawNode is drawing at that moment, not a fixed setting.
     */
    override val layoutDirection: n2.j_2
        get() = drawScope.w.b

    override val density: Float
        get() = drawScope.density

    override fun b(): Long = drawScope.b()

    override fun i0(): f1.a_2.b = drawScope.x

    /**
     * Some conversions, here and in p0, x0 and v0, go through eg.m_2 helpers with drawScope passed
     * in, rather than being called on drawScope directly.
     */
    override fun H(value: Long): Long = eg.m_2.b(value, drawScope)

    /**
     * Divides by density. For example, with density 2, V(10f) returns 5f.
     */
    override fun V(value: Float): Float = value / drawScope.density

    override fun Z(): Float = drawScope.Z()

    override fun d0(value: Float): Float = drawScope.d0(value)

    override fun p(value: Int): Float = drawScope.p(value)

    override fun p0(value: Float): Int = eg.m_2.a(value, drawScope)

    override fun l0(value: Long): Int = drawScope.l0(value)

    override fun x0(value: Long): Float = eg.m_2.c(value, drawScope)

    override fun v0(value: Long): Long = eg.m_2.d(value, drawScope)

    /**
     * This and every drawing override after it pass their arguments to drawScope unchanged and in
     * the same order.
     */
    override fun g0(
        brush: d1.s_2,
        offset: Long,
        size: Long,
        alpha: Float,
        style: ad.b_2,
        colorFilter: d1.y_2?,
        blendMode: Int,
    ) {
        drawScope.g0(
            brush,
            offset,
            size,
            alpha,
            style,
            colorFilter,
            blendMode
        )
    }

    override fun c0(
        color: Long,
        startAngle: Float,
        sweepAngle: Float,
        offset: Long,
        size: Long,
        alpha: Float,
        style: ad.b_2,
        colorFilter: d1.y_2?,
        blendMode: Int,
    ) {
        drawScope.c0(color, startAngle, sweepAngle, offset, size, alpha, style, colorFilter, blendMode)
    }

    override fun t0(): Long = drawScope.t0()

    override fun b0(
        brush: d1.s_2,
        offset: Long,
        size: Long,
        cornerRadius: Long,
        alpha: Float,
        style: ad.b_2,
        colorFilter: d1.y_2?,
        blendMode: Int,
    ) {
        drawScope.b0(brush, offset, size, cornerRadius, alpha, style, colorFilter, blendMode)
    }

    override fun N(
        color: Long,
        offset: Long,
        size: Long,
        cornerRadius: Long,
        style: ad.b_2,
        alpha: Float,
        colorFilter: d1.y_2?,
        blendMode: Int,
    ) {
        drawScope.N(
            color,
            offset,
            size,
            cornerRadius,
            style,
            alpha,
            colorFilter,
            blendMode,
        )
    }

    override fun D(
        color: Long,
        offset: Long,
        size: Long,
        alpha: Float,
        style: ad.b_2,
        colorFilter: d1.y_2?,
        blendMode: Int,
    ) {
        drawScope.D(color, offset, size, alpha, style, colorFilter, blendMode)
    }

    override fun E(
        color: Long,
        radius: Float,
        center: Long,
        alpha: Float,
        style: ad.b_2,
        colorFilter: d1.y_2?,
        blendMode: Int,
    ) {
        drawScope.E(color, radius, center, alpha, style, colorFilter, blendMode)
    }

    override fun T(
        image: d1.c0_2,
        topLeft: Long,
        alpha: Float,
        style: ad.b_2,
        colorFilter: d1.y_2?,
        blendMode: Int,
    ) = drawScope.T(image, topLeft, alpha, style, colorFilter, blendMode)

    override fun P(
        image: d1.c0_2,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        alpha: Float,
        style: ad.b_2,
        colorFilter: d1.y_2?,
        blendMode: Int,
        filterQuality: Int,
    ) = drawScope.P(
        image,
        srcOffset,
        srcSize,
        dstOffset,
        dstSize,
        alpha,
        style,
        colorFilter,
        blendMode,
        filterQuality,
    )

    override fun E0(path: d1.f0_2, color: Long, alpha: Float, style: ad.b_2, colorFilter: d1.y_2?, blendMode: Int) =
        drawScope.E0(path, color, alpha, style, colorFilter, blendMode)

    override fun e0(
        brush: d1.s_2,
        start: Long,
        end: Long,
        width: Float,
        cap: Int,
        pathEffect: bo.a_2?,
        alpha: Float,
        colorFilter: d1.y_2?,
        blendMode: Int,
    ) = drawScope.e0(
        brush,
        start,
        end,
        width,
        cap,
        pathEffect,
        alpha,
        colorFilter,
        blendMode,
    )

    override fun W(
        path: d1.f0_2,
        brush: d1.s_2,
        alpha: Float,
        style: ad.b_2,
        colorFilter: d1.y_2?,
        blendMode: Int,
    ) = drawScope.W(path, brush, alpha, style, colorFilter, blendMode)
}
