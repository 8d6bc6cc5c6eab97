package io.gallero.sdk.ui.view.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.gallero.sdk.ui.GalleroActivityResult

/**
 * All Gallero SDK RTU UI Activities inherits this base abstract class.
 */
abstract class BaseActivity : AppCompatActivity(), Cancelable, Licensable, Initializable, PermissionAware {

    /**
     * These constants are also declared in NFBaseActivity. A force-close sent from either
     * companion therefore reaches activities of both base classes, provided the simple class name
     * matches.
     */
    companion object {
        private const val RTU_UI_ACTION_FORCE_CLOSE = "GALLERO_RTU_UI_ACTION_FORCE_CLOSE"
        private const val RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG = "GALLERO_RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG"

        /**
         * The action is the prefix plus clazz.simpleName, and each activity listens on its own
         * runtime simple name. Pass the concrete activity class: a base class name matches no
         * receiver. With keepResult true, the activity runs finishCurrentState instead of
         * cancelling.
         */
        fun <T> forceCloseInternal(context: Context, clazz: Class<T>, keepResult: Boolean = false) {
            val intent = Intent(RTU_UI_ACTION_FORCE_CLOSE + clazz.simpleName)
            intent.putExtra(RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG, keepResult)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    private val permissionDelegate = PermissionAwareDelegate()

    private lateinit var forceCloseBroadcastReceiver: BroadcastReceiver

    /**
     * Call this method in your Activity instead of `onCreate(Bundle)`.
     * Call it inside of `onCreate(Bundle)`.
     *
     * @param savedInstanceState saved instance state from your `onCreate(Bundle)` function
     */
    protected open fun performOnCreate(savedInstanceState: Bundle?) {
        // Passing null to super.onCreate discards saved state, so nothing is restored into a
        // screen that is about to close. The base components are still set up before cancelling,
        // because onDestroy unregisters the lateinit receiver and would throw if it had never been
        // assigned.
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
     * An empty tag adds the fragment without a tag.
     */
    protected fun addFragment(contentId: Int, fragment: Fragment, tag: String = "") {
        supportFragmentManager.beginTransaction().apply {
            if (tag.isEmpty()) {
                add(contentId, fragment)
            } else {
                add(contentId, fragment, tag)
            }
            commit()
        }
    }

    /**
     * Returns the current [TerminateCondition] object.
     */
    protected abstract val terminateCondition: TerminateCondition

    /**
     * The normal path of performOnCreate does not call super.onCreate. That only happens if create
     * calls this method, which also registers the force-close receiver.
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
                // The filter already matches this action; the explicit check also rejects a null
                // intent.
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
     * This uses the runtime class, so each subclass only receives force-close broadcasts addressed
     * to its own simple name.
     */
    private fun getForceCloseActionName(): String = RTU_UI_ACTION_FORCE_CLOSE + javaClass.simpleName

    /**
     * Unregistering needs the receiver set by initBaseComponents; otherwise the lateinit access
     * throws.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(forceCloseBroadcastReceiver)
        super.onDestroy()
    }

    /**
     * Handle RTU UI Activities close action from the outside with the processed result case.
     */
    private fun processForceCloseIntent(intent: Intent) {
        // A missing extra counts as false, so the screen is cancelled.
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
        // 501 marks an invalid license and 502 marks an SDK that was not initialized. Both differ
        // from RESULT_CANCELED (0) and RESULT_OK (-1), so callers can tell them apart.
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

    interface RtuCompanion<R : GalleroActivityResult<*>> {
        fun extractResult(resultCode: Int, data: Intent?): R
    }
}
