/*
 * Base for destination plugins whose handlers return each event unchanged unless overridden.
 * setAmplitude stores the instance for getAmplitude, and setup also hands it to the private
 * timeline. processEvent runs an event through the timeline's Before stage and then its Enrichment
 * stage, and passes the result to the handler for its type.
 */
package app.analytics.pipeline

import app.analytics.core.Amplitude
import app.analytics.event.BaseEvent
import app.analytics.event.IdentifyEvent
import app.analytics.event.RevenueEvent
import app.analytics.event.TrackEvent

/** Common base class to implement dynamic plugins with */
abstract class BasePipelinePlugin : AmplitudePlugin {
    /**
     * Late-initialised, so getAmplitude throws until setAmplitude has run.
     */
    private lateinit var amplitude: Amplitude

    final override val type: PluginType = PluginType.Destination
    private val timeline = Timeline()
    private val enabled = true

    override fun execute(event: BaseEvent): BaseEvent = event

    override fun track(event: TrackEvent): TrackEvent = event

    override fun identify(event: IdentifyEvent): IdentifyEvent = event

    override fun revenue(event: RevenueEvent): RevenueEvent = event

    /**
     * Final and returns null for every event, so subclasses cannot change it.
     */
    final override fun filter(event: BaseEvent): BaseEvent? {
        return null
    }

    override fun flush() {
        // optional
    }

    final override fun setAmplitude(amplitude: Amplitude) {
        this.amplitude = amplitude
    }

    override fun setup(amplitude: Amplitude) {
        super.setup(amplitude)
        timeline.setAmplitude(amplitude)
    }

    fun getAmplitude(): Amplitude = amplitude

    fun processEvent(event: BaseEvent) {
        if (!enabled) return
        val beforeResult = timeline.process(PluginType.Before, event)
        val enrichedEvent = timeline.process(PluginType.Enrichment, beforeResult)
        // When the timeline yields null, no handler is called; the values the handlers return are
        // discarded.
        if (enrichedEvent != null) {
            // Dispatch the processed event to the handler for its type
            when (enrichedEvent) {
                is TrackEvent -> track(enrichedEvent)
                is IdentifyEvent -> identify(enrichedEvent)
                is RevenueEvent -> revenue(enrichedEvent)
                else -> execute(enrichedEvent)
            }
        }
    }
}
