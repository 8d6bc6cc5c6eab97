package io.gallero.sdk.ui

/**
 * A view drawn over the camera preview, in the preview's coordinates, such as detected polygons or
 * word boxes.
 */
interface BasePolygonView
