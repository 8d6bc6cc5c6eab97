package com.ixmefen.commons.content;

/**
 * How a content target is identified; ID: by the element's id.
 */
public enum ObjectIdentificationType {

    ID;

    /**
     * The name on the wire, which valueOf reads back.
     */
    public String getName() {
        return name();
    }
}
