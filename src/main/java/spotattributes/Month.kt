package spotattributes

/**
 * Calendar months in order, so ordinal 0 is January.
 */
enum class Month {
    January,
    February,
    March,
    April,
    May,
    June,
    July,
    August,
    September,
    October,
    November,
    December,
}
