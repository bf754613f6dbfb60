/*
 * Turns an ISO-8601 period string into a fixed millisecond offset once, then asks the clock for
 * that offset from the current time on each call.
 */
package app.duration

import app.time.DurationProvider
import java.time.Period
import java.time.temporal.ChronoUnit
import util.Clock

class PeriodDuration(
  value: String,
) : DurationProvider {
  private val clock = Clock()
  /**
   * Years and months use ChronoUnit's estimated lengths, so "P1M" counts as about 30.44 days
   * rather than a calendar month. A malformed string makes Period.parse throw here, at
   * construction.
   */
  private val millis = Period.parse(value).let {
    ChronoUnit.YEARS.duration.multipliedBy(it.years.toLong())
      .plus(ChronoUnit.MONTHS.duration.multipliedBy(it.months.toLong()))
      .plus(ChronoUnit.DAYS.duration.multipliedBy(it.days.toLong()))
      .toMillis()
  }

  override fun toMillis() = clock.plusFromNow(millis)
}
