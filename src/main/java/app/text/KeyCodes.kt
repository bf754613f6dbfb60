/*
 * Holds twenty-two values. Each is built once, when the object is first used, by passing one
 * integer to rk.u0_2.c. @JvmField exposes them to Java as static fields with no getters.
 */
package app.text

internal object KeyCodes {

    /**
     * The letter suffixes follow declaration order, not the order of the integers passed in.
     */
    @JvmField
    val keyA = rk.u0_2.c(29)

    @JvmField
    val keyB = rk.u0_2.c(31)

    @JvmField
    val keyC = rk.u0_2.c(36)

    @JvmField
    val keyD = rk.u0_2.c(50)

    @JvmField
    val keyE = rk.u0_2.c(52)

    @JvmField
    val keyF = rk.u0_2.c(54)

    @JvmField
    val keyG = rk.u0_2.c(73)

    @JvmField
    val keyH = rk.u0_2.c(21)

    @JvmField
    val keyI = rk.u0_2.c(22)

    @JvmField
    val keyJ = rk.u0_2.c(19)

    @JvmField
    val keyK = rk.u0_2.c(20)

    @JvmField
    val keyL = rk.u0_2.c(92)

    @JvmField
    val keyM = rk.u0_2.c(93)

    @JvmField
    val keyN = rk.u0_2.c(122)

    @JvmField
    val keyO = rk.u0_2.c(123)

    @JvmField
    val keyP = rk.u0_2.c(124)

    @JvmField
    val keyQ = rk.u0_2.c(66)

    @JvmField
    val keyR = rk.u0_2.c(67)

    @JvmField
    val keyS = rk.u0_2.c(112)

    @JvmField
    val keyT = rk.u0_2.c(279)

    @JvmField
    val keyU = rk.u0_2.c(277)

    @JvmField
    val keyV = rk.u0_2.c(61)
}
