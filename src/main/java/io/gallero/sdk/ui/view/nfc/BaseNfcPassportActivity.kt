/*
 * Hosts a passport NFC scanning fragment and routes Android NFC tag events to it. On first
 * creation it copies recognised settings from the "CUSTOM_CONFIGURATION" intent bundle into a map,
 * asks the subclass for the fragment through createFragment, and adds it under a fixed tag. After
 * recreation it finds that fragment again by the same tag. While resumed it holds NFC foreground
 * dispatch for IsoDep tags, so discovered tags come back to this activity through onNewIntent and
 * are handed to the fragment's processNfcTag. Permission results and back presses are forwarded to
 * the fragment, and finishWithResult closes the activity with the scan result.
 */
package io.gallero.sdk.ui.view.nfc

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import io.gallero.sdk.exceptions.nfc.NfcScanningException
import io.gallero.sdk.ui.nfc.R
import io.gallero.sdk.ui.view.base.BaseActivity
import io.gallero.sdk.ui.view.nfc.configuration.NfcPassportConfigurationParams
import io.gallero.sdk.ui.view.nfc.entity.NfcPassportScanningResult
import java.io.Serializable

/**
 * This activity hosts the passport NFC scanning fragment.
 * Subclasses provide the fragment via [createFragment].
 */
abstract class BaseNfcPassportActivity : BaseActivity() {

    /**
     * Null when the device has no NFC hardware. Every use goes through a null-safe call, so NFC
     * dispatch is skipped on such devices.
     */
    private var nfcAdapter: NfcAdapter? = null
    /**
     * Assigned in create on both the fresh and the restored path, and the forwarding methods below
     * assume create has already run.
     */
    private lateinit var nfcPassportFragment: BaseNfcPassportFragment

    override fun create(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)

        setContentView(R.layout.gallero_sdk_activity_nfc_camera)

        if (savedInstanceState == null) {
            var cameraConfiguration: MutableMap<String, Serializable> = LinkedHashMap()
            val customConfiguration = intent.getBundleExtra("CUSTOM_CONFIGURATION")

            // Only keys that match a NfcPassportConfigurationParams entry are copied, entries
            // whose serializable value is null are dropped, and unknown keys in the bundle are
            // ignored. Without the extra the fragment receives an empty map.
            if (customConfiguration != null) {
                cameraConfiguration = HashMap()
                val cameraParameters = NfcPassportConfigurationParams
                    .values()
                    .filter { customConfiguration.containsKey(it.key) }

                cameraParameters.forEach {
                    val param = customConfiguration.getSerializable(it.key)
                    if (param != null)
                        cameraConfiguration[it.key] = param
                }
            }

            nfcPassportFragment = createFragment(cameraConfiguration)
            addFragment(R.id.fragmentContainer, nfcPassportFragment, "NfcPassportFragment")
        } else {
            // Relies on the fragment manager having restored the fragment added under this tag,
            // and the cast fails if it is absent.
            nfcPassportFragment = supportFragmentManager.findFragmentByTag("NfcPassportFragment") as BaseNfcPassportFragment
        }
    }

    abstract fun createFragment(customConfiguration: Map<String, Serializable>): BaseNfcPassportFragment

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        nfcPassportFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        enableNfcDispatch()
    }

    /**
     * Foreground dispatch only works while the activity is in the foreground, which is why it is
     * enabled in onResume and disabled in onPause.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun enableNfcDispatch() {
        val nfcAdapter = this.nfcAdapter
        nfcAdapter?.let {
            // SINGLE_TOP makes the dispatched tag intent reach this running instance through
            // onNewIntent instead of starting a new activity.
            val intent = Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // From Android 12 a PendingIntent must declare its mutability, and it is mutable here
            // so the system can add the tag extras to it.
            val pendingIntent = PendingIntent.getActivity(this, 0,
                    intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
            )
            val filter = IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
            try {
                filter.addDataType("*/*")
            } catch (e: IntentFilter.MalformedMimeTypeException) {
                throw NfcScanningException(e.message)
            }
            val filters = arrayOf(filter)
            // Restricts dispatch to tags exposing IsoDep, the ISO 14443-4 transport that passport
            // chips use.
            val techList = arrayOf(arrayOf(IsoDep::class.java.name))
            it.enableForegroundDispatch(this, pendingIntent, filters, techList)
        }
    }

    override fun onPause() {
        super.onPause()
        nfcAdapter?.disableForegroundDispatch(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent with a missing tag extra, or an extra that is not a Tag, is ignored without
        // error.
        if (NfcAdapter.ACTION_TECH_DISCOVERED == intent.action) {
            (intent.getParcelableExtra<Parcelable>(NfcAdapter.EXTRA_TAG) as? Tag?)?.let {
                nfcPassportFragment.processNfcTag(it)
            }
        }
    }

    /**
     * The fragment gets the back press first and returns true when it consumed it, and only
     * otherwise does the activity handle it.
     */
    override fun onBackPressed() {
        if (!nfcPassportFragment.onBackPressed()) super.onBackPressed()
    }

    fun finishWithResult(passportNfcData: NfcPassportScanningResult) {
        setResult(RESULT_OK, buildResultIntent(passportNfcData))
        finish()
    }

    /**
     * The result is stored under the "rtuResult" extra, so callers read it from the returned
     * intent under that key.
     */
    private fun buildResultIntent(result: NfcPassportScanningResult): Intent {
        val resultIntent = Intent()
        resultIntent.putExtra("rtuResult", result)
        return resultIntent
    }

}
