package io.gallero.sdk.ui.view.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.camera.CameraUiSettings
import javax.inject.Inject

/**
 * All Gallero SDK RTU UI Activities inherits this base abstract class.
 */
abstract class NFBaseActivity : AppCompatActivity(), Cancelable, Licensable, Initializable, PermissionAware {

    /**
     * Same contract as BaseActivity.RtuCompanion: it turns a result code and data into the
     * screen's typed result.
     */
    interface RtuCompanion<R : GalleroActivityResult<*>> {
        fun extractResult(resultCode: Int, data: Intent?): R
    }

    companion object {
        private const val RTU_UI_ACTION_FORCE_CLOSE = "GALLERO_RTU_UI_ACTION_FORCE_CLOSE"
        private const val RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG = "GALLERO_RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG"

        /**
         * Same action prefix and extra key as BaseActivity, so the target is chosen only by
         * clazz.simpleName.
         */
        fun <T> forceCloseInternal(context: Context, clazz: Class<T>, keepResult: Boolean = false) {
            val intent = Intent(RTU_UI_ACTION_FORCE_CLOSE + clazz.simpleName)
            intent.putExtra(RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG, keepResult)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    @Inject
    lateinit var cameraUiSettings: CameraUiSettings

    private val permissionDelegate = PermissionAwareDelegate()
    private lateinit var forceCloseBroadcastReceiver: BroadcastReceiver

    /**
     * Call this method in your Activity instead of `onCreate(Bundle)`.
     * Call it inside of `onCreate(Bundle)`.
     *
     * @param savedInstanceState saved instance state from your `onCreate(Bundle)` function
     */
    protected open fun performOnCreate(savedInstanceState: Bundle?) {
        // Null discards saved state. Components are initialised before cancelling so the
        // unregister in onDestroy finds an assigned receiver.
        if (terminateCondition.terminateOnCreate()) {
            super.onCreate(null)
            initBaseComponents()
            cancelWithNotInitialized()
        } else {
            create(savedInstanceState)
        }
    }

    /**
     * Implement this method instead of `onCreate(Bundle)`.
     *
     * @param savedInstanceState saved instance state from `onCreate(Bundle)`
     */
    protected abstract fun create(savedInstanceState: Bundle?)

    /**
     * Returns the current [TerminateCondition] object.
     */
    protected abstract val terminateCondition: TerminateCondition

    /**
     * performOnCreate's normal path reaches this only through create; skipping it leaves the
     * force-close receiver unregistered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBaseComponents()
    }

    /**
     * Initialize common components
     */
    private fun initBaseComponents() {
        init(this)

        forceCloseBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                if (intent != null && intent.action == getForceCloseActionName()) {
                    processForceCloseIntent(intent)
                }
            }
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(
            forceCloseBroadcastReceiver,
            IntentFilter(getForceCloseActionName())
        )
    }

    /**
     * Override to customize the process of finishing current UI screen from outside Activity close method.
     */
    open fun finishCurrentState() {
    }

    /**
     * The runtime class name is used, so a subclass listens only for broadcasts naming it.
     */
    private fun getForceCloseActionName(): String = RTU_UI_ACTION_FORCE_CLOSE + javaClass.simpleName

    /**
     * This throws if initBaseComponents never ran, because the receiver is lateinit.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(forceCloseBroadcastReceiver)
        super.onDestroy()
    }

    /**
     * Handle RTU UI Activities close action from the outside with the processed result case.
     */
    private fun processForceCloseIntent(intent: Intent) {
        // A missing extra defaults to false, so the screen is cancelled.
        if (intent.getBooleanExtra(RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG, false)) {
            finishCurrentState()
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Cancel this RTU Activity internally.
     */
    override fun cancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Cancel this RTU Activity internally with the invalid license result code.
     */
    override fun cancelWithInvalidLicense() {
        // 501 marks an invalid license and 502 an uninitialized SDK; both are distinct from the
        // standard result codes.
        setResult(501)
        finish()
    }

    override fun cancelWithNotInitialized() {
        Log.e(
            "GalleroSDK",
            "RTU UI screen is terminated because Gallero SDK is not initialized. " +
                    "Please use GalleroSDKInitializer.class for the first SDK initialization."
        )
        setResult(502)
        finish()
    }

    override fun activateCameraPermission() {
        permissionDelegate.activateCameraPermission()
    }

    override fun tryAskCameraPermission() {
        permissionDelegate.tryAskCameraPermission()
    }

    override fun openPermissionSettings() {
        permissionDelegate.openPermissionSettings()
    }

    override fun init(activity: Activity) {
        permissionDelegate.init(activity)
    }
}
