/*
 * Pairs a key with a value and an event name, which the three-argument constructor sets together.
 */
package com.galrador.bean;

public class LanguageBean {
    private String key;
    private String value;
    private String eventName;

    public LanguageBean() {
    }

    public LanguageBean(String key, String value, String eventName) {
        this.key = key;
        this.value = value;
        this.eventName = eventName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * eventName has no setter. It keeps what the three-argument constructor gave it, or stays null
     * after the empty constructor.
     */
    public String getEventName() {
        return eventName;
    }
}
