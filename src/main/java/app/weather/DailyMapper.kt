/*
 * Declares DailyMapper as a subclass of Digestible that adds no members.
 */
package app.weather

import sport.Digestible

class DailyMapper : Digestible()
