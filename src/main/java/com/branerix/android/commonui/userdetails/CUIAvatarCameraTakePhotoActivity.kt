package com.branerix.android.commonui.userdetails

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import infor.AvatarCameraClickListener
import infor.CuiAvatarCameraTakePhotoActivityBinding
import infor.ObserverDispatcher
import infor.R
import infor.UserDetailsConfiguration
import infor.enableCutoutMode
import infor.setImmersiveMode
import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.CameraConfiguration
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Takes the avatar photo. The preview runs until the shutter is pressed; the picture taken is then
 * shown with a button to keep it and one to take another. A kept picture is written to the file
 * given as the "File for saving image" extra and "Photo taken" is broadcast (see
 * [broadcastPhotoResult]).
 *
 * The camera is the io.fotoapparat stand-in: its picture is [Fotoapparat.pictureFile], else
 * camera_picture.png in the app's files folder, whichever lens is chosen.
 */

class CUIAvatarCameraTakePhotoActivity : FragmentActivity() {

    lateinit var viewModel: UserDetailsViewModel
    lateinit var binding: CuiAvatarCameraTakePhotoActivityBinding

    lateinit var fotoapparat: Fotoapparat

    /** Index into [availableLens] of the lens in use. */
    @JvmField
    var lensIndex = DEFAULT_SELECTOR_INDEX

    /** Whether the system bars are shown; a tap on the preview toggles them. */
    @JvmField
    var systemUiVisible = false

    lateinit var cameraConfiguration: CameraConfiguration

    /** The lenses the user can switch between, in preference order. */
    @JvmField
    val availableLens: List<String> = listOf(LENS_BACK, LENS_FRONT)

    lateinit var configuration: UserDetailsConfiguration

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

        enableCutoutMode()

        cameraConfiguration = CameraConfiguration()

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

        fotoapparat = Fotoapparat(
            this,
            binding.cameraPreview.cameraView,
            binding.cameraPreview.focusView,
            cameraConfiguration = cameraConfiguration
        )

        if (savedInstanceState != null) {
            lensIndex = savedInstanceState.getInt("Current selector", DEFAULT_SELECTOR_INDEX)

            // Index 0 keeps the camera chosen above. Any other saved index must still be valid for
            // the lens list rebuilt here.
            if (lensIndex != DEFAULT_SELECTOR_INDEX && lensIndex in availableLens.indices) {
                switchTo(fotoapparat, availableLens[lensIndex], cameraConfiguration)
            }
        }

        binding.container.setOnClickListener(AvatarCameraClickListener(this, 0))
        binding.controls.backButton.setOnClickListener(AvatarCameraClickListener(this, 3))
        binding.controls.shutterButton.setOnClickListener(AvatarCameraClickListener(this, 1))
        binding.controls.saveButton.setOnClickListener(AvatarCameraClickListener(this, 2))
        binding.lensSelector.resetButton.setOnClickListener { retakePicture() }
        // Lens switching only gets a handler when there is more than one lens to switch between.
        if (availableLens.size > 1) {
            binding.lensSelector.lensButton.setOnClickListener(AvatarCameraClickListener(this, 4))
        }

        viewModel.photoIndex = availableLens.size

        val systemUiListener = { value: Boolean -> systemUiVisible = value }
        // From API 30 the system UI visibility listener is deprecated, so window insets are
        // watched instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                systemUiListener(insets.isVisible(WindowInsets.Type.statusBars()))
                view.onApplyWindowInsets(insets)
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
                systemUiListener(visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0)
            }
        }

        viewModel.readyState.observe(
            this,
            ObserverDispatcher(this)
        )

        viewModel.mode.observe(this) { mode -> updateControls(mode) }

        binding.viewModel = viewModel
    }

    /** Shows the shutter and lens buttons in camera mode, the keep and retake buttons once a picture is taken. */
    private fun updateControls(mode: UserDetailsViewModel.CaptureMode?) {
        val pictureShown = mode == UserDetailsViewModel.CaptureMode.PICTURE_LOADED
        binding.controls.shutterButton.visibility = if (pictureShown) View.INVISIBLE else View.VISIBLE
        binding.controls.shutterButton.isEnabled = mode == UserDetailsViewModel.CaptureMode.CAMERA_MODE
        binding.controls.saveButton.visibility = if (pictureShown) View.VISIBLE else View.INVISIBLE
        // Lens switching is offered only when there is more than one lens to switch between.
        binding.lensSelector.lensButton.visibility =
            if (!pictureShown && availableLens.size > 1) View.VISIBLE else View.GONE
        binding.lensSelector.resetButton.visibility = if (pictureShown) View.VISIBLE else View.GONE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("Current selector", lensIndex)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // The camera permission was asked for by the picker that started this screen.
        fotoapparat.start()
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
            setImmersiveMode()
        }
    }

    /**
     * Takes the picture: the view model goes to TAKING_PICTURE (the progress overlay shows), the
     * camera's picture is read off the main thread and cropped to the target resolution, then
     * shown in PICTURE_LOADED mode. Without a picture the camera mode comes back with a message.
     */
    fun takePicture() {
        if (viewModel.mode.value != UserDetailsViewModel.CaptureMode.CAMERA_MODE) {
            return
        }
        viewModel.mode.value = UserDetailsViewModel.CaptureMode.TAKING_PICTURE
        val file = Fotoapparat.pictureFile ?: File(filesDir, "camera_picture.png")
        val target = configuration.targetResolution
        lifecycleScope.launch {
            val bitmap = withContext(Dispatchers.IO) { readPicture(file, target.width, target.height) }
            if (viewModel.mode.value != UserDetailsViewModel.CaptureMode.TAKING_PICTURE) {
                // The capture was reset meanwhile (the screen stopped).
                bitmap?.recycle()
                return@launch
            }
            if (bitmap == null) {
                viewModel.resetCapture()
                Toast.makeText(this@CUIAvatarCameraTakePhotoActivity, R.string.cui_camera_no_picture, Toast.LENGTH_SHORT).show()
                return@launch
            }
            viewModel.picture.value = bitmap
            viewModel.mode.value = UserDetailsViewModel.CaptureMode.PICTURE_LOADED
        }
    }

    /** Drops the picture taken and goes back to the preview. */
    fun retakePicture() {
        viewModel.resetCapture()
    }

    /**
     * Turns the camera to lens (one of [availableLens]) with the configuration: the stand-in
     * camera sees the same picture through every lens, so this restarts its preview.
     */
    fun switchTo(camera: Fotoapparat, lens: Any?, configuration: CameraConfiguration) {
        camera.stop()
        camera.start()
    }

    companion object {
        const val DEFAULT_SELECTOR_INDEX = 0
        const val LENS_BACK = "back"
        const val LENS_FRONT = "front"

        /** Reads the picture file and crops it to width x height around its centre; null without a picture. */
        @JvmStatic
        fun readPicture(file: File, width: Int, height: Int): Bitmap? {
            if (!file.exists()) return null
            val decoded = BitmapFactory.decodeFile(file.absolutePath) ?: return null
            if (decoded.width == width && decoded.height == height) return decoded
            val cropped = ThumbnailUtils.extractThumbnail(decoded, width, height)
            if (cropped !== decoded) decoded.recycle()
            return cropped
        }

        /**
         * Notifies that the photo analysis has ended. Subscribe to this intent and handle it with
         * the `Photo decoding successful` boolean and a `Photo decoding error` string explaining
         * the error.
         */
        @JvmStatic
        fun broadcastPhotoResult(context: Context, success: Boolean, error: String?) {
            // Receivers read both extras. The error may be null.
            LocalBroadcastManager.getInstance(context).sendBroadcast(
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
