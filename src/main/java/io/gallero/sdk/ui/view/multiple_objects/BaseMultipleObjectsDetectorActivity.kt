/*
 * Hosts a multiple-objects detector fragment that a subclass builds from settings carried in the
 * launching intent. On first creation it copies the recognized keys into a map, then creates and
 * adds the fragment under a fixed tag. After recreation it finds that fragment by tag instead.
 * Permission results are passed on to the fragment, and saveAndCloseSnapping returns the snapped
 * pages as an OK result and finishes.
 */
package io.gallero.sdk.ui.view.multiple_objects

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.RestrictTo
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.multipleobjects.R
import io.gallero.sdk.ui.view.base.BaseActivity
import io.gallero.sdk.ui.view.multiple_objects.configuration.MultipleObjectsDetectorConfigurationParams
import java.io.Serializable

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
abstract class BaseMultipleObjectsDetectorActivity : BaseActivity() {
    private lateinit var fragment: BaseMultipleObjectsDetectorFragment

    override fun create(bundle: Bundle?) {
        super.onCreate(bundle)

        setContentView(R.layout.gallero_sdk_activity_multipleobjects)
        // Runs only on first creation, because after a restore the fragment manager already holds
        // the fragment and adding it again would stack a second copy.
        if (bundle == null) {

            val configurationMap = if (intent.hasExtra("CUSTOM_CONFIGURATION")) {
                val customConfiguration = intent.getBundleExtra("CUSTOM_CONFIGURATION")!!
                // Copies only keys named in MultipleObjectsDetectorConfigurationParams and ignores
                // any other extras; a listed key whose stored value is null makes the !! throw.
                hashMapOf<String, Serializable>().apply {
                    MultipleObjectsDetectorConfigurationParams
                        .values()
                        .filter { customConfiguration.containsKey(it.key) }
                        .forEach { put(it.key, customConfiguration.getSerializable(it.key)!!) }
                }
            } else {
                linkedMapOf()
            }

            fragment = createFragment(configurationMap)
            addFragment(R.id.fragmentContainer,
                fragment,
                MULTIPLE_OBJECTS_DETECTOR_TAG)
        } else {
            // The field must be set here too, since permission forwarding uses it, so a missing
            // fragment ends in an exception.
            fragment = supportFragmentManager
                .findFragmentByTag(MULTIPLE_OBJECTS_DETECTOR_TAG) as BaseMultipleObjectsDetectorFragment?
                ?: throw NullPointerException("null cannot be cast to non-null type io.gallero.sdk.ui.view.multiple_objects.BaseMultipleObjectsDetectorFragment")
        }
    }

    abstract fun createFragment(configuration: Map<String, Serializable>): BaseMultipleObjectsDetectorFragment

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun saveAndCloseSnapping(snappedObjects: List<Page>) {
        val returnIntent = Intent()
        val result = snappedObjects.toTypedArray()
        // The pages travel as an array under the rtuResult extra, paired with RESULT_OK for the
        // caller.
        returnIntent.putExtra("rtuResult", result)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    companion object {
        private const val MULTIPLE_OBJECTS_DETECTOR_TAG = "MultipleObjectsDetectorFragmentTAG"
    }
}
