/*
 * Parses a comma-separated string into field items and joins them back with commas; empty fields
 * become Empty, so "a,,b" keeps its blank middle field.
 */
package app.csv

class CsvList {
    @JvmField
    val items = ArrayList<CsvItem>()

    constructor(csv: String?) {
        if (!csv.isNullOrEmpty()) {
            // Kotlin's split keeps empty pieces, including trailing ones, so "a," yields a Value
            // and then an Empty.
            csv.split(sep).forEach { value ->
                if (value.isNotEmpty()) {
                    items.add(CsvItem.Value(str = value))
                } else {
                    items.add(CsvItem.Empty)
                }
            }
        }
    }

    constructor() : this(null)

    fun addValue(value: String) {
        if (value.isEmpty()) {
            items.add(CsvItem.Empty)
        } else {
            items.add(CsvItem.Value(value))
        }
    }

    fun add(value: String) = addValue(value)

    fun toCsv(): String {
        var first = true
        val str = StringBuilder()
        for (item in items) {
            val value = when (item) {
                CsvItem.Empty -> ""
                is CsvItem.Value -> item.str
            }
            // The separator is written before every item except the first, so three items give two
            // commas.
            if (!first) {
                str.append(sep)
            }
            str.append(value)
            first = false
        }
        return str.toString()
    }

    companion object {
        private val sep = ","
    }
}
