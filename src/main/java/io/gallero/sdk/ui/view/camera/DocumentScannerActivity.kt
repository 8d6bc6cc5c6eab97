package io.gallero.sdk.ui.view.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerDocumentScannerComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfiguration

/**
 * Scanner that can be used to find and detect quadrilateral shaped objects in real time (paper, photo, receipts etc.).
 * With this screen, users can scan single and multiple page documents.
 *
 * ### Usage
 *
 * Launch this screen to find and detect document pages.
 *
 * @see DocumentScannerConfiguration
 */
class DocumentScannerActivity : BaseDocumentScannerActivity(), HasComponent<SDKUIComponent> {

    /**
     * Built only on the first getComponent call.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent.builder().sdkComponent(GalleroSDK(application).sdkComponent).build()
    }

    override val component: SDKUIComponent get() = sdkUIComponent

    /**
     * super.onCreate is not called directly here; setup is left to performOnCreate, hence the
     * suppressed lint check.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before performOnCreate. It builds its own SDKUIComponent instead of the
        // lazy one returned by getComponent, so these are two separate instances.
        // GalleroSDK throws before the SDK is initialized, so a screen that closes with 502 is not
        // injected.
        if (!terminateCondition.terminateOnCreate()) {
            DaggerDocumentScannerComponent.builder()
                .sDKUIComponent(DaggerSDKUIComponent.builder().sdkComponent(GalleroSDK(application).sdkComponent).build())
                .build()
                .inject(this)
        }
        performOnCreate(savedInstanceState)
    }

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override fun closeSnapping(closeSnapping: DocumentScannerNavigationEvent.CloseSnapping) {
        Intent().let {
            // The "rtuResult" key must match the one read in parseResult. The pages go in as an
            // array because they are read back with getParcelableArrayExtra.
            it.putExtra("rtuResult", closeSnapping.snappedPages.toTypedArray())
            setResult(Activity.RESULT_OK, it)
        }
        finish()
    }

    /**
     * Result for document scanner. `result` holds the result list of scanned page objects.
     */
    data class Result(override val resultCode: Int,
                      override val result: List<Page>?,
                      override val isLicenseInvalid: Boolean,
                      override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<List<Page>>

    /**
     * Result contract for the new AndroidX Activity Result API
     */
    class ResultContract : ActivityResultContract<DocumentScannerConfiguration, Result>() {
        override fun createIntent(context: Context, input: DocumentScannerConfiguration): Intent =
                Intent(context, DocumentScannerActivity::class.java)
                        .putExtra("CUSTOM_CONFIGURATION", Bundle().apply {
                            // Each camera configuration entry is stored as Serializable under its
                            // own key, nested inside the "CUSTOM_CONFIGURATION" bundle.
                            for ((key, value) in input.cameraConfiguration) {
                                putSerializable(key, value)
                            }
                        })

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            // Pages stay null for any code other than RESULT_OK, including 501 and 502, and also
            // when no intent came back.
            val pages = if (Activity.RESULT_OK != resultCode || intent == null) null
            else {
                // With RESULT_OK and an intent, the "rtuResult" extra is required: the !! throws
                // if it is absent, and each element must be a Page.
                intent.getParcelableArrayExtra("rtuResult")!!.map { it as Page }
            }
            // Result code 501 marks an invalid license, 502 an uninitialized SDK
            return Result(resultCode, pages, resultCode == 501, resultCode == 502)
        }
    }

    companion object : NFBaseActivity.RtuCompanion<Result> {

        /**
         * Launch the Document Scanner screen.
         *
         * @param documentScannerConfiguration Configuration of the Document Scanner screen.
         *
         * @return [Intent] that can be started as an Activity.
         *
         * @deprecated in favor of new AndroidX Result APIs.
         * Migration is easy:
         * Declare the result contract once for your Activity:
         *
         * ```
         * private val documentScanner = registerForActivityResult(DocumentScannerActivity.ResultContract()) { result ->
         *    val images: List<Page>? = result.result
         *    ...
         * }
         * ```
         *
         * And launch the activity using it when needed:
         *
         * ```
         * private fun scanSingleDocument() {
         *    val config = DocumentScannerConfiguration()
         *
         *    // Configure the screen using 'config' if needed
         *    documentScanner.launch(config)
         * }
         * ```
         */
        @Deprecated(message = "Migrate to new AndroidX Result API. Please see ResultContract.")
        @JvmStatic
        fun newIntent(context: Context, documentScannerConfiguration: DocumentScannerConfiguration): Intent {
            // Delegates to ResultContract, so the deprecated path and the contract write the same
            // extras.
            return ResultContract().createIntent(context, documentScannerConfiguration)
        }

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result = ResultContract().parseResult(resultCode, data)

        @JvmStatic
        fun forceClose(context: Context, isOnTopOfStack: Boolean) {
            NFBaseActivity.forceCloseInternal(context, DocumentScannerActivity::class.java, isOnTopOfStack)
        }
    }
}
