/*
 * Supplies random() from a RandomHolder owned by each instance.
 */
package app.random

import java.util.Random

class PerThreadRandom : RandomBase() {
    private val implStorage = RandomHolder()

    override fun random(): Random = implStorage.get()
}
