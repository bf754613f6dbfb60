package milavio

/**
 * Kind of a pressure center: LOW is labelled "L", HIGH "H".
 */
enum class PrinotroType {
    LOW,
    HIGH
}
