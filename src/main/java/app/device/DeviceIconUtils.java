package app.device;

/**
 * The device picture of a warranty row (WarrantyAdapter), from the row's serial number, product
 * type and model: the device-select icon of {@link DeviceIconMapper}.
 */
public class DeviceIconUtils {

    public static int getDeviceIconRes(String sn, int productType, int model) {
        return DeviceIconMapper.getDeviceSelectIcon(productType, model, sn);
    }

    /** The model as the device list sends it, as text; a model that is not a number counts as 0. */
    public static int getDeviceIconRes(String sn, int productType, String model) {
        int modelId = 0;
        try {
            modelId = model == null ? 0 : Integer.parseInt(model.trim());
        } catch (NumberFormatException ignored) {
        }
        return getDeviceIconRes(sn, productType, modelId);
    }
}
