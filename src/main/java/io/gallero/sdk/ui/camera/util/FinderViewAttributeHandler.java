/*
 * A single getter that returns a view id as an int.
 */
package io.gallero.sdk.ui.camera.util;

/**
 * Gives the id of the finder view a camera view works with.
 */
public interface FinderViewAttributeHandler {
    int getFinderViewId();
}
