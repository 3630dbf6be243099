/*
 * Holds a labelled chart value, either set directly or summed from a list, and orders points by
 * that value.
 */
package app.model;

import java.util.List;

public class DataPoint implements Comparable<DataPoint> {

  public List<Double> values;
  public double value;
  public String label;

  @Override
  public int compareTo(DataPoint another) {
    return Double.compare(value, another.value);
  }

  public String getLabel() {
    return label;
  }

  public double getValue() {
    return value;
  }

  public List<Double> getValues() {
    return values;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setValue(double value) {
    this.value = value;
  }

  /**
   * A null list leaves the previous value in place. Otherwise the value is rebuilt as the sum of
   * every entry except EMPTY_VALUE. For example, [2.0, EMPTY_VALUE, 3.0] gives 5.0.
   */
  public void setValues(List<Double> values) {
    this.values = values;
    if (values != null) {
      this.value = 0;
      for (int i = 0; i < values.size(); i++) {
        if (values.get(i).compareTo(EMPTY_VALUE) != 0) {
          this.value += values.get(i);
        }
      }
    }
  }

  /**
   * A float maximum widened to double; entries equal to it are skipped in the sum.
   */
  public static final double EMPTY_VALUE = Float.MAX_VALUE;
}
