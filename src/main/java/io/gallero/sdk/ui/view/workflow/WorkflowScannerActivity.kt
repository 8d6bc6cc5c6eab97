package io.gallero.sdk.ui.view.workflow

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.sdk.R
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.entity.workflow.WorkflowScanner
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.entity.workflow.WorkflowStepResult
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.BaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfiguration
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams
import java.io.Serializable

class WorkflowScannerActivity : BaseActivity(), HasComponent<SDKUIComponent> {

    companion object : RtuCompanion<Result> {
        private const val WORKFLOW = "WORKFLOW"
        private const val WORKFLOW_EXTRA = "WORKFLOW_EXTRA"
        private const val CUSTOM_WORKFLOW_SCANNERS = "CUSTOM_WORKFLOW_SCANNERS"

        /**
         * *This function is deprecated.
         * To learn how to migrate your code please refer to [ResultContract]*
         * Creates and prepares [Intent] to launch the [WorkflowScannerActivity].
         * @param context the context used to create the [Intent]
         * @param documentScannerConfiguration more info here: [WorkflowScannerConfiguration]
         * @return Intent to start the [WorkflowScannerActivity]
         *
         * @deprecated Migrate to new AndroidX Result API. Please see [ResultContract].
         */

        @JvmStatic
        @Deprecated(
            """Migrate to new AndroidX Result API. Please see ResultContract."""
        )
        fun newIntent(
            context: Context,
            documentScannerConfiguration: WorkflowScannerConfiguration,
            workflow: Workflow,
            workflowScanners: HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>> = HashMap()
        ): Intent {
            val intent = Intent(context, WorkflowScannerActivity::class.java)

            val bundle = Bundle()
            // Each camera configuration entry is stored under its own key, so create() can pick
            // the entries back out by WorkflowScannerConfigurationParams keys.
            for ((key, value) in documentScannerConfiguration.cameraConfiguration) {
                bundle.putSerializable(key, value)
            }
            // "CUSTOM_CONFIGURATION" must match the key read in create().
            intent.putExtra("CUSTOM_CONFIGURATION", bundle)
            intent.putExtra(WORKFLOW, workflow)
            intent.putExtra(CUSTOM_WORKFLOW_SCANNERS, workflowScanners)
            return intent
        }

        @JvmStatic
        fun forceClose(context: Context) = forceCloseInternal(context, WorkflowScannerActivity::class.java)

        /**
         * Shares parsing with ResultContract so the legacy and contract paths yield the same
         * Result.
         */
        @JvmStatic
        override fun extractResult(resultCode: Int, intent: Intent?): Result =
           ResultContract().parseResult(resultCode, intent)
    }

    /**
     * The ResultContract is used to control the WorkflowScannerActivity with modern Activity result APIs.
     * Example:
     * ```kotlin
     * private val scanWorkflowLauncher = registerForActivityResult(
     *     WorkflowScannerActivity.ResultContract()
     * )
     * { workflowResult ->
     *     ...
     * }
     *
     * button.setOnClickListener {
     *   val inputParams = InputParams(
     *          WorkflowScannerConfiguration(...),
     *          Workflow(...)
     *      )
     *     scanWorkflowLauncher.launch(inputParams)
     * }
     * ```
     ***/

    class ResultContract : ActivityResultContract<InputParams, Result>() {
        /**
         * Delegating to newIntent keeps both launch paths building identical extras.
         */
        override fun createIntent(
            context: Context,
            input: InputParams
        ): Intent = newIntent(context, input.configuration, input.workflow, input.workflowScanners)

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            val workflowResults = if (resultCode == Activity.RESULT_OK && intent != null)
                        // The non-null assertion relies on finishWorkflow always putting
                        // "rtuResult" alongside RESULT_OK, so an OK result without that extra
                        // throws here. Any other code, or an OK code with no intent, gives a null
                        // result.
                        intent.getParcelableArrayListExtra<WorkflowStepResult>("rtuResult")!!
                    else
                        null
            return Result(
                resultCode = resultCode,
                result = workflowResults,
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502,
                workflow = intent?.getParcelableExtra(WORKFLOW_EXTRA)
            )
        }
    }

    /**
     * The Result class is used to store all result information that needs to be returned to the calling activity.
     * The [result] holds the list of [WorkflowStepResult] returned by the activity.
     *
     *@param workflow the workflow returned by the activity together with the results.
     * */
    data class Result internal constructor(
        override val resultCode: Int,
        override val result: List<WorkflowStepResult>?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
        val workflow: Workflow?,

    ) : GalleroActivityResult<List<WorkflowStepResult>?>

    /**
     * The InputParams data class is used to initialize the WorkflowScannerActivity
     *
     *@param configuration the main initialization parameter, which allows to manage how every used workflow scanner will work.
     * more info here: [WorkflowScannerConfiguration]
     *@param workflow the steps of the workflow to run.
     *@param workflowScanners custom scanners to use for the given workflow step types.
     ***/
    data class InputParams(
        val configuration: WorkflowScannerConfiguration,
        val workflow: Workflow,
        val workflowScanners: HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>> = HashMap()
    )

    /**
     * Built lazily, on first getComponent, so the application is available when the SDK component
     * is created.
     */
    private val sdkUIComponent by lazy {
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleroSDK(application).sdkComponent)
            .build()
    }

    override val component: SDKUIComponent get() = sdkUIComponent

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    private lateinit var workflowFragment: WorkflowCameraFragment

    /**
     * super.onCreate is called inside create rather than here, hence the lint suppression.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) = performOnCreate(savedInstanceState)

    override fun create(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gallero_sdk_activity_workflow_camera)


        if (savedInstanceState == null) {
            val configurationBundle = intent.getBundleExtra("CUSTOM_CONFIGURATION")
            var configuration: Map<String, Serializable> = mapOf()

            var workflowScannersMap: HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>> = HashMap()
            configurationBundle?.let {
                configuration = it
                    .run {
                        // Only keys listed in WorkflowScannerConfigurationParams survive the round
                        // trip, so other camera configuration keys are dropped. A listed key that
                        // is present but holds null throws at the assertion below.
                        WorkflowScannerConfigurationParams
                            .values()
                            .filter { key ->
                                containsKey(key.key)
                            }.map { filteredKey ->
                                filteredKey.key to getSerializable(filteredKey.key)!!
                            }
                    }.associateBy({ it.first }, { it.second })
            }

            // The WORKFLOW extra is required. Without it, the workflow is never assigned and
            // passing it to newInstance throws UninitializedPropertyAccessException.
            lateinit var workflow: Workflow
            if (intent.hasExtra(WORKFLOW)) {
                workflow = intent.getParcelableExtra(WORKFLOW)!!
            }

            if (intent.hasExtra(CUSTOM_WORKFLOW_SCANNERS)) {
                // Unchecked cast of the map written by newIntent. When the extra is absent, the
                // empty map above is used and no custom scanners apply.
                workflowScannersMap = intent.getSerializableExtra(CUSTOM_WORKFLOW_SCANNERS) as HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>>
            }

            workflowFragment = WorkflowCameraFragment.newInstance(
                configuration,
                workflow,
                workflowScannersMap
            )
            addFragment(R.id.fragmentContainer, workflowFragment, "CameraFragmentTAG")
        } else {
            // After recreation the fragment manager has already restored the fragment. It is
            // looked up by the same tag used in addFragment instead of adding a second one.
            workflowFragment =
                supportFragmentManager.findFragmentByTag("CameraFragmentTAG") as WorkflowCameraFragment
        }
    }

    /**
     * Finishes the [WorkflowScannerActivity] and returns the workflow and its results to the caller.
     *@param workflowResult holds the workflow and the workflow results to return.
     **/
    fun finishWorkflow(workflowResult: WorkflowScannerNavigationEvent.FinishWorkflow) {
        // The "rtuResult" and WORKFLOW_EXTRA keys must match those read in
        // ResultContract.parseResult.
        val resultIntent = Intent()
        resultIntent.putExtra(WORKFLOW_EXTRA, workflowResult.workflow)
        resultIntent.putParcelableArrayListExtra(
            "rtuResult",
            ArrayList(workflowResult.workflowResults)
        )

        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    fun playBeep() {
        workflowFragment.playBeep()
    }

    /**
     * The fragment is notified before super handles the back press and may finish the activity.
     */
    override fun onBackPressed() {
        workflowFragment.onBackPressed()
        super.onBackPressed()
    }

    /**
     * The fragment owns the camera, so permission results are forwarded to it after the activity's
     * own handling.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        workflowFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
