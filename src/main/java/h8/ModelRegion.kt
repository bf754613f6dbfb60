/*
 * Broad geographic coverage areas that weather models are grouped under.
 */
package h8

enum class ModelRegion {
    Global,
    US,
    Europe,
    Mediterranean
}
