/*
 * Checks the rules the recognizer view models and result contracts follow, one behaviour group per
 * test, mostly by building view models straight from the initialised SDK and calling their
 * handlers without any activity. Each test feeds FrameHandlerResult values in, records the events
 * a model emits and waits on them with awaitValue. Where posted work has to run first, it idles
 * the Robolectric main looper instead. The shared refused value is a failed licence check, and
 * every model must turn it into CommonNavigationEvent.InvalidLicense.
 */
package io.gallero.scannerscreens

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.hicscanner.model.HealthInsuranceCardDetectionStatus
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.mrzscanner.MRZRecognizer
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.generictext.GenericTextRecognitionResult
import io.gallero.sdk.licenseplate.LicensePlateScanResult
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.coroutines.DispatchersProvider
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel
import io.gallero.sdk.ui.view.barcode.BarcodeNavigationEvents
import io.gallero.sdk.ui.view.barcode.BarcodeScannerActivity
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeListViewModel
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeScannerActivity
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfigurationParams
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerConfiguration
import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerConfigurationParams
import io.gallero.sdk.ui.view.barcode.configuration.IBarcodeFilter
import io.gallero.sdk.ui.view.genericdocument.DocumentRecognitionStep
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentScanningSession
import io.gallero.sdk.ui.view.generictext.TextDataScannerCameraViewModel
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerSession
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStep
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraViewModel
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerCameraViewModel
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraViewModel
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel
import io.gallero.sdk.ui.view.mrz.MrzNavigationEvent
import io.gallero.sdk.ui.view.mrz.MrzScanningSession
import io.gallero.sdk.ui.view.nfc.INfcPassportView.NfcScanStep
import io.gallero.sdk.ui.view.nfc.NfcPassportViewModel
import io.gallero.sdk.ui.view.nfc.interactor.CheckNfcStateUseCase
import io.gallero.sdk.ui.view.nfc.interactor.ProcessNfcTagUseCase
import io.gallero.sdk.ui.view.nfc.interactor.SaveNfcPassportImageUseCase
import io.gallero.screens.ScreenConfigs
import io.gallero.screens.awaitValue
import io.gallero.screens.launch
import io.gallero.screens.recordEvents
import io.gallero.screens.sdkUi
import io.gallero.scannerscreens.ScannerScreensTest.Companion.PASSPORT_MRZ
import io.gallero.scannerscreens.ScannerScreensTest.Companion.zxing
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rules the recognizer screens (barcode to text data) rest on, one group per test. */
@RunWith(RobolectricTestRunner::class)
class ScannerScreenRulesTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A failed frame result carrying a licence error; tests hand it to view models and expect
     * InvalidLicense as the last, or only, event.
     */
    private val refused = FrameHandlerResult.Failure(SdkLicenseError("no licence"))

    /**
     * Runs before every test, so each one starts with the SDK initialised and sdkUi() able to
     * build detectors, scanners and storage.
     */
    @Before
    fun initialise() = ScreenConfigs.initializeSdk()

    /**
     * Builds the barcode view model outside any activity from the SDK's detector, file storage and
     * image processor; a caller may pass a session, otherwise a fresh one is used.
     */
    private fun barcodeViewModel(session: BarcodeScanningSession = BarcodeScanningSession()) = sdkUi().let {
        BarcodeCameraViewModel(it.barcodeDetector(), SaveBarcodeTakenPictureUseCase(it.barcodeFileStorage(), it.imageFileIOProcessor()),
            SaveBarcodePreviewFrameUseCase(it.barcodeFileStorage(), it.imageFileIOProcessor()), session, DispatchersProvider())
    }

    @Test
    fun barcodeResultsFiltersAndTimeout() {
        val viewModel = barcodeViewModel()
        val events = viewModel.recordEvents()
        // The filter drops a code whose text is exactly "rejected" and lets every accepted code be
        // added, so of the two frames below only "kept" can lead to an event.
        viewModel.setBarcodeFilter(object : IBarcodeFilter {
            override fun acceptsBarcode(barcode: BarcodeItem) = barcode.text != "rejected"
            override fun shouldAdd(barcode: BarcodeItem, alreadyDetectedBarcodes: List<BarcodeItem>) = true
        })
        viewModel.barcodeScanned(FrameHandlerResult.Success(zxing("rejected")))
        viewModel.barcodeScanned(FrameHandlerResult.Success(zxing("kept")))
        // singleOrNull stays null before any BarcodeScanned event and also if two were recorded,
        // so the value taken is the one event for the accepted code.
        val scanned = awaitValue { events.filterIsInstance<BarcodeNavigationEvents.BarcodeScanned>().singleOrNull() }
        assertEquals("kept", scanned.result.barcodeItems.single().text)
        // A refused frame becomes InvalidLicense rather than a scan event.
        viewModel.barcodeScanned(refused)
        awaitValue { events.lastOrNull()?.takeIf { it == CommonNavigationEvent.InvalidLicense } }
        // A configured timeout cancels the screen once the camera is open.
        viewModel.setAutoCancelTimeout(1)
        viewModel.onCameraOpened()
        // Moving the main looper's clock on by two seconds lets a delayed timeout, posted once the
        // camera opened, run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        awaitValue { events.lastOrNull()?.takeIf { it == BarcodeNavigationEvents.SnappingTimeOut } }
    }

    @Test
    fun resultContractsReadTheCodes() {
        // A cancelled result whose intent carries the timeout flag is read as auto-cancelled.
        val timedOut = Intent().putExtra("CANCELLATION_REASON_TIMEOUT", true)
        assertTrue(BarcodeScannerActivity.extractResult(Activity.RESULT_CANCELED, timedOut).isAutoCancelledByTimeout)
        // With RESULT_OK and a result attached, the same flag is not reported as a timeout.
        assertFalse(BarcodeScannerActivity.extractResult(Activity.RESULT_OK, Intent().putExtra("rtuResult", zxing("x")).putExtra("CANCELLATION_REASON_TIMEOUT", true)).isAutoCancelledByTimeout)
        // The batch contract reads bare codes with no intent: 501 sets only the licence flag and
        // 502 only the not-initialised flag.
        BatchBarcodeScannerActivity.extractResult(501, null).let { assertTrue(it.isLicenseInvalid); assertFalse(it.sdkIsNotInitialized) }
        BatchBarcodeScannerActivity.extractResult(502, null).let { assertFalse(it.isLicenseInvalid); assertTrue(it.sdkIsNotInitialized) }
        // The batch screen's barcode settings are the barcode screen's keys.
        assertEquals(BarcodeScannerConfigurationParams.FLASH_ENABLED, BatchBarcodeScannerConfigurationParams.FLASH_ENABLED.toBarcodeParam())
        // A batch-only setting such as the clear button title has no barcode counterpart.
        assertFalse(BatchBarcodeScannerConfigurationParams.CLEAR_BUTTON_TITLE.isBarcodeParam())
    }

    @Test
    fun configurationReachesTheScreen() {
        val screen = launch(BarcodeScannerActivity::class.java, BarcodeScannerActivity.newIntent(app, BarcodeScannerConfiguration().apply {
            setCancelButtonTitle("Back"); setFinderTextHint("Hold the code in the frame"); setFlashEnabled(true)
        }))
        // Collects the text of every TextView under the window's root, button titles included, so
        // configured labels are found wherever the layout puts them.
        val texts = screen.window.decorView.allTexts()
        assertTrue(texts.containsAll(listOf("Back", "Hold the code in the frame")))
        assertTrue(screen.viewModel<BarcodeCameraViewModel>(screen.factory).flash.value)
    }

    /**
     * Walks the view tree depth first: a TextView gives its one text, a group gives its children's
     * texts in child order, any other view gives nothing, so an empty group yields an empty list.
     */
    private fun android.view.View.allTexts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).allTexts() }
        else -> emptyList()
    }

    @Test
    fun batchListAddsEachCodeOnceRemovesAndClears() {
        val session = BarcodeScanningSession()
        val list = BatchBarcodeListViewModel(null, session, DispatchersProvider())
        // runBlocking waits for each processBarcodes call to finish before the next step; this
        // first call brings "a" and "b" together.
        runBlocking { list.processBarcodes(zxing("a").barcodeItems + zxing("b").barcodeItems) }
        // Feeding "a" again leaves the list at a, b: a code already present is not added twice.
        runBlocking { list.processBarcodes(zxing("a").barcodeItems) }
        assertEquals(listOf("a", "b"), list.barcodes.value.map { it.text })
        // While the details are open new codes are not taken.
        list.detailsOpened()
        // Had "c" been taken, deleting the first item below would leave b, c rather than b alone.
        runBlocking { list.processBarcodes(zxing("c").barcodeItems) }
        list.detailsClosed()
        // Deleting the item at index 0, "a", leaves only "b".
        list.deleteScannedBarcode(list.barcodes.value[0])
        assertEquals(listOf("b"), list.barcodes.value.map { it.text })
        list.clearClick()
        assertTrue(list.barcodes.value.isEmpty())
    }

    @Test
    fun mrzIsReportedOnlyWhenValidInTwoFrames() {
        val viewModel = MrzCameraViewModel(sdkUi().mrzScanner(), MrzScanningSession())
        val events = viewModel.recordEvents()
        val good = MRZRecognizer().parseString(PASSPORT_MRZ)!!
        // Changes the digit after the birth date 740812 from 2 to 3, so the line still parses but
        // its check digit no longer matches.
        val badDigit = MRZRecognizer().parseString(PASSPORT_MRZ.replace("7408122", "7408123"))!!
        // Two frames with the wrong check digit do not count towards a report.
        repeat(2) { viewModel.mrzCodeScanned(FrameHandlerResult.Success(badDigit)) }
        viewModel.mrzCodeScanned(FrameHandlerResult.Success(good))
        // Running posted work means an event from a single good frame would already be recorded
        // here; the list must still be empty.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(events.isEmpty())
        // The second valid frame is what produces MrzScanned.
        viewModel.mrzCodeScanned(FrameHandlerResult.Success(good))
        awaitValue { events.filterIsInstance<MrzNavigationEvent.MrzScanned>().singleOrNull() }
        // Once the code is reported, the model stops taking new frames.
        assertTrue(viewModel.stopNewFrames.value)
    }

    @Test
    fun genericDocumentStepsFollowThePack() {
        val session = GenericDocumentScanningSession(sdkUi().genericDocumentRecognizer())
        // Wraps a document of the given type and confidence in a recognition result with the first
        // status value and a null second argument, then pushes it into the session.
        fun push(type: RootDocumentType, confidence: Float) = session.pushNewDocumentRecognitionResult(
            io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult(
                io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult.RecognitionStatus.values()[0], null,
                GenericDocument(type.type, emptyList(), emptyList(), confidence, 1f)))
        // Reads the step from the session's current state; the cast throws unless
        // observeDocumentRecognitionResults returns a StateFlow.
        val step = { (session.observeDocumentRecognitionResults() as kotlinx.coroutines.flow.StateFlow).value.step }
        // Before anything is pushed the step is NOT_READY, not the INITIAL step that clear()
        // returns to.
        assertEquals(DocumentRecognitionStep.NOT_READY, step())
        // A back side at confidence 0.5 starts the back without finishing it, while 0.95 below
        // finishes it, so the threshold lies between the two.
        push(RootDocumentType.DeDriverLicenseBack, 0.5f)
        assertEquals(DocumentRecognitionStep.SCANNING_BACK, step())
        push(RootDocumentType.DeDriverLicenseBack, 0.95f)
        assertEquals(DocumentRecognitionStep.BACK_DONE, step())
        // A document of another pack is dropped while this one is scanned.
        push(RootDocumentType.DePassport, 0.95f)
        // Only the licence back is stored: the passport push added no second document.
        assertEquals(1, session.getAllDocuments().size)
        session.clear()
        assertEquals(DocumentRecognitionStep.INITIAL, step())
    }

    @Test
    fun resultsThatDoNotCountAndRefusals() {
        val sdk = sdkUi()
        val hic = HealthInsuranceCardCameraViewModel(sdk.ehicScanner())
        val plate = LicensePlateScannerCameraViewModel(sdk.licensePlateScanner())
        // The text data session is set up with one step before the text view model is built.
        TextDataScannerSession.initSession(listOf(TextDataScannerStep("tag", "title", "guidance")))
        val text = TextDataScannerCameraViewModel(sdk.genericTextRecognizer())
        // The certificate model also takes a repository for certificate results from a new
        // GalleroSDK instance.
        val mc = MedicalCertificateCameraViewModel(sdk.mcScanner(), DispatchersProvider(),
            io.gallero.sdk.GalleroSDK(app).resultRepositoryForClass(MedicalCertificateRecognizerResult::class.java))
        val all = listOf(hic, plate, text, mc)
        // One event list per model, in the same order as all.
        val events = all.map { it.recordEvents() }
        // A card whose status is FAILED_DETECTION does not end the scan.
        hic.healthInsuranceCardScanned(FrameHandlerResult.Success(HealthInsuranceCardRecognitionResult(emptyList(), HealthInsuranceCardDetectionStatus.FAILED_DETECTION)))
        // A plate with empty and blank text gives no event even with the flag set; the next plate
        // has text but the flag false, and is ignored too.
        plate.licensePlateScanned(FrameHandlerResult.Success(LicensePlateScanResult("D", "", "   ", 0.9, true, null)))
        plate.licensePlateScanned(FrameHandlerResult.Success(LicensePlateScanResult("D", "AB 12", "D AB 12", 0.9, false, null)))
        // Text whose last flag is false does not count as a result; the text data screen test
        // passes true.
        text.genericTextScanned(FrameHandlerResult.Success(GenericTextRecognitionResult("1234", 0.9, emptyList(), false)))
        // Runs pending main-looper work so any event from the ignored results is recorded before
        // the check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(events.all { it.isEmpty() })
        hic.healthInsuranceCardScanned(refused)
        plate.licensePlateScanned(refused)
        text.genericTextScanned(refused)
        mc.onResult(refused)
        // Waits until every model's list is exactly one InvalidLicense, which also shows none
        // emitted anything else.
        awaitValue { events.all { it == listOf(CommonNavigationEvent.InvalidLicense) }.takeIf { it } }
    }

    @Test
    fun licensePlateRejectedRestartsScanning() {
        val plate = LicensePlateScannerCameraViewModel(sdkUi().licensePlateScanner())
        // While a plate awaits confirmation, both new frames and the preview are stopped.
        plate.onResultConfirmationPending()
        assertTrue(plate.stopNewFrames.value && plate.stopPreview.value)
        // Restarting clears both flags.
        plate.onRestartScanning()
        assertFalse(plate.stopNewFrames.value || plate.stopPreview.value)
    }

    @Test
    fun nfcStepsBackAndRetry() {
        val sdk = sdkUi()
        val session = MrzScanningSession()
        // The NFC model shares the MRZ session, so an MRZ pushed into it reaches the model; the
        // fourth argument is null.
        val nfc = NfcPassportViewModel(CheckNfcStateUseCase(app), ProcessNfcTagUseCase(sdk.passportNfcScanner()),
            SaveNfcPassportImageUseCase(sdk.nfcPassportFileStorage(), sdk.imageFileIOProcessor()), null, session, DispatchersProvider())
        val events = nfc.recordEvents()
        // Pushing the parsed specimen MRZ into the shared session brings the model to NFC_READY.
        runBlocking { session.pushNewMrzScanningResult(MRZRecognizer().parseString(PASSPORT_MRZ)!!) }
        awaitValue { nfc.step.value.takeIf { it == NfcScanStep.NFC_READY } }
        // Retrying at NFC_READY leaves the step there.
        nfc.retryClicked()
        assertEquals(NfcScanStep.NFC_READY, nfc.step.value)
        // Back at NFC_READY is handled, returning true, by going back to the MRZ step.
        assertTrue(nfc.backPressed())
        assertEquals(NfcScanStep.MRZ, nfc.step.value)
        // Back at the MRZ step also returns true, and now ends the screen with a Cancel event.
        assertTrue(nfc.backPressed())
        awaitValue { events.lastOrNull()?.takeIf { it == CommonNavigationEvent.Cancel } }
    }
}
