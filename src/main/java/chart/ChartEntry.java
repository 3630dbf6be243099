package chart;

/**
 * One bar or point of a chart: its value (null: no value at that slot) and its axis label.
 */
public class ChartEntry {

    private Float value;

    private String label;

    public ChartEntry(Float value, String label) {
        this.value = value;
        this.label = label;
    }

    public Float getValue() {
        return value;
    }

    public void setValue(Float value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
