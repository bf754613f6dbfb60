package app.analytics.pipeline

/**
 * PipelineResetThread is a thread that is in charge of resetting the EventPipeline state.
 * The thread clears the amplitude of the destination and the timeline and sets the running condition to false.
 */
internal class PipelineResetThread(private val pipeline: EventPipeline) : Thread() {

    /**
     * Destination and timeline lose their Amplitude before running becomes false.
     */
    override fun run() {
        pipeline.destination.setAmplitude(null)
        pipeline.timeline.setAmplitude(null)
        pipeline.running = false
    }
}
