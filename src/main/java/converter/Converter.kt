package converter

/**
 * Implementations convert in both directions between Input and Output.
 */
interface Converter<Input, Output> {
    fun convert(input: Input): Output

    /**
     * Converts the output to the input.
     */
    fun convertBack(output: Output): Input
}
