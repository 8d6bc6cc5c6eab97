/*
 * Receives a captured JPEG with its orientation, edge points and an auto-capture flag through one
 * method.
 */
package io.gallero.sdk.camera;

import android.graphics.PointF;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * For internal use only.
 */
public interface BasePictureCallback {

    void onPictureTakenInternal(@NotNull byte[] jpeg, int orientation, @NotNull List<? extends PointF> edges, boolean isAutoCaptured);
}
