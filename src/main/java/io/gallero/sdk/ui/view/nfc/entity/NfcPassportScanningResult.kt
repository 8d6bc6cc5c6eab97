package io.gallero.sdk.ui.view.nfc.entity

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The NFC passport screen's result: both data groups and, when saving was allowed, the saved photo.
 */
@Parcelize
data class NfcPassportScanningResult(
    val dg1: Dg1ScanningResult,
    val dg2: Dg2ScanningResult,
    val dg2Image: Uri?
) : Parcelable
