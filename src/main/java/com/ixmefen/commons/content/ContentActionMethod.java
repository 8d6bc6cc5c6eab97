package com.ixmefen.commons.content;

/**
 * What content does to its target; csaAction is its number on the wire.
 */
public enum ContentActionMethod {

    REPLACE(1, "replace");

    private final int csaAction;
    private final String name;

    private ContentActionMethod(int csaAction, String name) {
        this.csaAction = csaAction;
        this.name = name;
    }

    /**
     * The method with this wire number, or null.
     */
    public static ContentActionMethod from(int csaAction) {
        for (ContentActionMethod method : values()) {
            if (method.csaAction == csaAction) {
                return method;
            }
        }
        return null;
    }

    public int getCsaAction() {
        return csaAction;
    }

    public String getName() {
        return name;
    }
}
