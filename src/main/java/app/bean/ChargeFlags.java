package app.bean;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The 18 flag bytes of a timer record, each read unsigned (0..255).
 */
public class ChargeFlags {
    private CopyOnWriteArrayList<Integer> values;

    public void setValues(CopyOnWriteArrayList<Integer> values) {
        this.values = values;
    }
}
