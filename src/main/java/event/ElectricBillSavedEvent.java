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
}
