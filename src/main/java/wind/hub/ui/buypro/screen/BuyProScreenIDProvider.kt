/*
 * Builds a screen ID as screenName, an underscore, then "sale" or "regular" from getIsSale(), for
 * example "paywall_sale", and caches it; the constructor fills the cache and update() rebuilds it
 * after values change.
 */
package wind.hub.ui.buypro.screen

import androidx.annotation.Keep

@Keep
public abstract class BuyProScreenIDProvider {

    @Volatile
    private var cachedScreenId: String? = null

    public abstract val screenName: String

    public abstract fun getIsSale(): Boolean

    init {
        update()
    }

    private fun format(name: String, isSale: String) =
        "%s_%s".format(name, isSale)

    public fun update() {
        cachedScreenId = format(screenName, if (getIsSale()) SALE else REGULAR)
    }

    public fun getScreenID(): String = cachedScreenId!!

    protected companion object {
        const val REGULAR = "regular"
        const val SALE = "sale"
        const val UNDEFINED = "undefined"
    }
}
