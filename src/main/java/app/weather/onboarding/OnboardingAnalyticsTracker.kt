package app.weather.onboarding

import analytics.AnalyticsManager
import search2.SearchViewState

class OnboardingAnalyticsTracker(private val analyticsManager: AnalyticsManager) {


    /**
     * Each tracker starts from its own SearchViewState(0); it is not shared between instances.
     */
    private var state = SearchViewState(0)
}
