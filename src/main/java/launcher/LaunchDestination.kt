/*
 * The two screens the launcher can open first, picked by DestinationFlowMapper.
 */
package launcher

enum class LaunchDestination {
    Onboarding,
    Main
}
