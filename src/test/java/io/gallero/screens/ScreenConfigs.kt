/*
 * Helpers the screen tests share for setting up state. They initialise the SDK or mark it
 * uninitialised again, make a synthetic document JPEG and a page stored from it, and take
 * configuration bundles from the screens' own newIntent methods. storedPage and
 * croppingConfiguration write into the SDK's page file storage, so initializeSdk must run before
 * them. Each call builds fresh objects, and every call of storedPage adds a new stored page.
 */
package io.gallero.screens

import android.os.Bundle
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.core.CoreTestSupport
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.entity.workflow.ScanDocumentPageWorkflowStep
import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.view.edit.CroppingActivity
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfiguration
import io.gallero.sdk.ui.view.generictext.TextDataScannerActivity
import io.gallero.sdk.ui.view.generictext.configuration.TextDataScannerConfiguration
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStep
import org.robolectric.RuntimeEnvironment

/**
 * What the screens' tests and the start command (-Dsetup=…, -Dextras="…:call=…") hand the screens:
 * an initialised SDK, a picture of a document and the configurations that are no plain values.
 */
object ScreenConfigs {

    /** Initialises the SDK without a licence key (the licence check then refuses), as the core's tests do. */
    @JvmStatic
    fun initializeSdk() {
        // The SDK is set up the way the core's tests set it up, through CoreTestSupport, so both
        // suites share one initialisation.
        CoreTestSupport.initialize()
    }

    /** Marks the SDK as not initialised, as in a fresh process. */
    @JvmStatic
    fun forgetSdk() {
        // Reflection clears the private static initialized flag of GalleroSDKInitializer;
        // setBoolean with a null receiver works only because the field is static. Screens launched
        // afterwards finish with 502 until initializeSdk runs again.
        GalleroSDKInitializer::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
    }

    /** A JPEG of a light, slightly turned quadrilateral (the document) on a dark ground. */
    @JvmStatic
    fun documentJpeg(width: Int = 640, height: Int = 480): ByteArray = CoreTestSupport.jpeg(CoreTestSupport.document(width, height))

    /** A page stored from documentJpeg (the SDK must be initialised). */
    @JvmStatic
    fun storedPage(): Page =
        Page(pageId = GalleroSDK(RuntimeEnvironment.getApplication()).createPageFileStorage().add(documentJpeg()))

    /** The cropping screen's configuration for storedPage, as its newIntent writes it. */
    @JvmStatic
    fun croppingConfiguration(): Bundle =
        CroppingActivity.newIntent(RuntimeEnvironment.getApplication(), CroppingConfiguration().apply { setPage(storedPage()) })
            .getBundleExtra("CUSTOM_CONFIGURATION")!!

    /** The text data screen's configuration and its one step, as its newIntent gives them. */
    @JvmStatic
    fun textDataConfiguration(): Bundle =
        TextDataScannerActivity.newIntent(RuntimeEnvironment.getApplication(), TextDataScannerConfiguration(),
            TextDataScannerStep("meter", "Meter", "Scan the meter reading")).getBundleExtra("CUSTOM_CONFIGURATION")!!

    /** A workflow of one document page step. */
    @JvmStatic
    fun documentWorkflow(): Workflow = Workflow(listOf(ScanDocumentPageWorkflowStep(title = "Document", message = "Scan the page")))
}
