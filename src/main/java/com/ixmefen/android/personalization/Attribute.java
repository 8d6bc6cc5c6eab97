package com.ixmefen.android.personalization;

import javax.annotation.concurrent.Immutable;

/**
 * One attribute of a content action: a type, a value and whether the value is a regular
 * expression.
 */
@Immutable
public class Attribute {
    public final String attributeType;
    public final String attributeValue;
    public final boolean attributeIsRegEx;

    private Attribute(String attributeType, String attributeValue, boolean attributeIsRegEx) {
        this.attributeType = attributeType;
        this.attributeValue = attributeValue;
        this.attributeIsRegEx = attributeIsRegEx;
    }

    public static Attribute getAttribute(String attributeType, String attributeValue, boolean attributeIsRegEx) {
        return new Attribute(attributeType, attributeValue, attributeIsRegEx);
    }
}
