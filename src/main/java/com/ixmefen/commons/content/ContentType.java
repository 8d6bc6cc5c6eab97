package com.ixmefen.commons.content;

/**
 * The kind of replacement content: HTML markup or plain text.
 */
public enum ContentType {
    HTML,
    TEXT;
}
