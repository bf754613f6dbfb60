/*
 * Contract for a source that can be started and stopped and that takes Listener registrations.
 */
package tracking

interface TrackingSource
{

    fun start()

    fun stop()

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)

    interface Listener

}
