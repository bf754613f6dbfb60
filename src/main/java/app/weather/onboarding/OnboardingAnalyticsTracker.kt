package app.weather.onboarding

import appanalytics.AppAnalyticsManager as AnalyticsManager
import search2.SearchViewState

class OnboardingAnalyticsTracker(val analyticsManager: AnalyticsManager) {


    /**
     * Each tracker starts from its own SearchViewState(false); it is not shared between instances.
     */
    var state = SearchViewState(false)
}
