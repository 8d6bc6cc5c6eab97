/*
 * Drives each recognizer screen end to end under Robolectric. Every test first takes the screen
 * through openBehindTheGate and refusesAFrame, then launches it again. Since no licence key is
 * set, it hands a success result straight to the screen's own view model rather than through the
 * camera. The finishing result code and intent are read with the activity's extractResult and
 * compared with what was fed in. The companion object supplies the specimen MRZ and a ZXing-based
 * barcode result that the rule tests also import.
 */
package io.gallero.scannerscreens

import android.app.Activity
import android.graphics.Point
import android.widget.Button
import androidx.fragment.app.DialogFragment
import io.gallero.barcodescanner.BarcodeScanner
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.hicscanner.model.HealthInsuranceCardDetectionStatus
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.mrzscanner.MRZRecognizer
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.barcode.BarcodeDetectorFrameHandler
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.barcode.entity.BarcodeScannerConfig
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.barcode.entity.ResultPoint
import io.gallero.sdk.barcode.entity.toSdk
import io.gallero.sdk.barcode.toCore
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult
import io.gallero.sdk.genericdocument.GenericDocumentRecognizerFrameHandler
import io.gallero.sdk.generictext.GenericTextRecognitionResult
import io.gallero.sdk.generictext.GenericTextRecognizerFrameHandler
import io.gallero.sdk.hicscanner.HealthInsuranceCardScannerFrameHandler
import io.gallero.sdk.licenseplate.LicensePlateScanResult
import io.gallero.sdk.licenseplate.LicensePlateScannerFrameHandler
import io.gallero.sdk.mcrecognizer.MedicalCertificateFrameHandler
import io.gallero.sdk.mrzscanner.MRZScannerFrameHandler
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel
import io.gallero.sdk.ui.view.barcode.BarcodeScannerActivity
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeListViewModel
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeScannerActivity
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfiguration
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerConfiguration
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentRecognizerActivity
import io.gallero.sdk.ui.view.genericdocument.configuration.GenericDocumentRecognizerConfiguration
import io.gallero.sdk.ui.view.generictext.TextDataScannerActivity
import io.gallero.sdk.ui.view.generictext.TextDataScannerCameraViewModel
import io.gallero.sdk.ui.view.generictext.configuration.TextDataScannerConfiguration
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStep
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraViewModel
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardScannerActivity
import io.gallero.sdk.ui.view.hic.configuration.HealthInsuranceCardScannerConfiguration
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerActivity
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerCameraViewModel
import io.gallero.sdk.ui.view.licenseplate.configuration.LicensePlateScannerConfiguration
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraViewModel
import io.gallero.sdk.ui.view.mc.MedicalCertificateRecognizerActivity
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateRecognizerConfiguration
import io.gallero.sdk.ui.view.mrz.MRZScannerActivity
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel
import io.gallero.sdk.ui.view.mrz.configuration.MRZScannerConfiguration
import io.gallero.sdk.ui.view.nfc.BaseNfcPassportFragment
import io.gallero.sdk.ui.view.nfc.INfcPassportView
import io.gallero.sdk.ui.view.nfc.NfcPassportScannerActivity
import io.gallero.sdk.ui.view.nfc.NfcPassportViewModel
import io.gallero.sdk.ui.view.nfc.configuration.NfcPassportConfiguration
import io.gallero.screens.awaitValue
import io.gallero.screens.launch
import io.gallero.screens.resultCode
import io.gallero.screens.ScreenConfigs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * One test per recognizer screen (barcode to text data): it opens with its configuration,
 * answers 502 before the SDK is initialised, meets the refusing licence check (501), and, behind
 * the check, turns what its recognizer gives into the result that its extract call reads.
 */
@RunWith(RobolectricTestRunner::class)
class ScannerScreensTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun barcodeScanner() {
        // The intent is built by a lambda so every launch gets a new Intent; the success beep is
        // turned off.
        val intent = { BarcodeScannerActivity.newIntent(app, BarcodeScannerConfiguration().apply { setSuccessBeepEnabled(false) }) }
        // The refused frame carries a drawn code, yet the licence check still ends the screen with
        // 501.
        openBehindTheGate(BarcodeScannerActivity::class.java, intent).refusesAFrame(BarcodeDetectorFrameHandler::class.java, codeFrame("refused"))

        // The SDK stays initialised from the gate step, so this launch opens the screen.
        val screen = launch(BarcodeScannerActivity::class.java, intent())
        // Getting the view model through the screen's factory returns the instance already in the
        // screen's store, so the injected scan ends the screen.
        screen.viewModel<BarcodeCameraViewModel>(screen.factory).barcodeScanned(FrameHandlerResult.Success(zxing("gallero")))
        // finishedWith waits for the screen to finish; extractResult then reads its code and the
        // intent Robolectric recorded.
        val result = BarcodeScannerActivity.extractResult(screen.finishedWith(), shadowOf(screen).resultIntent)
        assertEquals("gallero", result.result!!.barcodeItems.single().text)
    }

    @Test
    fun batchBarcodeScanner() {
        val intent = { BatchBarcodeScannerActivity.newIntent(app, BatchBarcodeScannerConfiguration()) }
        openBehindTheGate(BatchBarcodeScannerActivity::class.java, intent).refusesAFrame(BarcodeDetectorFrameHandler::class.java, codeFrame("refused"))

        val screen = launch(BatchBarcodeScannerActivity::class.java, intent())
        val camera = screen.viewModel<BarcodeCameraViewModel>(screen.factory)
        val list = screen.viewModel<BatchBarcodeListViewModel>(screen.factory)
        // Each scan goes through the camera model and reaches the list model, which is awaited
        // until it holds both codes.
        for (text in listOf("one", "two")) camera.barcodeScanned(FrameHandlerResult.Success(zxing(text)))
        val scanned = awaitValue { list.barcodes.value.takeIf { it.size == 2 } }
        // Removing "one" before submitting leaves only "two" in the result.
        list.deleteScannedBarcode(scanned.first { it.text == "one" })
        list.submitButtonClick()
        val result = BatchBarcodeScannerActivity.extractResult(screen.finishedWith(), shadowOf(screen).resultIntent)
        assertEquals(listOf("two"), result.result!!.barcodeItems.map { it.text })
    }

    @Test
    fun mrzScanner() {
        val intent = { MRZScannerActivity.newIntent(app, MRZScannerConfiguration().apply { setSuccessBeepEnabled(false) }) }
        openBehindTheGate(MRZScannerActivity::class.java, intent).refusesAFrame(MRZScannerFrameHandler::class.java)

        val screen = launch(MRZScannerActivity::class.java, intent())
        val viewModel = screen.viewModel<MrzCameraViewModel>(screen.factory)
        // The same code in two frames is reported.
        repeat(2) { viewModel.mrzCodeScanned(FrameHandlerResult.Success(MRZRecognizer().parseString(PASSPORT_MRZ)!!)) }
        val result = MRZScannerActivity.extractResult(screen.finishedWith(), shadowOf(screen).resultIntent)
        // The DocumentCode field holds L898902C3, the document number at the start of the
        // specimen's second line.
        assertEquals("L898902C3", result.result!!.fields.single { it.name.name == "DocumentCode" }.value)
    }

    @Test
    fun genericDocumentRecognizer() {
        val intent = { GenericDocumentRecognizerActivity.newIntent(app, GenericDocumentRecognizerConfiguration().apply {
            // Only the back of the driving licence is accepted, matching the document fed below.
            setAcceptedDocumentTypes(arrayListOf(RootDocumentType.DeDriverLicenseBack)) }) }
        openBehindTheGate(GenericDocumentRecognizerActivity::class.java, intent).refusesAFrame(GenericDocumentRecognizerFrameHandler::class.java)

        val screen = launch(GenericDocumentRecognizerActivity::class.java, intent())
        // 0.95 is the confidence that finished the back in the rules test.
        val licence = GenericDocument(RootDocumentType.DeDriverLicenseBack.type, emptyList(), emptyList(), 0.95f, 1f)
        screen.cameraViewModel.documentScanned(FrameHandlerResult.Success(
            GenericDocumentRecognitionResult(GenericDocumentRecognitionResult.RecognitionStatus.values()[0], null, licence)))
        // Waits until the field list holds exactly one document before submitting.
        awaitValue { screen.fieldListViewModel.documents.value.singleOrNull() }
        screen.fieldListViewModel.submitButtonClick()
        val result = GenericDocumentRecognizerActivity.extractResult(screen.finishedWith(), shadowOf(screen).resultIntent)
        // The result carries only an id per document; the document is fetched from the repository
        // by that id and must equal the one fed in.
        val stored = GalleroSDK(app).resultRepositoryForClass(GenericDocument::class.java).getResult(result.result!!.single().resultId)
        assertEquals(licence, stored)
    }

    @Test
    fun healthInsuranceCardScanner() {
        val intent = { HealthInsuranceCardScannerActivity.newIntent(app, HealthInsuranceCardScannerConfiguration()) }
        openBehindTheGate(HealthInsuranceCardScannerActivity::class.java, intent).refusesAFrame(HealthInsuranceCardScannerFrameHandler::class.java)

        val screen = launch(HealthInsuranceCardScannerActivity::class.java, intent())
        val card = HealthInsuranceCardRecognitionResult(emptyList(), HealthInsuranceCardDetectionStatus.SUCCESS)
        // A SUCCESS card ends the screen, unlike the FAILED_DETECTION card the rules test shows
        // being ignored.
        screen.viewModel<HealthInsuranceCardCameraViewModel>(screen.factory).healthInsuranceCardScanned(FrameHandlerResult.Success(card))
        val result = HealthInsuranceCardScannerActivity.extractResult(screen.finishedWith(), shadowOf(screen).resultIntent)
        assertEquals(HealthInsuranceCardDetectionStatus.SUCCESS, result.result!!.status)
    }

    @Test
    fun licensePlateScanner() {
        val intent = { LicensePlateScannerActivity.newIntent(app, LicensePlateScannerConfiguration()) }
        openBehindTheGate(LicensePlateScannerActivity::class.java, intent).refusesAFrame(LicensePlateScannerFrameHandler::class.java)

        val screen = launch(LicensePlateScannerActivity::class.java, intent())
        screen.viewModel<LicensePlateScannerCameraViewModel>(screen.factory)
            .licensePlateScanned(FrameHandlerResult.Success(LicensePlateScanResult("B", "GA 1234", "B GA 1234", 0.9, true, null)))
        // The plate is shown for confirmation; confirming it ends the screen with it.
        val dialog = awaitValue { screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.dialog }
        // Clicking the confirm button in that dialog accepts the plate.
        dialog.findViewById<Button>(io.gallero.sdk.ui.licenseplate.R.id.gallero_sdk_view_license_plate_confirm_button).performClick()
        val result = LicensePlateScannerActivity.extractResult(screen.finishedWith(), shadowOf(screen).resultIntent)
        // The result's licensePlate is the second value given, GA 1234, not the full text with the
        // country part.
        assertEquals("GA 1234", result.result!!.licensePlate)
    }

    @Test
    fun medicalCertificateRecognizer() {
        val intent = { MedicalCertificateRecognizerActivity.newIntent(app, MedicalCertificateRecognizerConfiguration()) }
        // The refused screen is kept so its recorded result can be read below.
        val refused = openBehindTheGate(MedicalCertificateRecognizerActivity::class.java, intent)
        refused.refusesAFrame(MedicalCertificateFrameHandler::class.java)
        // After the refusal the contract reads the recorded code as an invalid licence.
        assertTrue(MedicalCertificateRecognizerActivity.extractResult(refused.resultCode(), shadowOf(refused).resultIntent).isLicenseInvalid)

        // Behind the check the snapped picture goes to the recognizer's stand-in, which recognises
        // nothing: the screen offers to try again.
        val screen = launch(MedicalCertificateRecognizerActivity::class.java, intent())
        val viewModel = screen.viewModel<MedicalCertificateCameraViewModel>(screen.factory)
        // A bundled document JPEG is handed over as the snapped picture.
        viewModel.medicalCertificateSnapped(ScreenConfigs.documentJpeg(), CaptureInfo(0, false))
        // Waits until the model asks for the error dialog.
        assertTrue(awaitValue { viewModel.showErrorDialog.value.takeIf { it } })
    }

    @Test
    fun nfcPassportScanner() {
        val intent = { NfcPassportScannerActivity.newIntent(app, NfcPassportConfiguration()) }
        openBehindTheGate(NfcPassportScannerActivity::class.java, intent).refusesAFrame(MRZScannerFrameHandler::class.java)

        // Behind the check the MRZ of the passport gives the key for its chip.
        val screen = launch(NfcPassportScannerActivity::class.java, intent())
        // The NFC screen's work runs in a fragment found by tag; the cast throws if it is absent
        // or of another type.
        val fragment = screen.supportFragmentManager.findFragmentByTag("NfcPassportFragment") as BaseNfcPassportFragment
        // Both view models come from the fragment's store, so the MRZ model and the NFC model are
        // the fragment's own.
        val nfc = fragment.viewModel<NfcPassportViewModel>(fragment.factory)
        // The same MRZ in two frames is what gets it reported.
        repeat(2) { fragment.viewModel<MrzCameraViewModel>(fragment.factory).mrzCodeScanned(FrameHandlerResult.Success(MRZRecognizer().parseString(PASSPORT_MRZ)!!)) }
        // Waits for a key whose document code is the specimen's document number.
        val key = awaitValue { nfc.nfcKey.value?.takeIf { it.documentCode == "L898902C3" } }
        assertEquals(INfcPassportView.NfcScanStep.NFC_READY, nfc.step.value)
        // The birth date 740812 in the MRZ comes out as 12.08.74 in dd.MM.yy.
        assertEquals("12.08.74", java.text.SimpleDateFormat("dd.MM.yy").format(key.birthDate))
    }

    @Test
    fun textDataScanner() {
        // The step's tag, meter, is what the result pairs with the read text.
        val intent = { TextDataScannerActivity.newIntent(app, TextDataScannerConfiguration(), TextDataScannerStep("meter", "Meter", "Scan the meter reading")) }
        openBehindTheGate(TextDataScannerActivity::class.java, intent).refusesAFrame(GenericTextRecognizerFrameHandler::class.java)

        val screen = launch(TextDataScannerActivity::class.java, intent())
        screen.viewModel<TextDataScannerCameraViewModel>(screen.factory)
            .genericTextScanned(FrameHandlerResult.Success(GenericTextRecognitionResult("04711", 0.9, emptyList(), true)))
        val result = TextDataScannerActivity.extractResult(screen.finishedWith(), shadowOf(screen).resultIntent)
        // The single result pairs the step's tag with the recognised text.
        assertEquals("meter" to "04711", result.result!!.single().let { it.tag to it.text })
    }

    /**
     * Shared with ScannerScreenRulesTest, which imports both members.
     */
    companion object {
        /** ICAO 9303's specimen passport. */
        const val PASSPORT_MRZ = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UTO7408122F1204159ZE184226B<<<<<10"

        /** What the barcode detector gives once licensed: ZXing's reading of a drawn code, mapped as the detector maps it. */
        fun zxing(text: String): BarcodeScanningResult {
            // Draws the text as a QR frame and runs the SDK's own barcode scanner on it with a
            // default configuration.
            val frame = codeFrame(text)
            // Takes the first detected barcode; !! and [0] throw if the scanner finds nothing.
            val item = BarcodeScanner(BarcodeScannerConfig().toCore()).detectAndDecode(frame.frame, frame.width, frame.height, 0)!!.detectedBarcodes[0]
            // Copies the item into the SDK's BarcodeItem, converting corner points to ResultPoint
            // and mapping the type and metadata keys with toSdk; two arguments are left null.
            return BarcodeScanningResult(listOf(BarcodeItem(item.rawString, item.rawBytes,
                item.pointsList.map { p: Point -> ResultPoint(p.x, p.y) }.toTypedArray(), item.type.toSdk(), item.formattedResult,
                null, null, item.metadata.mapKeys { it.key.toSdk() })))
        }
    }
}
