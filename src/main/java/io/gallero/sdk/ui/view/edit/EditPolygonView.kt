/*
 * Hosts a polygon-editing screen: the layout inflates its child views, forwards button clicks and
 * polygon drag events to an attached view model, and renders the view model's flows back into
 * those views. Clicks on rotate, reset, detect and done first check the SDK license and report an
 * invalid one instead of acting; cancel skips that check. attachViewModel has to be called before
 * any listener fires, because every listener dereferences the lateinit view model. Subscriptions
 * run in the view tree's lifecycle scope, so they start only if that owner can be found when the
 * view model is attached.
 */
package io.gallero.sdk.ui.view.edit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.databinding.GalleroSdkPolygonViewBinding
import io.gallero.sdk.ui.EditPolygonImageView
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EditPolygonView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), IEditPolygonView {

    internal val binding = GalleroSdkPolygonViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var galleroSDK = GalleroSDK(context)

    /**
     * Set only in attachViewModel; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var editPolygonViewModel: IEditPolygonView.ViewModel

    init {
        initViews()
    }

    private fun initViews() {
        // Rotate becomes clickable again once the rotation animation finishes.
        binding.image.setEditPolygonAnimationEndListener(object : EditPolygonImageView.EditPolygonAnimationEndListener {
            override fun onAnimationEnded() {
                binding.rotate.isClickable = true
            }
        })

        binding.image.setEditPolygonDragListener(object : EditPolygonImageView.EditPolygonDragListener {
            override fun onPolygonSelectedStateChanged(selected: Boolean) {
                editPolygonViewModel.onSelectedPolygonStateChanged(selected)
            }
        })

        binding.rotate.setOnClickListener {
            if (!galleroSDK.licenseInfo.isValid) {
                editPolygonViewModel.onLicenseInvalid()
                return@setOnClickListener
            }

            editPolygonViewModel.onRotateClick()
        }
        binding.reset.setOnClickListener {
            if (!galleroSDK.licenseInfo.isValid) {
                editPolygonViewModel.onLicenseInvalid()
                return@setOnClickListener
            }
            editPolygonViewModel.onResetClick()
        }
        binding.detect.setOnClickListener {
            if (!galleroSDK.licenseInfo.isValid) {
                editPolygonViewModel.onLicenseInvalid()
                return@setOnClickListener
            }
            editPolygonViewModel.onDetectClick()
        }

        binding.image.setEditPolygonDragStateListener(object : EditPolygonImageView.EditPolygonDragStateListener {
            // The drag flag is ignored, so the current polygon is pushed to the view model on
            // every drag state change, both start and end.
            override fun onPolygonDragStateChanged(drag: Boolean) {
                editPolygonViewModel.onPolygonUpdated(binding.image.polygon)
            }
        })

        binding.cancel.setOnClickListener {
            editPolygonViewModel.onCancelClick()
        }
        binding.done.setOnClickListener {
            if (!galleroSDK.licenseInfo.isValid) {
                editPolygonViewModel.onLicenseInvalid()
                return@setOnClickListener
            }
            editPolygonViewModel.onSaveClick()
        }
    }

    /**
     * Exchanges the first child of the top bar with the first child of the bottom bar. Each bar
     * needs at least one child. Both views are removed before being re-added, because a view that
     * still has a parent cannot be added to another one. Each moved view is appended after any
     * remaining children of its new bar.
     */
    fun swapButtons() {
        val topView: View = binding.topBar.getChildAt(0)
        val bottomView: View = binding.bottomBar.getChildAt(0)
        binding.topBar.removeView(topView)
        binding.bottomBar.removeView(bottomView)

        binding.topBar.addView(bottomView)
        binding.bottomBar.addView(topView)
    }

    private fun subscribeViews(vm: IEditPolygonView.ViewModel) {
        // If no lifecycle owner is found, for example because the view is not attached yet,
        // nothing is subscribed and no error is raised.
        findViewTreeLifecycleOwner()?.lifecycleScope?.also { lifecycleScope ->
            vm.image.onEach {
                binding.image.setImageBitmap(it)
            }.launchIn(lifecycleScope)

            // combine emits only after both line flows have produced a value, then redraws on
            // every later change to either of them.
            vm.horizontal.combine(vm.vertical) { hor, ver ->
                binding.image.setLines(hor, ver)
            }.launchIn(lifecycleScope)

            vm.rotation.onEach { rotation ->
                val degrees = rotation.degrees
                // Animates only while on screen; otherwise the rotation is set directly so the
                // view shows the right angle once it is attached.
                if (isAttachedToWindow) {
                    binding.image.setRotationAnimated(degrees.toFloat())
                } else {
                    binding.image.rotation = degrees.toFloat()
                }
            }.launchIn(lifecycleScope)

            vm.image.onEach {
                binding.image.setImageBitmap(it)
                // The magnifier is set up after the bitmap is replaced, so it is built from the
                // new image.
                binding.magnifier.setupMagnifier(binding.image)
            }.launchIn(lifecycleScope)

            vm.polygon.onEach {
                binding.image.setPolygon(it)
            }.launchIn(lifecycleScope)

            // Reset and detect alternate: with the full polygon selected, detect shows and reset
            // hides, and the reverse otherwise. Disabled buttons are left untouched.
            vm.fullPolygonSelected.onEach { selected ->
                with(binding.reset) {
                    if (isEnabled) {
                        visibility = if (selected) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                        isClickable = true
                    }
                }

                with(binding.detect) {
                    if (isEnabled) {
                        visibility = if (selected) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        isClickable = true
                    }
                }
            }.launchIn(lifecycleScope)

            // While processing, point dragging and all five buttons are blocked, and the progress
            // indicator and fade animation run until processing ends.
            vm.isProcessing.onEach { processing ->
                binding.image.setPointsDraggable(!processing)
                binding.rotate.isClickable = !processing
                binding.detect.isClickable = !processing
                binding.cancel.isClickable = !processing
                binding.reset.isClickable = !processing
                binding.done.isClickable = !processing
                binding.progress.visibility = if (processing) View.VISIBLE else View.GONE

                if (processing) {
                    binding.fadeAnimationView.startProgressAnimation()
                } else {
                    binding.fadeAnimationView.stopProgressAnimation()
                }
            }.launchIn(lifecycleScope)
        }
    }

    override fun attachViewModel(viewModel: IEditPolygonView.ViewModel) {
        editPolygonViewModel = viewModel
        // Checked here rather than in initViews, where the view model is not attached yet.
        if (!galleroSDK.licenseInfo.isValid) {
            editPolygonViewModel.onLicenseInvalid()
        }
        // Subscriptions start only after the view model field is assigned, so emitted values can
        // safely trigger listeners that use it.
        subscribeViews(viewModel)
    }
}
