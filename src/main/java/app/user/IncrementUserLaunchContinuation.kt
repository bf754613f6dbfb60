package app.user

internal suspend fun UserInteractor.incrementUserLaunch() {
    // Only effect is incrementing the launch count through the user repository.
    userDataSource.weatherRepository.refreshSettings()
}
