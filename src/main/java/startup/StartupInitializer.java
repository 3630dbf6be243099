package startup;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.galrador.common.ble.handler.BleAuthHandler;
import com.galrador.common.ble.handler.BleEncryptHandler;
import com.galrador.corebiz.bluetooth.EFBleManager;

import app.util.LanguageUtils;
import app.util.RegionUtils;

/**
 * The app's start-up steps that follow the libraries and the key-value store: the saved
 * language, the notification channel and the Bluetooth core.
 */
public class StartupInitializer {

    public static void init(Application application) {
        LanguageUtils.applySavedLocale();
        String channelId = RegionUtils.getChannelId();
        NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(channelId);
        application.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        EFBleManager.INSTANCE.init(application);
        EFBleManager.INSTANCE.addHandler(new BleEncryptHandler());
        EFBleManager.INSTANCE.addHandler(new BleAuthHandler());
    }
}
