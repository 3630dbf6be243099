package ranges

/**
 * The ranges that [Ranges] hands out: closed ranges from start to endInclusive, as given.
 */
open class RangesBase {

    companion object {
        fun longRange(start: Long, endInclusive: Long): LongRange = LongRange(start, endInclusive)

        fun intRange(start: Int, endInclusive: Int): IntRange = IntRange(start, endInclusive)
    }
}
