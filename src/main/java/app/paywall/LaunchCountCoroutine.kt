/*
 * Reads the first launch count from userInteractor.weatherState and returns it as an Int.
 */
package app.paywall

import kotlinx.coroutines.flow.first
import wind.hub.ui.paywall.PaywallViewModel

internal suspend fun PaywallViewModel.launchCount(): Int =
    LaunchCountFlow(userInteractor.weatherState).first()
