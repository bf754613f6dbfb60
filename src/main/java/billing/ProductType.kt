package billing

/**
 * The billing period of a product, from the ProductTypes code a product carries (1 Year,
 * 2 Month, 3 Month3, 4 Month6, 5 Forever).
 */
enum class ProductType(val code: Int) {
    TYPE_YEAR(1),
    TYPE_1_MONTH(2),
    TYPE_3_MONTHS(3),
    TYPE_6_MONTHS(4),
    TYPE_LIFETIME(5);

    companion object {
        /**
         * Codes outside 1..5 throw, as ProductTypes.productTypeName does.
         */
        fun fromCode(code: Int): ProductType =
            entries.firstOrNull { it.code == code } ?: throw IllegalArgumentException("Unknown product type $code")
    }
}
