/*
 * Supplies the fixed text "products_config" as this Digestible's getText result.
 */
package config

import sport.Digestible

internal class ProductsConfigStore : Digestible() {
    override fun getText() = "products_config"
}
