package com.ixmefen.android.personalization;

/**
 * Implemented by the app to show the content the server sends for the placements it registered
 * with AndroidCSA.contentLoading (or as the default content loading callback). Called on the UI
 * thread.
 */
public abstract class AbstractPersonalizationCallback {

    public abstract void displayContent(ContentAction contentAction);
}
