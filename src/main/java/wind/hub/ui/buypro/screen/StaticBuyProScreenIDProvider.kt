package wind.hub.ui.buypro.screen

import androidx.annotation.Keep

@Keep
public open class StaticBuyProScreenIDProvider(
    public val name: String,
    public val isSale: Boolean
) : BuyProScreenIDProvider() {

    init {
        // The base constructor runs before name and isSale are assigned, so the ID is built again here.
        update()
    }

    /**
     * While the base init runs, this field still holds its default false.
     */
    override fun getIsSale(): Boolean = isSale

    override val screenName: String
        get() = name
}
