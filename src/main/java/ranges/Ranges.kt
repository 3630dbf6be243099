/*
 * Gives Java callers static access, through @JvmStatic, to range builders that pass both inclusive
 * bounds unchanged to RangesBase.
 */
package ranges

import kotlin.ExperimentalUnsignedTypes
import kotlin.SinceKotlin

// Static entry points that forward to RangesBase.
public class Ranges : RangesBase() {
    
    companion object {

        @JvmStatic
        @SinceKotlin(version = "1.5")
        fun longRange(start: Long, endInclusive: Long): LongRange
            = RangesBase.longRange(start, endInclusive)
        
        @JvmStatic
        @SinceKotlin(version = "1.5")
        fun intRange(start: Int, endInclusive: Int): IntRange
            = RangesBase.intRange(start, endInclusive)
    }
}
