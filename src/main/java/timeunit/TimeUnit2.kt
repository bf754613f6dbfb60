/*
 * Lists time units from millisecond up to day, in ascending order.
 */
package timeunit

enum class TimeUnit2 {
    Millisecond, Second, Minute, Hour, Day
}
