package ids

/**
 * The id of the next tile source.
 */
object IdGenerator {
    var next: Int = 0
}
