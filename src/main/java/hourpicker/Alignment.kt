/*
 * Chooses the side HourView anchors its hour label and markers to.
 */
package hourpicker

enum class Alignment {
    Start,
    End,
}
