/*
 * Names the marker point that sits on the marker's map position.
 */
package me

enum class MarkerAnchor {
    Center,
    Left,
    Right,
    Top,
    Bottom,
    TopLeft,
    TopRight,
    BottomLeft,
    BottomRight,
}
