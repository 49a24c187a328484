package com.ue.projects.framework.dfplibrary.dfpparse.datatypes;

/**
 * One targeting key-value of an ad slot, as the ads file gives it.
 */
public class UEAdParam {
    private final String key;
    /**
     * Always text; the parser turns numbers and booleans into their string form.
     */
    private final String value;

    public UEAdParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
