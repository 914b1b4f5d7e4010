package com.branerix.android.commonui.userdetails

import androidx.fragment.app.FragmentActivity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import infor.AvatarCameraClickListener
import infor.BroadcastSender
import infor.CameraLensPosition
import infor.ConfigurationHolder
import infor.CuiAvatarCameraTakePhotoActivityBinding
import infor.FotoapparatConfiguration
import infor.ObserverDispatcher
import infor.OneSelector
import infor.PermissionRequests
import infor.PhotoCallback
import infor.R
import infor.Selectors
import infor.SystemUiVisibilityListener
import infor.UserDetailsConfiguration
import infor.WindowInsetsListener
import infor.enableCutoutMode
import infor.firstAvailableSelector
import infor.selectCameraByLens
import infor.setImmersiveMode

class CUIAvatarCameraTakePhotoActivity : FragmentActivity() {

    private lateinit var viewModel: UserDetailsViewModel
    private lateinit var binding: CuiAvatarCameraTakePhotoActivityBinding

    private lateinit var fotoapparat: ConfigurationHolder

    private var selectorIndex = DEFAULT_SELECTOR_INDEX

    private var systemUiVisible = false

    private lateinit var cameraConfiguration: FotoapparatConfiguration

    private lateinit var availableLens: List<(Iterable<CameraLensPosition>) -> CameraLensPosition?>

    private lateinit var configuration: UserDetailsConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(UserDetailsViewModel::class.java)

        // Assigning the params back is what applies the crossfade rotation to the window.
        window?.attributes?.let { params ->
            params.rotationAnimation = WindowManager.LayoutParams.ROTATION_ANIMATION_CROSSFADE
            window?.attributes = params
        }

        // Falls back to default settings when the extra is missing.
        configuration = intent.getParcelableExtra<UserDetailsConfiguration>(
            "Camera configuration"
        ) ?: UserDetailsConfiguration()
        // FLAG_SECURE blocks screenshots and hides this screen in the recent apps view.
        if (configuration.secureDisplayEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        enableCutoutMode(this)

        val cameraBuilder = FotoapparatConfiguration()

        val selector = OneSelector(this)
        cameraConfiguration = cameraBuilder.copy(selector = selector)

        // apply user-defined theme
        setTheme(configuration.customCameraTheme)
        // The theme set just above must come before this inflation, or the views won't use it.
        binding = DataBindingUtil.setContentView(this, R.layout.cui_avatar_camera_take_photo_activity)
        binding.lifecycleOwner = this

        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.container)
        // Makes the preview keep the target aspect ratio, e.g. 640 x 480 gives "640:480".
        constraintSet.getConstraint(R.id.camera_with_progress_bar).layout.dimensionRatio =
            "${configuration.targetResolution.width}:${configuration.targetResolution.height}"
        constraintSet.applyTo(binding.container)

        // The order sets the preference: the first selector that opens a camera is used.
        val availableSelectors = listOf(
            Selectors.openProtectedCamera(),
            Selectors.openCamera(),
            Selectors.openLegacyCamera()
        ).toTypedArray()

        fotoapparat = ConfigurationHolder(
            this,
            binding.cameraPreview.cameraView,
            binding.cameraPreview.focusView,
            firstAvailableSelector(*availableSelectors),
            cameraConfiguration = cameraConfiguration
        )

        // List all available lens
        availableLens = availableSelectors.fold(
            mutableListOf<(Iterable<CameraLensPosition>) -> CameraLensPosition?>()
        ) { result, current ->
            if (selectCameraByLens(fotoapparat.cameraDevice.cameras, current) != null) {
                // Keeps only selectors that match a real camera, in the same order, so indexes
                // into availableLens follow the preference order.
                result.add(current)
            }
            result
        }

        if (savedInstanceState != null) {
            selectorIndex = savedInstanceState.getInt("Current selector", DEFAULT_SELECTOR_INDEX)

            // Index 0 keeps the camera chosen above. Any other saved index must still be valid for
            // the lens list rebuilt here.
            if (selectorIndex != DEFAULT_SELECTOR_INDEX) {
                fotoapparat.switchLens(availableLens[selectorIndex], cameraConfiguration)
            }
        }

        binding.container.setOnClickListener(AvatarCameraClickListener(this, 0))
        binding.controls.backButton.setOnClickListener(AvatarCameraClickListener(this, 1))
        binding.controls.shutterButton.setOnClickListener(AvatarCameraClickListener(this, 2))
        binding.lensSwitchButton.setOnClickListener(AvatarCameraClickListener(this, 3))
        // Lens switching only gets a handler when there is more than one lens to switch between.
        if (availableLens.size > 1) {
            binding.lensSelector.lensButton.setOnClickListener(AvatarCameraClickListener(this, 4))
        }

        viewModel.setPhotoIndex(availableLens.size)

        val systemUiListener = { value: Boolean -> systemUiVisible = value }
        // From API 30 the system UI visibility listener is deprecated, so window insets are
        // watched instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.setOnApplyWindowInsetsListener(
                WindowInsetsListener(systemUiListener)
            )
        } else {
            window.decorView.setOnSystemUiVisibilityChangeListener(
                SystemUiVisibilityListener(systemUiListener)
            )
        }

        viewModel.readyState.observe(
            this,
            ObserverDispatcher(this)
        )

        binding.viewModel = viewModel
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("Current selector", selectorIndex)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        fotoapparat.cameraSession.start()
        fotoapparat.permissions.request(
            PermissionRequests.PhotoPermissionRequest(permissionMsg = false, PhotoCallback(fotoapparat))
        )
    }

    override fun onStop() {
        super.onStop()
        // A capture still in progress is reset so the screen doesn't come back stuck in
        // TAKING_PICTURE.
        fotoapparat.stop()
        if (viewModel.mode.value == UserDetailsViewModel.CaptureMode.TAKING_PICTURE) {
            viewModel.resetCapture()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied each time focus returns, for example after the permission dialog closes.
        if (hasFocus) {
            setImmersiveMode(this)
        }
    }

    companion object {
        const val DEFAULT_SELECTOR_INDEX = 0

        /**
         * Notifies that the photo analysis has ended. Subscribe to this intent and handle it with
         * the `Photo decoding successful` boolean and a `Photo decoding error` string explaining
         * the error.
         */
        @JvmStatic
        fun broadcastPhotoResult(context: Context, success: Boolean, error: String?) {
            // Receivers read both extras. The error may be null.
            BroadcastSender.getInstance(context).sendBroadcast(
                Intent(
                    "Photo taken"
                ).apply {
                    putExtra("Photo decoding successful", success)
                    putExtra("Photo decoding error", error)
                }
            )
        }
    }
}
