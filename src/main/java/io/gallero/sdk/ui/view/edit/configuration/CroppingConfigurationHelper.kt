/*
 * Holds a caller-supplied configuration map and, on applyConfiguration, pushes each recognised
 * entry onto the cropping screen: polygon editor colours and line width, top and bottom bar
 * colours, button titles, visibility, caps and accessibility text, the status bar, and the
 * activity's requested orientation. setConfiguration must run before applyConfiguration, since the
 * map starts empty and nothing is applied until it is replaced. Entries are visited in the
 * declaration order of CroppingConfigurationParams, and only keys present in the map change
 * anything. Each value is cast to the type its branch expects, so a value of the wrong type, or a
 * null under a present key, throws during applying.
 */
package io.gallero.sdk.ui.view.edit.configuration

import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.view.View
import android.view.WindowManager
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.databinding.GalleroSdkActivityCroppingBinding
import io.gallero.sdk.ui.view.base.configuration.OrientationMode
import io.gallero.sdk.ui.view.edit.BaseCroppingActivity
import java.util.HashMap

internal class CroppingConfigurationHelper {

    /**
     * Starts as an empty map, so calling applyConfiguration first leaves every view untouched.
     */
    private var configuration: Map<String, Any> = HashMap()

    /**
     * Keeps the given map by reference and replaces any earlier one; nothing is merged, and the
     * map is only read when applyConfiguration runs.
     */
    fun setConfiguration(map: Map<String, Any>) {
        configuration = map
    }

    /**
     * Can be called repeatedly; each call re-applies every present entry to the given binding and
     * activity.
     */
    fun applyConfiguration(
            binding: GalleroSdkActivityCroppingBinding,
            activity: BaseCroppingActivity
    ) = with(binding) {

        // One pass per enum constant; each branch below reads its own key and only acts if that
        // key exists in the map.
        for (params in CroppingConfigurationParams.values()) {

            // The local variable shadows the polygonView property of the outer binding
            // and holds the inner polygon view binding instead.
            val polygonView = binding.polygonView.binding

            when (params) {
                CroppingConfigurationParams.ORIENTATION_LOCK_MODE -> {

                    params.checkIfValuePresented {
                        // The value must be an OrientationMode; PORTRAIT and LANDSCAPE set the
                        // sensor variants, which still let the device flip between the two
                        // portrait or two landscape directions.
                        when (configuration[params.key] as OrientationMode) {

                            OrientationMode.PORTRAIT -> {
                                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                            }

                            OrientationMode.LANDSCAPE -> {
                                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                            }

                            else -> {
                                // Other modes leave the requested orientation unchanged.
                            }
                        }
                    }
                }

                CroppingConfigurationParams.PAGE -> {
                    // PAGE is recognised here but changes no view or window setting.
                    params.checkIfValuePresented { /* empty */ }
                }

                CroppingConfigurationParams.POLYGON_COLOR -> {
                    params.checkIfValuePresented {
                        polygonView.image.edgeColor = configuration[params.key] as Int
                    }
                }

                CroppingConfigurationParams.ANCHOR_POINTS_COLOR -> {
                    params.checkIfValuePresented {
                        polygonView.image.anchorPointsColor = configuration[params.key] as Int
                    }
                }

                CroppingConfigurationParams.POLYGON_COLOR_MAGNETIC -> {
                    params.checkIfValuePresented {
                        // Colour used by the polygon image when the POLYGON_COLOR_MAGNETIC entry
                        // is given; like the other colours it is read as an Int colour value.
                        polygonView.image.edgeColorOnLine = configuration[params.key] as Int
                    }
                }

                CroppingConfigurationParams.POLYGON_LINE_WIDTH -> {
                    params.checkIfValuePresented {
                        polygonView.image.edgeWidth = configuration[params.key] as Int
                    }
                }

                CroppingConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                    params.checkIfValuePresented {
                        val backgroundColor = configuration[params.key] as Int
                        val window = activity.window
                        // The status bar colour set on the next line only takes effect with this
                        // window flag added.
                        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window?.setStatusBarColor(backgroundColor)
                        // set status bar to dark icons mode if background color of status bar is light:
                        if (ColorUtils.calculateLuminance(backgroundColor) > 0.5) {
                            // Example: white (0xFFFFFFFF) has luminance 1.0, above 0.5, so dark
                            // icons are requested; black has luminance 0.0 and skips this. The
                            // call replaces all system UI flags with this single one, and a dark
                            // colour does not clear a flag set by an earlier call.
                            window?.decorView?.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                        }
                        polygonView.topBar.setBackgroundColor(backgroundColor)
                    }
                }

                CroppingConfigurationParams.TOP_BAR_BUTTONS_COLOR -> {
                    params.checkIfValuePresented {
                        // Compared with == true, so a missing swap key or a non-Boolean value
                        // counts as not swapped. Not swapped: the top colour goes to cancel and
                        // done. Swapped: it goes to the progress spinner and the rotate, reset and
                        // detect buttons instead.
                        if (configuration[CroppingConfigurationParams.SWAP_TOP_BOTTOM_BUTTONS.key] == true) {
                            // SRC_IN keeps the drawable's shape and alpha but replaces its pixels
                            // with the given colour.
                            polygonView.progress.indeterminateDrawable.setColorFilter(
                                    configuration[params.key] as Int,
                                    PorterDuff.Mode.SRC_IN
                            )
                            polygonView.rotate.setTextColor(configuration[params.key] as Int)
                            polygonView.reset.setTextColor(configuration[params.key] as Int)
                            polygonView.detect.setTextColor(configuration[params.key] as Int)
                        } else {
                            polygonView.cancel.setTextColor(configuration[params.key] as Int)
                            polygonView.done.setTextColor(configuration[params.key] as Int)
                        }
                    }
                }

                CroppingConfigurationParams.BOTTOM_BAR_BACKGROUND_COLOR -> {
                    params.checkIfValuePresented {
                        polygonView.bottomBar.setBackgroundColor(configuration[params.key] as Int)
                    }
                }

                CroppingConfigurationParams.BOTTOM_BAR_BUTTONS_COLOR -> {
                    params.checkIfValuePresented {
                        // Mirror of the top bar branch: with the swap flag set the bottom colour
                        // goes to cancel and done, otherwise to the progress spinner and the
                        // rotate, reset and detect buttons.
                        if (configuration[CroppingConfigurationParams.SWAP_TOP_BOTTOM_BUTTONS.key] == true) {
                            polygonView.cancel.setTextColor(configuration[params.key] as Int)
                            polygonView.done.setTextColor(configuration[params.key] as Int)
                        } else {
                            polygonView.progress.indeterminateDrawable.setColorFilter(
                                    configuration[params.key] as Int,
                                    PorterDuff.Mode.SRC_IN
                            )
                            polygonView.rotate.setTextColor(configuration[params.key] as Int)
                            polygonView.reset.setTextColor(configuration[params.key] as Int)
                            polygonView.detect.setTextColor(configuration[params.key] as Int)
                        }
                    }
                }

                CroppingConfigurationParams.BACKGROUND_COLOR -> {
                    params.checkIfValuePresented {
                        // Uses the outer binding's background view rather than the polygon view's
                        // inner binding.
                        binding.backgroundView.setBackgroundColor(configuration[params.key] as Int)
                    }
                }

                CroppingConfigurationParams.CANCEL_BUTTON_TITLE -> {
                    params.checkIfValuePresented {
                        polygonView.cancel.text = configuration[params.key] as String
                    }
                }

                CroppingConfigurationParams.ROTATE_BUTTON_TITLE -> {
                    params.checkIfValuePresented {
                        polygonView.rotate.text = configuration[params.key] as String
                    }
                }

                CroppingConfigurationParams.ROTATE_BUTTON_HIDDEN -> {
                    params.checkIfValuePresented {
                        // true hides the rotate button with GONE, so it also gives up its layout
                        // space; false shows it.
                        polygonView.rotate.visibility =
                                if (configuration[params.key] as Boolean) View.GONE else View.VISIBLE
                    }
                }

                CroppingConfigurationParams.DETECT_RESET_BUTTON_HIDDEN -> {
                    params.checkIfValuePresented {
                        // true hides and disables both detect and reset. false shows detect but
                        // keeps reset GONE, and neither branch sets isEnabled back to true.
                        if (configuration[params.key] as Boolean) {
                            polygonView.detect.visibility = View.GONE
                            polygonView.detect.isEnabled = false
                            polygonView.reset.visibility = View.GONE
                            polygonView.reset.isEnabled = false
                        } else {
                            polygonView.detect.visibility = View.VISIBLE
                            polygonView.reset.visibility = View.GONE
                        }
                    }
                }

                CroppingConfigurationParams.RESET_BUTTON_TITLE -> {
                    params.checkIfValuePresented {
                        polygonView.reset.text = configuration[params.key] as String
                    }
                }

                CroppingConfigurationParams.DETECT_BUTTON_TITLE -> {
                    params.checkIfValuePresented {
                        polygonView.detect.text = configuration[params.key] as String
                    }
                }

                CroppingConfigurationParams.DONE_BUTTON_TITLE -> {
                    params.checkIfValuePresented {
                        polygonView.done.text = configuration[params.key] as String
                    }
                }

                CroppingConfigurationParams.HINT_TITLE -> {
                    params.checkIfValuePresented {
                        (configuration[params.key] as String).also {
                            // An empty string hides the hint view entirely; any other text shows
                            // it and sets the text.
                            polygonView.hintTextView.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                            polygonView.hintTextView.text = it
                        }
                    }
                }

                CroppingConfigurationParams.HINT_TITLE_COLOR -> {
                    params.checkIfValuePresented {
                        polygonView.hintTextView.setTextColor(configuration[params.key] as Int)
                    }
                }

                CroppingConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                    params.checkIfValuePresented {
                        (configuration[params.key] as Boolean).also {
                            // One flag sets all-caps on all five buttons together.
                            polygonView.cancel.isAllCaps = it
                            polygonView.reset.isAllCaps = it
                            polygonView.detect.isAllCaps = it
                            polygonView.done.isAllCaps = it
                            polygonView.rotate.isAllCaps = it
                        }
                    }
                }

                CroppingConfigurationParams.ACCESSIBILITY_CONFIGURATION -> {
                    params.checkIfValuePresented {
                        // The value must be a CroppingAccessibilityConfiguration; each button's
                        // content description joins its label and hint through
                        // prepareAccessibilityDescription.
                        val conf = configuration[params.key] as CroppingAccessibilityConfiguration
                        polygonView.cancel.contentDescription = prepareAccessibilityDescription(conf.cancelButtonAccessibilityLabel, conf.cancelButtonAccessibilityHint)
                        polygonView.reset.contentDescription = prepareAccessibilityDescription(conf.resetButtonAccessibilityLabel, conf.resetButtonAccessibilityHint)
                        polygonView.detect.contentDescription = prepareAccessibilityDescription(conf.detectButtonAccessibilityLabel, conf.detectButtonAccessibilityHint)
                        polygonView.done.contentDescription = prepareAccessibilityDescription(conf.doneButtonAccessibilityLabel, conf.doneButtonAccessibilityHint)
                        polygonView.rotate.contentDescription = prepareAccessibilityDescription(conf.rotateButtonAccessibilityLabel, conf.rotateButtonAccessibilityHint)
                    }
                }

                CroppingConfigurationParams.SWAP_TOP_BOTTOM_BUTTONS -> {
                    params.checkIfValuePresented {
                        if (configuration[params.key] as Boolean) {
                            // Uses the outer binding's polygonView, not the local shadowed
                            // binding. Buttons are swapped only for true; false does nothing, and
                            // every call with true calls swapButtons again.
                            binding.polygonView.swapButtons()
                        }
                    }
                }
            }
        }
    }

    /**
     * Joins label and hint with a newline, e.g. "Done" and "Finishes cropping" become
     * "Done\nFinishes cropping"; empty parts still leave the newline.
     */
    private fun prepareAccessibilityDescription(label: String, hint: String): String {
        return "${label}\n${hint}"
    }

    // Runs the function only when the configuration contains this key; returns null otherwise.
    private fun CroppingConfigurationParams.checkIfValuePresented(function: (Any) -> Unit) =
            configuration.containsKey(this.key).takeIf { it }?.also {
                // containsKey gives a Boolean, takeIf keeps only true, and the lambda receives
                // that true rather than the stored value, so each branch re-reads the map itself.
                // A key present with a null value still passes this check.
                function(it)
            }

}
