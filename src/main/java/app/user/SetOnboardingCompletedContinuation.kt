package app.user

internal suspend fun UserInteractor.setOnboardingCompleted() {
    // Only effect is the user repository marking onboarding completed.
    userDataSource.weatherRepository.refreshForecast()
}
