package io.gallero.sdk.entity

/**
 * A blob file: where it is kept on the device and where it is fetched from (a path in the app's
 * assets).
 */
data class Blob(val localPath: String, val remotePath: String)
