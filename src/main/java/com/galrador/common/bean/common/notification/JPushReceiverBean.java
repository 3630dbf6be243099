package com.galrador.common.bean.common.notification;

/**
 * The payload of a push notification (JPush or FCM), as JSON: an outside link to open, or a jump
 * type with its target (0 main screen, 1 web page or app, 2 an app page or a device, 3 a web page
 * of the app's site), the title, and the page's parameters as a JSON string.
 */
public class JPushReceiverBean {
    private String title;
    private String link;
    private int jumpType;
    private String androidJumpUrl = "";
    private String param;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getAndroidJumpUrl() {
        return androidJumpUrl == null ? "" : androidJumpUrl;
    }

    public String getParam() {
        return param;
    }
}
