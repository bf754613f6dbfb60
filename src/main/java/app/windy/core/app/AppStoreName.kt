/*
 * Enumerates the two app store names the app can refer to.
 */
package app.windy.core.app

import androidx.annotation.Keep

@Keep
enum class AppStoreName {
    GooglePlay,
    AppGallery
}
