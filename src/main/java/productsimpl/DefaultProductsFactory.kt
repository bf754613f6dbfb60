package productsimpl

import app.billing3.Product
import app.products.ProductsFactory

/**
 * The products the app sells, by store id. Type is the ProductTypes code (1 Year ... 5 Forever,
 * the one-time purchase) and price the price in US dollars. The products config from the server
 * may pick among these ids only.
 */
class DefaultProductsFactory : ProductsFactory() {
    override fun loadProducts(): List<Product> = listOf(
        Product(id = "sub_year_40_trial_7d", type = 1, price = 40, isNoTrial = false),
        Product(id = "sub_year_30", type = 1, price = 30, isNoTrial = true),
        Product(id = "pro_forever_100", type = 5, price = 100, isNoTrial = true),
        Product(id = "sub_year_50_trial_7d", type = 1, price = 50, isNoTrial = false),
        Product(id = "sub_year_40", type = 1, price = 40, isNoTrial = true),
    )
}
