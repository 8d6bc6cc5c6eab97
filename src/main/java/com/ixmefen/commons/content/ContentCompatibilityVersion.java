package com.ixmefen.commons.content;

/**
 * The content format the app understands, sent to the server with each navigate.
 */
public enum ContentCompatibilityVersion {

    V1("1");

    private final String name;

    private ContentCompatibilityVersion(String name) {
        this.name = name;
    }

    public static ContentCompatibilityVersion getLatest() {
        return V1;
    }

    public String getName() {
        return name;
    }
}
