package app.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A power task as AckParser.parsePowerTask reads it: three level bytes, then 10 slot bytes, one
 * slot each. Kept as JSON in MMKV.
 */
public class PowerTask {
    private final List<Integer> levels = new ArrayList<>();
    private final PowerSlot[] slots = new PowerSlot[10];

    public void addLevel(int level) {
        levels.add(level);
    }

    public PowerSlot[] getSlots() {
        return slots;
    }
}
