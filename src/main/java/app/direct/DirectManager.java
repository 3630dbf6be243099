package app.direct;

import app.direct.bean.DirectDevice;

/**
 * Holds the device the app is directly connected to (one at a time) and what it last reported;
 * the receive path fills it, screens such as PowerStateHelper read it.
 */
public class DirectManager {

    private static final DirectManager INSTANCE = new DirectManager();

    private final DirectDevice directDevice = new DirectDevice();

    private DirectManager() {
    }

    public static DirectManager getInstance() {
        return INSTANCE;
    }

    public DirectDevice getDirectDevice() {
        return directDevice;
    }
}
