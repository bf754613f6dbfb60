package app.windy.tide

/**
 * Type of the tide
 */
enum class TideType {

    /**
     * High tide
     */
    High,

    /**
     * Low tide
     */
    Low
}
