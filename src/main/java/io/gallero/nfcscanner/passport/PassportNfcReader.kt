/*
 * Reads the holder data and the face image from a passport chip through an NFC tag. read runs in a
 * fixed order: open and select the applet, authenticate with BAC, read DG1 and DG2, then close.
 * Each stage that fails reports its own error type through the callback and stops. DG1 is
 * flattened into strings by dg1Items, and DG2 into header strings plus a Bitmap by dg2Data.
 */
package io.gallero.nfcscanner.passport

import android.graphics.BitmapFactory
import io.gallero.mrzscanner.MRZRecognizer
import io.gallero.nfcscanner.NfcTagInterface
import net.sf.scuba.smartcards.CardService
import net.sf.scuba.smartcards.CardServiceException
import net.sf.scuba.smartcards.CommandAPDU
import net.sf.scuba.smartcards.ResponseAPDU
import org.jmrtd.BACKey
import org.jmrtd.PassportService
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.DG2File
import java.util.Date

/**
 * Reads an ePassport chip with JMRTD over the tag's APDU transport: selects the passport applet,
 * opens secure messaging with Basic Access Control (document number, birth and expiry date), then
 * reads DG1 (the MRZ data) and DG2 (the face image and its record header).
 */
class PassportNfcReader(private val tag: NfcTagInterface) {

    /** JMRTD's card service, each command sent through [NfcTagInterface.sendCommand]. */
    private class TagCardService(private val tag: NfcTagInterface) : CardService() {
        /**
         * The tag itself is not opened or closed here. The flag only tracks the state that JMRTD
         * asks about.
         */
        private var open = false
        override fun open() {
            open = true
        }
        override fun isOpen() = open
        /**
         * The command's bytes are sent as they are, and the tag's reply bytes become the response
         * APDU.
         */
        override fun transmit(command: CommandAPDU) = ResponseAPDU(tag.sendCommand(command.bytes))
        /**
         * No answer-to-reset is available from the tag interface.
         */
        override fun getATR(): ByteArray? = null
        override fun close() {
            open = false
        }
        /**
         * Failures are never classified as a lost connection.
         */
        override fun isConnectionLost(e: Exception) = false
    }

    /**
     * A failed applet selection is an IO_ERROR, refused access keys AUTHENTICATE_FAIL, a data group
     * that can't be read or decoded LOAD_GROUPS_FAIL.
     */
    fun read(documentNumber: String, birthDate: Date, expiryDate: Date, callback: PassportNfcLoadCallback) {
        // The service wraps the tag adapter, so every APDU that JMRTD builds goes through
        // tag.sendCommand.
        val service = PassportService(
            TagCardService(tag), PassportService.NORMAL_MAX_TRANCEIVE_LENGTH, PassportService.DEFAULT_MAX_BLOCKSIZE, false, false
        )
        try {
            // The applet has to be selected on an open service before BAC can start.
            service.open()
            service.sendSelectApplet(false)
        } catch (e: CardServiceException) {
            callback.onError(PassportNfcLoadErrorType.IO_ERROR)
            return
        }
        try {
            // BAC sets up secure messaging. The data group reads below depend on it.
            service.doBAC(BACKey(documentNumber, birthDate, expiryDate))
        } catch (e: CardServiceException) {
            callback.onError(PassportNfcLoadErrorType.AUTHENTICATE_FAIL)
            return
        }
        // Any exception while reading or decoding either group maps to LOAD_GROUPS_FAIL, not only
        // card errors.
        val data = try {
            val dg1 = DG1File(service.getInputStream(PassportService.EF_DG1))
            val dg2 = DG2File(service.getInputStream(PassportService.EF_DG2))
            dg2Data(dg2).let { (items, image) -> PassportNfcData(dg1Items(dg1), items, image) }
        } catch (e: Exception) {
            callback.onError(PassportNfcLoadErrorType.LOAD_GROUPS_FAIL)
            return
        } finally {
            // On this path the service is closed before either callback is called.
            service.close()
        }
        callback.onSuccess(data)
    }

    /** In DG1 order; the check digits as printed in the MRZ (the composite one ends line 2). */
    private fun dg1Items(dg1: DG1File): Array<PassportNfcDg1DataItem> {
        val mrz = dg1.mrzInfo
        // The MRZ text is split into lines, and index 1 is the second line. The composite check
        // digit is taken from the end of that line.
        val line2 = mrz.toString().trim().split("\n")[1]
        // These check digits (except the composite) are recomputed with MRZRecognizer.checkDigit
        // rather than read from the chip. A missing optional data field becomes "", whose digit is
        // '0'. The sex is cut to its first character, and the name joins the primary and secondary
        // identifiers with a space.
        val values = listOf(
            mrz.documentCode, mrz.issuingState, mrz.documentNumber, MRZRecognizer.checkDigit(mrz.documentNumber).toString(),
            mrz.optionalData1 ?: "", mrz.optionalData2 ?: "", mrz.dateOfBirth, MRZRecognizer.checkDigit(mrz.dateOfBirth).toString(),
            mrz.gender.toString().take(1), mrz.dateOfExpiry, MRZRecognizer.checkDigit(mrz.dateOfExpiry).toString(),
            mrz.nationality, line2.takeLast(1), "${mrz.primaryIdentifier} ${mrz.secondaryIdentifier}".trim(),
            MRZRecognizer.checkDigit(mrz.optionalData1 ?: "").toString()
        )
        // The index i is the position in the list above. Fillers become spaces and the value is
        // trimmed, as MRZRecognizer does.
        return values.mapIndexed { i, v -> PassportNfcDg1DataItem(i, v.replace('<', ' ').trim()) }.toTypedArray()
    }

    /** The record header items of the first face image, in DG2 order, and the image itself. */
    private fun dg2Data(dg2: DG2File): Pair<Array<PassportNfcDg2DataItem>, android.graphics.Bitmap?> {
        // Face images from all face infos are flattened. NumberOfImages counts all of them, while
        // NumberOfFacialImages counts only those of the first face info.
        val images = dg2.faceInfos.flatMap { it.faceImageInfos }
        // With no face image, the items are empty and the bitmap is null.
        val face = images.firstOrNull() ?: return Pair(emptyArray(), null)
        // Only the first entry of each pose angle array is kept. The null in second place fills
        // the Version slot.
        val values = listOf(
            images.size, null, face.recordLength.toInt(), dg2.faceInfos.first().faceImageInfos.size, face.imageLength,
            face.featurePoints.size, face.gender.toInt(), face.eyeColor.toInt(), face.hairColor, face.featureMask,
            face.expression, face.poseAngle.firstOrNull(), face.poseAngleUncertainty.firstOrNull(), face.faceImageType,
            face.imageDataType, face.width, face.height, face.colorSpace, face.sourceType, face.deviceType, face.quality
        )
        // Nulls become "", so every position always has a string.
        val items = values.mapIndexed { i, v -> PassportNfcDg2DataItem(i, v?.toString() ?: "") }.toTypedArray()
        // BitmapFactory returns null when the image data can't be decoded, which happens for
        // formats Android can't read.
        return Pair(items, BitmapFactory.decodeStream(face.imageInputStream))
    }
}
