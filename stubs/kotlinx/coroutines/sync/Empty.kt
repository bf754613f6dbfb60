// Stand-in for the state holder of kotlinx.coroutines' Mutex in versions before 1.7 (the served
// 1.9 has none): it wraps the lock marker.
package kotlinx.coroutines.sync

class Empty(@JvmField val locked: Any) {
    override fun toString(): String = "Empty[$locked]"
}
