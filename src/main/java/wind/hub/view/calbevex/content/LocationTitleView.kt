/*
 * Shows a location's title and subtitle with a close button, a favorite icon and a rotatable slide
 * indicator, all inflated from one layout into this frame. Clicks on close and favorite go to
 * onTitleClickListener, which is read at click time, so it may be set after construction; while it
 * is null, clicks do nothing.
 */
package wind.hub.view.calbevex.content

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.view.click.DebouncedClickListener
import app.view.click.setDebouncedClickListener
import com.google.android.material.textview.MaterialTextView
import com.lansavel.marine.weather.R
import location.TitleClickListener

class LocationTitleView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val titleView: MaterialTextView
    private val subtitleView: MaterialTextView
    private val indicatorView: AppCompatImageView
    private val favoriteView: AppCompatImageView

    var onTitleClickListener: TitleClickListener? = null

    init {
        val root = View.inflate(
            context,
            R.layout.location_title,
            this
        )

        // Each lookup uses !!, so a layout missing any of these ids fails during construction.
        titleView = root.findViewById(R.id.location_info_title)!!
        subtitleView = root.findViewById(R.id.location_info_subtitle)!!

        val closeView = root.findViewById<AppCompatImageView>(R.id.location_info_close)!!

        // The indicator's drawable must implement Animatable or this cast throws; its animation
        // starts once here and nothing in this class stops it.
        indicatorView = root.findViewById<AppCompatImageView>(R.id.location_info_slide_indicator)!!
            .apply {
                (drawable as Animatable).start()
            }

        favoriteView = root.findViewById(R.id.location_favorite)!!

        closeView.setDebouncedClickListener {
            onTitleClickListener?.onCloseClick()
        }

        favoriteView.setOnClickListener(DebouncedClickListener(500L) {
            onTitleClickListener?.onFavoriteClick()
        })
    }

    fun setSubtitleText(subtitle: String) {
        subtitleView.text = subtitle
    }

    fun setTitleText(title: String) {
        titleView.text = title
    }

    /**
     * Only swaps the icon; the favorite flag itself is not stored here.
     */
    fun setIsFavorite(isFavorite: Boolean) {
        favoriteView.setImageResource(if (isFavorite) {
            R.drawable.ic_favorite_active
        } else {
            R.drawable.ic_favorite_regular
        })
    }

    fun setIndicatorRotation(rotation: Float) {
        indicatorView.rotation = rotation
    }
}
