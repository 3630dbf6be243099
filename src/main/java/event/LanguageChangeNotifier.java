package event;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the running screens that the user picked another app language (LanguageChangeActivity,
 * after the new locale is saved and applied): an {@link LanguageChangedEvent} on the default
 * EventBus.
 */
public final class LanguageChangeNotifier {

    /** Posted once per language change. */
    public static final class LanguageChangedEvent {
    }

    private LanguageChangeNotifier() {
    }

    public static void notifyChanged() {
        EventBus.getDefault().post(new LanguageChangedEvent());
    }
}
