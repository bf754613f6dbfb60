package app.user

internal suspend fun UserInteractor.setOnboardingCompleted() {
    // Only effect is the analytics source's completeOnboarding call.
    userDataSource.analytics.completeOnboarding()
}
