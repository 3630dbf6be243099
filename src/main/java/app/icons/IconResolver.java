/*
 * Maps an integer percentage to an Android drawable resource id by picking one of ten buckets of
 * ten points each. One shared instance is reached through getInstance, which passes through to a
 * nested holder. Battery and oil icons each come in a large and a small set, chosen by a flag. For
 * battery, isLowBattery can widen the lowest bucket. The extra-oil set has one size and a separate
 * icon for exactly zero. Levels above 100 get the full icon, and levels at or below 10, negatives
 * included, get the lowest bucket.
 */
package app.icons;

import com.galrador.widgetmodule.R;

/**
 * Resolves battery and oil level icons based on percentage value
 */
public class IconResolver {

  /**
   * The instance is built when this holder class is first initialized, so creation waits until the
   * first getInstance call. Both getInstance methods return this same object.
   */
  public static class InstanceHolder {
    public static final IconResolver INSTANCE = new IconResolver();
    public static IconResolver getInstance() { return INSTANCE; }
  }

  public static IconResolver getInstance() {
    return InstanceHolder.getInstance();
  }

  /**
   * Each bucket includes its upper bound, so 35 fails the 30 test and passes the 40 test, giving
   * the 40 icon. The large and small branches use identical thresholds and differ only in the
   * resource set.
   */
  public int batteryIcon(int level, boolean useLargeIcon, boolean useMiniColors) {
    if (useLargeIcon) {
      // The low test runs before the bucket chain. With useMiniColors true it catches every level
      // up to 20, so the 20 icon is reached only for 11 to 20 without mini colors. For example, 15
      // gives the 10 icon with mini colors and the 20 icon without.
      if (isLowBattery(level, useMiniColors)) {
        return R.drawable.ic_battery_10_big;
      } else if (level <= 20) {
        return R.drawable.ic_battery_20_big;
      } else if (level <= 30) {
        return R.drawable.ic_battery_30_big;
      } else if (level <= 40) {
        return R.drawable.ic_battery_40_big;
      } else if (level <= 50) {
        return R.drawable.ic_battery_50_big;
      } else if (level <= 60) {
        return R.drawable.ic_battery_60_big;
      } else if (level <= 70) {
        return R.drawable.ic_battery_70_big;
      } else if (level <= 80) {
        return R.drawable.ic_battery_80_big;
      } else if (level <= 90) {
        return R.drawable.ic_battery_90_big;
      } else if (level <= 100) {
        return R.drawable.ic_battery_100_big;
      } else {
        return R.drawable.ic_battery_100_big;
      }
    } else {
      if (isLowBattery(level, useMiniColors)) {
        return R.drawable.ic_battery_10_small;
      } else if (level <= 20) {
        return R.drawable.ic_battery_20_small;
      } else if (level <= 30) {
        return R.drawable.ic_battery_30_small;
      } else if (level <= 40) {
        return R.drawable.ic_battery_40_small;
      } else if (level <= 50) {
        return R.drawable.ic_battery_50_small;
      } else if (level <= 60) {
        return R.drawable.ic_battery_60_small;
      } else if (level <= 70) {
        return R.drawable.ic_battery_70_small;
      } else if (level <= 80) {
        return R.drawable.ic_battery_80_small;
      } else if (level <= 90) {
        return R.drawable.ic_battery_90_small;
      } else if (level <= 100) {
        return R.drawable.ic_battery_100_small;
      } else {
        return R.drawable.ic_battery_100_small;
      }
    }
  }

  /**
   * The threshold is 10, or 20 when useMiniColors is set. For example, 18 returns false without
   * mini colors and true with them.
   */
  public final boolean isLowBattery(int level, boolean useMiniColors) {
    return level <= 10 || (level <= 20 && useMiniColors);
  }

  /**
   * Uses the same inclusive ten-point buckets as batteryIcon, but with no low-level widening.
   */
  public int oilIcon(int level, boolean useLargeIcon) {
    if (useLargeIcon) {
      if (level <= 10) {
        return R.drawable.ic_oil_10_big;
      } else if (level <= 20) {
        return R.drawable.ic_oil_20_big;
      } else if (level <= 30) {
        return R.drawable.ic_oil_30_big;
      } else if (level <= 40) {
        return R.drawable.ic_oil_40_big;
      } else if (level <= 50) {
        return R.drawable.ic_oil_50_big;
      } else if (level <= 60) {
        return R.drawable.ic_oil_60_big;
      } else if (level <= 70) {
        return R.drawable.ic_oil_70_big;
      } else if (level <= 80) {
        return R.drawable.ic_oil_80_big;
      } else if (level <= 90) {
        return R.drawable.ic_oil_90_big;
      } else if (level <= 100) {
        return R.drawable.ic_oil_100_big;
      } else {
        return R.drawable.ic_oil_100_big;
      }
    } else {
      if (level <= 10) {
        return R.drawable.ic_oil_10_small;
      } else if (level <= 20) {
        return R.drawable.ic_oil_20_small;
      } else if (level <= 30) {
        return R.drawable.ic_oil_30_small;
      } else if (level <= 40) {
        return R.drawable.ic_oil_40_small;
      } else if (level <= 50) {
        return R.drawable.ic_oil_50_small;
      } else if (level <= 60) {
        return R.drawable.ic_oil_60_small;
      } else if (level <= 70) {
        return R.drawable.ic_oil_70_small;
      } else if (level <= 80) {
        return R.drawable.ic_oil_80_small;
      } else if (level <= 90) {
        return R.drawable.ic_oil_90_small;
      } else if (level <= 100) {
        return R.drawable.ic_oil_100_small;
      } else {
        return R.drawable.ic_oil_100_small;
      }
    }
  }

  /**
   * Only exactly 0 gets its own icon. A level of 5 gets the 10 icon, and negatives skip the zero
   * test and also land on the 10 icon.
   */
  public int extraOilIcon(int level) {
    if (level == 0) {
      return R.drawable.icon_extra_oil_0;
    } else if (level <= 10) {
      return R.drawable.icon_extra_oil_10;
    } else if (level <= 20) {
      return R.drawable.icon_extra_oil_20;
    } else if (level <= 30) {
      return R.drawable.icon_extra_oil_30;
    } else if (level <= 40) {
      return R.drawable.icon_extra_oil_40;
    } else if (level <= 50) {
      return R.drawable.icon_extra_oil_50;
    } else if (level <= 60) {
      return R.drawable.icon_extra_oil_60;
    } else if (level <= 70) {
      return R.drawable.icon_extra_oil_70;
    } else if (level <= 80) {
      return R.drawable.icon_extra_oil_80;
    } else if (level <= 90) {
      return R.drawable.icon_extra_oil_90;
    } else if (level <= 100) {
      return R.drawable.icon_extra_oil_100;
    } else {
      return R.drawable.icon_extra_oil_100;
    }
  }
}
