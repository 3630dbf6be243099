package network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Keeps the running device HTTP calls under their tag (the device action name, e.g.
 * "setNetConfigInfo"), so a screen can cancel a request it no longer waits for.
 */
public final class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();
    private final Map<String, List<Call>> calls = new HashMap<>();

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String tag, Call call) {
        List<Call> list = calls.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            calls.put(tag, list);
        }
        list.add(call);
    }

    public synchronized void remove(String tag, Call call) {
        List<Call> list = calls.get(tag);
        if (list != null) {
            list.remove(call);
            if (list.isEmpty()) {
                calls.remove(tag);
            }
        }
    }

    /** Cancels every running call under tag. */
    public synchronized void cancelTag(String tag) {
        List<Call> list = calls.remove(tag);
        if (list != null) {
            for (Call call : list) {
                call.cancel();
            }
        }
    }
}
