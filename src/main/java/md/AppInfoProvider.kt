/*
 * Supplies the app, user, device and locale values sent with each request.
 */
package md

import app.windy.core.app.AppStoreName

interface AppInfoProvider {
    val appVersion: String
    val appStoreName: AppStoreName
    val userId: String
    val device: String
    val appIdentifier: String
    val locale: String
}
