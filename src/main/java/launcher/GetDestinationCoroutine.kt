/*
 * Suspends until the user state emits, then returns only the first mapped value and stops
 * collecting.
 */
package launcher

import kotlinx.coroutines.flow.first

suspend fun getDestination(controller: LauncherNavigationListener) = DestinationFlowMapper(controller.userInteractor.userState).first()
