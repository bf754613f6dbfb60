/*
 * Wraps the tide points as a list of TidePoint values.
 */
package tide

data class TideData(
    val points: List<TidePoint>,
)
