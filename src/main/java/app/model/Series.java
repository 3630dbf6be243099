/*
 * Holds one chart series: its data points, extra points, display strings, a color resource id,
 * size, count and index. All are public mutable fields with plain getters and setters.
 */
package app.model;

import androidx.annotation.ColorRes;

import java.util.List;

public class Series {
  public List<DataPoint> points;

  @Deprecated
  public List<Float> legacyValues;
  public String title;
  public String name;
  public String description;
  /**
   * Stores a color resource id, as the annotation requires, not a packed color value.
   */
  @ColorRes
  public int color;
  public int size;
  public int count;
  public List<DataPoint> extraPoints;
  public int seriesIndex;


  /**
   * The name argument is written into title, not name, so getName returns null until setName is
   * called. The points list, color and count keep their defaults.
   */
  public Series(int seriesIndex, String name, int size, List<DataPoint> extraPoints) {
    this.seriesIndex = seriesIndex;
    this.title = name;
    this.size = size;
    this.extraPoints = extraPoints;
  }

  /**
   * Leaves every list and string null and every int zero.
   */
  public Series() {

  }

  public List<DataPoint> getPoints() {
    return points;
  }

  /**
   * Keeps the caller's list reference, so later changes to that list show through getPoints.
   */
  public void setPoints(List<DataPoint> points) {
    this.points = points;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public int getColor() {
    return color;
  }

  public void setColor(@ColorRes int color) {
    this.color = color;
  }


  public List<DataPoint> getExtraPoints() {
    return extraPoints;
  }

  public void setExtraPoints(List<DataPoint> extraPoints) {
    this.extraPoints = extraPoints;
  }

  public int getSeriesIndex() {
    return seriesIndex;
  }

  public void setSeriesIndex(int seriesIndex) {
    this.seriesIndex = seriesIndex;
  }


  public int getSize() {
    return size;
  }

  public void setSize(int size) {
    this.size = size;
  }

  /**
   * Gets list of float values
   *
   * @return list of float values
   */
  public List<Float> getLegacyValues() {
    return legacyValues;
  }

  /**
   * Sets list of float values
   */
  public void setLegacyValues(List<Float> legacyValues) {
    this.legacyValues = legacyValues;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String value) {
    this.title = value;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }
}
