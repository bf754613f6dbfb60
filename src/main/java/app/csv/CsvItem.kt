/*
 * Represents one CSV field: either the shared Empty marker or a string Value.
 */
package app.csv

sealed class CsvItem {
    object Empty : CsvItem()

    data class Value(val str: String) : CsvItem()
}
