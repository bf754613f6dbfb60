package ke

/**
 * A running counter; read and increment it while holding lock.
 */
class Counter {
    val lock = Any()
    var value: Long = 0
}
