package app.text

/**
 * Waits for the first down, then reads events until that pointer is no longer pressed.
 */
private suspend fun o1.c_2.waitForUp(observer: j1_2) {
    val down = y.k1_2.b(this, o1.m_2.Main, true)
    // g() fires once the first down arrives and f() after release, always in that order.
    observer.g()
    do {
        val event = l0_2.a(this)
    } while (event.a.any { o1.p_2.a(it.a, down.a) && it.d })
    observer.f()
}

internal suspend fun o1.x_2.detectPreDragGesturesWithObserver(observer: j1_2) {
    h0 {
        waitForUp(observer)
    }
}
