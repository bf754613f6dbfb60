/*
 * Declares ForecastMapper as a subclass of Digestible that adds no members.
 */
package app.weather

import sport.Digestible

class ForecastMapper : Digestible()
