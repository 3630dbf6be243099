package chart;

import android.content.Context;

import java.util.List;

import kotlin.Pair;

/**
 * What a chart view draws: its entries, axis values and labels, the selected slot, and the room
 * kept around the plot (horizontal: left and right; vertical: top and bottom, in pixels).
 */
public interface ChartDataSource {

    int getCount();

    /** How many slots the visible width holds. */
    int getDisplayCount();

    ChartEntry getEntry(int position);

    /** The text drawn on the bar at position. */
    String getValueLabel(int position);

    /** Indexes drawn highlighted; null for none. */
    List<Integer> getHighlights();

    /** Indexes that get a grid line; null for none. */
    List<Integer> getGridLines();

    String getAxisLabel(int position);

    /** The entry indexes that get an X axis label. */
    List<Integer> getAxisPositions();

    List<Float> getYAxisValues();

    /** The label of the Y axis value at position. */
    String formatValue(float yValue, int position);

    /** The selected slot and whether it is shown selected. */
    Pair<Integer, Boolean> getSelection();

    /** The value text of the selected slot; null when nothing is selected (-1). */
    String getFormattedValue(int position);

    String getEmptyText();

    Pair<Float, Float> getHorizontalMargins(Context context);

    Pair<Float, Float> getVerticalMargins(Context context);
}
