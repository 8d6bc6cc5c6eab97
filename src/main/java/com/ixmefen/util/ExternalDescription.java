package com.ixmefen.util;

/**
 * Defines a description which is suitable for external presentation.
 */
public interface ExternalDescription {
    /**
     * Display text; the implementations shown return translated names.
     */
    public String getDescription();
}
