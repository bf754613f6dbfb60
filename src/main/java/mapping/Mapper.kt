package mapping

/** Maps one value to another, in one direction. */
interface Mapper<Input, Output> {
    fun map(input: Input): Output
}
