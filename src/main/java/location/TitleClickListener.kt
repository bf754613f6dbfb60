package location

/** Taps on the location title's close and favorite buttons. */
interface TitleClickListener {
    fun onCloseClick()
    fun onFavoriteClick()
}
