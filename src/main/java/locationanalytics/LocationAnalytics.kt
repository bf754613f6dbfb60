package locationanalytics

/**
 * Names the source of the location requests made by one location manager (the app component
 * builds it with source 1). Nothing is reported from it yet.
 */
class LocationAnalytics(val source: Int)
