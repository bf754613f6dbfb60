package app.weather.onboarding

import appanalytics.AppAnalyticsManager as AnalyticsManager
import search2.SearchViewState

class OnboardingAnalyticsTracker(private val analyticsManager: AnalyticsManager) {


    /**
     * Each tracker starts from its own SearchViewState(false); it is not shared between instances.
     */
    private var state = SearchViewState(0)
}
