package event;

/**
 * EventBus event posted when an electricity bill (price setting) was saved, or deleted when {@code isDelete}.
 */
public class ElectricBillSavedEvent {
    private final boolean isDelete;

    public ElectricBillSavedEvent(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public boolean isDelete() {
        return isDelete;
    }

    /** A deleted bill closes the setting screens that show it; a saved one has them reload. */
    public boolean shouldFinish() {
        return isDelete;
    }
}
