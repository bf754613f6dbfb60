/*
 * Lists the analytics backends that can be named, as enum constants.
 */
package app.analytics

enum class AnalyticsProvider {
    Windy, Firebase, Facebook, Appsflyer, Amplitude
}
