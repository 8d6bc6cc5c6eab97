package io.gallero.sdk.ui.result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A screen's result kept in a ResultRepository: the caller reads it back with resultId from the
 * repository of clazz.
 */
@Parcelize
data class ResultWrapper<T>(val resultId: String, val clazz: Class<T>) : Parcelable
