/*
 * Provides a Kotlin Random in which every call uses the calling thread's ThreadLocalRandom,
 * supplied through the platform random base class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package random

import kotlin.random.AbstractPlatformRandom as RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomBase() {

    override val impl: Random
        get() = ThreadLocalRandom.current()

}
