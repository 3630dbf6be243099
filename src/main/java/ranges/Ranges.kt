package ranges

import kotlin.ExperimentalUnsignedTypes
import kotlin.SinceKotlin
import kotlin.WasExperimental

// Static entry points that forward to RangesBase.
public class Ranges : RangesBase() {
    
    companion object {

        /**
         * Nothing checks start against endInclusive here; both values pass straight through.
         */
        @JvmStatic
        @WasExperimental(markerClass = [ExperimentalUnsignedTypes::class])
        @SinceKotlin(version = "1.5")
        fun longRange(start: Long, endInclusive: Long): LongValueRange
            = RangesBase.longRange(start, endInclusive)
        
        @JvmStatic
        @WasExperimental(markerClass = [ExperimentalUnsignedTypes::class])
        @SinceKotlin(version = "1.5")
        fun intRange(start: Int, endInclusive: Int): IntValueRange
            = RangesBase.intRange(start, endInclusive)
    }
}
