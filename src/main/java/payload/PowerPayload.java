package payload;

/**
 * The direct link's Power payload slot that DeviceInfoHolder keeps for the connected device;
 * the code reads and writes it whole and gives it no fields.
 */
public class PowerPayload {
}
