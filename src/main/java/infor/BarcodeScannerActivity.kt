/*
 * Runs a full-screen barcode scanner on top of a camera preview and hands each decoding result to
 * a subclass through processScanResult. onCreate binds the views, observes the shared
 * ScannerViewModel and, when the device has a camera, starts the preview once the view model
 * reports it available; camera frames go through processFrame into the FilterState built by
 * createBarcodeScanner. Images picked from the gallery take a separate path through
 * galleryLauncher, guarded by the storage permission, and are marked pending in the view model.
 * Tooltips and dialogs report state, invalid images and errors, and onStart/onStop keep the view
 * model's active flag and the camera in step with the activity's visibility.
 */
package infor

import android.Manifest.permission
import android.content.ActivityNotFoundException
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.preview.Frame
import io.fotoapparat.view.CameraView
import io.fotoapparat.view.FocusView

/**
 * Subclasses supply the scanner through createBarcodeScanner and decide what a result means
 * through processScanResult; everything else, from view setup and camera lifetime to permissions
 * and gallery picking, lives here.
 */
abstract class BarcodeScannerActivity : AppCompatActivity() {
	lateinit var binding: BarcodeScannerBinding

	var torchOn = false
	lateinit var viewModel: ScannerViewModel
	lateinit var cameraConfiguration: CameraConfiguration

	/**
	 * Mirrors whether fotoapparat has been started, so start and stop each run only once per
	 * transition.
	 */
	var cameraRunning = false

	val tooltipController: TooltipController = DefaultTooltipController()
	/**
	 * Holds the tooltip shown now, or null; updateTooltip replaces or clears it.
	 */
	var tooltip: TooltipView? = null

	@JvmField
	var alertDialog: AlertDialog? = null

	var allowManualInput = false

	lateinit var scannerConfiguration: BarcodeScannerConfiguration

	/**
	 * Built in onCreate from scannerConfiguration and fed every frame that processFrame lets
	 * through.
	 */
	lateinit var barcodeScanner: FilterState
	/**
	 * Set before a frame is handed to barcodeScanner, so further frames are skipped while it stays
	 * true; processFrame itself never clears it.
	 */
	var frameProcessing = false
	lateinit var fotoapparat: Fotoapparat

	/**
	 * Runs onClose both when OK is pressed and when the dialog is cancelled, so the caller sees
	 * the same outcome either way.
	 */
	private fun showErrorDialog(message: String, onClose: ()->Unit) {
		val d = AlertDialog.Builder(this)
		d.setIcon(android.R.drawable.ic_dialog_alert)

		d.setTitle(R.string.cui_core_general_error_title)
		d.setMessage(message)
		d.setCancelable(true)
		d.setPositiveButton(android.R.string.ok, DismissListener(onClose))
		d.setOnCancelListener(DismissListener(onClose))
		d.show()
	}

	/**
	 * A non-null text shows a tooltip centred on the container; a null text dismisses the current
	 * one, so one call both shows and clears.
	 */
	private fun updateTooltip(style: Tooltip.Style, text: String?, delay: Int?, duration: Int?) {
		if(text != null) {
			val t = tooltip
			if(t != null) {
				val current = t as DelayedViewAttacher
				// Asking for the same text again while that tooltip is still up does nothing, so
				// repeated messages do not flicker.
				if(current.host.text == text && !current.dismissed) {
					return
				}
			}
			val tc = tooltipController
			val config = Tooltip(null).apply {
				this.text = text
				this.style = style
				container = binding.container
				anchor = Point(binding.container.width / 2, binding.container.height / 2)
			}
			// The new tooltip is scheduled before the old one is dismissed, and only then stored
			// in tooltip.
			val created = tc.create(config)
			created.scheduleShow(delay, duration)
			if(t != null) {
				t.dismiss()
			}
			tooltip = created
		} else {
			if(tooltip != null) {
				val t = tooltip
				if(t != null) {
					t.dismiss()
				}
			}
			tooltip = null
		}
	}

	/**
	 * Returns whether the result was handled; the scanResult observer clears the view model's
	 * pending flag only on true.
	 */
	abstract fun processScanResult(barcodeScanResult: BarcodeDecodingResult, showTooltip: (Tooltip.Style, String?, Int?, Int?) -> Unit): Boolean

	fun finishIfNoCamera() {
		val pm = packageManager
		if(!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
			setResult(RESULT_CANCELED)
			finish()
		}
	}

	/**
	 * Shows the dialog only for BITMAP sources but always returns true, so the pending flag is
	 * cleared whatever the source.
	 */
	open fun showInvalidImageDialog(source: ImageSource, showErrorMessage: (Tooltip.Style, String?, Int?, Int?) -> Unit): Boolean {
		if(source == ImageSource.BITMAP) {
			val d = AlertDialog.Builder(this)
			d.setIcon(android.R.drawable.ic_dialog_alert)
			d.setTitle(R.string.cui_barcode_invalid_image_title)
			d.setMessage(getString(R.string.cui_barcode_specific_invalid_image_message, scannerConfiguration.getScanHint(this)))
			// The integer picks the action of the shared listener: 0 for OK and 1 for Cancel.
			d.setPositiveButton(android.R.string.ok, DialogClickListener(this, 0))
			d.setNegativeButton(android.R.string.cancel, DialogClickListener(this, 1))
			d.setOnCancelListener(DialogCancelListener2(this, 0))
			d.setCancelable(true)
			d.show()
		}
		return true
	}

	/**
	 * With storage permission granted it opens the content picker for any image type; without it,
	 * it either explains why first or asks for the permission at once.
	 */
	fun pickImageFromGallery() {
		var launched = false
		if(ContextCompat.checkSelfPermission(this, permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			try {
				galleryLauncher.launch("image/*")
				launched = true
			} catch(exc: ActivityNotFoundException) {
				val d = AlertDialog.Builder(this)
				d.setIcon(android.R.drawable.ic_dialog_alert)
				d.setMessage(R.string.cui_core_photo_gallery_not_found)
				d.setPositiveButton(android.R.string.ok, null)
				d.show()
			}
			// Pending is set only when the picker really opened, not when
			// ActivityNotFoundException led to the error dialog.
			if(launched) {
				viewModel.setPending(true)
			}
		} else {
			// Check whether we need to show rationale before asking the permission
			if(shouldShowRequestPermissionRationale(permission.READ_EXTERNAL_STORAGE)) {
				val d = AlertDialog.Builder(this)
				d.setTitle(R.string.cui_barcode_storage_permission_title)
				d.setMessage(getString(R.string.cui_barcode_specific_storage_permission_message, scannerConfiguration.getScanHint(this)))
				d.setPositiveButton(android.R.string.ok, DialogClickListener(this, 3))
				d.show()
			} else {
				// The answer arrives in permissionLauncher's handler rather than here.
				permissionLauncher.launch(permission.READ_EXTERNAL_STORAGE)
			}
		}
	}

	/**
	 * Guarded by cameraRunning, so calling it twice, as onStop and the availability observer can,
	 * stops the camera only once.
	 */
	fun stopCamera() {
		if(cameraRunning) {
			cameraRunning = false
			fotoapparat.stop()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Both extras are optional: a missing flag means no manual entry, and a missing
		// configuration falls back to the default one.
		allowManualInput = intent?.extras?.getBoolean("allow manual input", false) ?: false

		scannerConfiguration = (intent?.extras?.getSerializable("configuration") as BarcodeScannerConfiguration?) ?: BarcodeScannerConfiguration()

		if(scannerConfiguration.enableFlagSecure) {
			window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
		}

		enableCutoutMode()

		// The theme is applied before the layout is inflated so the inflated views pick it up; 0
		// keeps the current theme.
		val themeId = intent.getIntExtra("theme ID", 0)
		if(themeId != 0) {
			setTheme(themeId)
		}

		val view = layoutInflater.inflate(R.layout.cui_barcode_scanner, null, false)
		val layout = view as ConstraintLayout

		// Throws for the first required child view that is missing
		@Suppress("UNCHECKED_CAST")
		fun <T : View> requireChild(id: Int): T {
			// Throws NullPointerException naming the resource, so a layout missing a view fails
			// here instead of later on first use.
			return ViewBindings.findChildViewById(view, id) as T?
				?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
		}

		val bottomShadow = requireChild<View>(R.id.bottom_shadow)
		val cameraView = requireChild<CameraView>(R.id.camera_view)
		val chooseFromImage = requireChild<ImageView>(R.id.choose_from_image)
		val closeButton = requireChild<ImageView>(R.id.close_button)
		val enterManually = requireChild<ImageView>(R.id.cui_enter_barcode_code_manually)
		val endBottomHorizontalLine = requireChild<View>(R.id.end_bottom_horizontal_line)
		val endBottomVerticalLine = requireChild<View>(R.id.end_bottom_vertical_line)
		val endShadow = requireChild<View>(R.id.end_shadow)
		val endTopHorizontalLine = requireChild<View>(R.id.end_top_horizontal_line)
		val endTopVerticalLine = requireChild<View>(R.id.end_top_vertical_line)
		val focusView = requireChild<FocusView>(R.id.focus_view)
		val innerSquare = requireChild<Space>(R.id.inner_square)
		val lightIcon = requireChild<ImageView>(R.id.light_icon)
		val outerSquare = requireChild<Space>(R.id.outer_square)
		val progressBarLayout = requireChild<FrameLayout>(R.id.progress_bar)
		// The progress bar's FrameLayout acts as both the root and the content view of its
		// binding.
		val progressBar = ProgressBarBinding(progressBarLayout, progressBarLayout)
		val startBottomHorizontalLine = requireChild<View>(R.id.start_bottom_horizontal_line)
		val startBottomVerticalLine = requireChild<View>(R.id.start_bottom_vertical_line)
		val startShadow = requireChild<View>(R.id.start_shadow)
		val startTopHorizontalLine = requireChild<View>(R.id.start_top_horizontal_line)
		val startTopVerticalLine = requireChild<View>(R.id.start_top_vertical_line)
		val topShadow = requireChild<View>(R.id.top_shadow)

		binding = BarcodeScannerBinding(layout, layout, bottomShadow, cameraView, chooseFromImage, closeButton,
			enterManually, endBottomHorizontalLine, endBottomVerticalLine, endShadow, endTopHorizontalLine,
			endTopVerticalLine, focusView, innerSquare, lightIcon, outerSquare, progressBar,
			startBottomHorizontalLine, startBottomVerticalLine, startShadow, startTopHorizontalLine,
			startTopVerticalLine, topShadow)
		// Content is set only after every child view has been found, so a missing view aborts
		// before anything is shown.
		setContentView(layout)

		binding.innerSquare.setEnabled(false)

		val provider = ViewModelProvider(this)
		val vm = provider.get(ScannerViewModel::class.java)
		viewModel = vm

		// A result with a value is either an image with no barcodes, which gets the invalid-image
		// dialog, or one that goes to the subclass; a result without a value carries an error
		// message instead.
		vm.scanResult.observe(this) { result ->
			val scanResult = result.value
			if(scanResult != null) {
				var handled = true
				if(scanResult.detectedBarcodes.isNullOrEmpty()) {
					showInvalidImageDialog(scanResult.source, this::updateTooltip)
				} else {
					handled = processScanResult(scanResult, this::updateTooltip)
				}
				// If processScanResult returns false, the view model stays pending.
				if(handled) {
					vm.setPending(false)
				}
			} else {
				// Assumes every result without a value has an error message; closing the dialog
				// runs RefreshLambda.
				showErrorDialog(result.error!!) { RefreshLambda(this).invoke() }
			}
		}

		/**
		 * Only results whose first barcode has non-blank text are processed
		 */
		vm.detectedResult.observe(this) { result ->
			val scanResult = result.value
			// For example, a result whose first barcode has the text " " is dropped, while one
			// with "123" dismisses any open alertDialog before processing.
			if(scanResult != null) {
				val detectedBarcodes = scanResult.detectedBarcodes
				val stringResult = if(detectedBarcodes != null) {
					val barcODE = detectedBarcodes.firstOrNull()
					barcODE?.text
				} else null
				if(stringResult != null && !stringResult.isBlank()) {
					alertDialog?.dismiss()
					processScanResult(scanResult, this::updateTooltip)
				}
			}
		}

		// A null ready value counts as not ready, so the progress bar stays visible until the view
		// model reports true.
		vm.cameraReady.observe(this) { ready ->
			binding.progressBar.root.setVisibility(if(ready == true) View.GONE else View.VISIBLE)
		}

		// Shows each message as a warning with delay 0 and duration 200; a null message clears the
		// tooltip.
		vm.messageState.observe(this) { message ->
			updateTooltip(Tooltip.Style.WARNING, message, 0, 200)
		}

		vm.supportState.observe(this, FragmentStateObserver(this, 1))

		// Uses a crossfade when the screen rotates instead of the default rotation animation.
		window?.attributes?.let { params ->
			params.rotationAnimation = WindowManager.LayoutParams.ROTATION_ANIMATION_CROSSFADE

			window?.attributes = params
		}

		// Every preview frame is routed to processFrame.
		cameraConfiguration = CameraConfiguration(frameProcessor = this::processFrame)

		fotoapparat = Fotoapparat(
			this,
			binding.cameraView,
			binding.focusView,
			cameraConfiguration
		)

		barcodeScanner = createBarcodeScanner(scannerConfiguration)

		binding.chooseFromImage.setOnClickListener(ViewClickListener(this, 0))

		// The manual entry button is shown only when the launching intent allowed manual input.
		binding.cuiEnterBarcodeCodeManually.apply {
			setVisibility(if(allowManualInput) View.VISIBLE else View.GONE)
		}

		binding.cuiEnterBarcodeCodeManually.setOnClickListener(ViewClickListener(this, 1))
		binding.closeButton.setOnClickListener(ViewClickListener(this, 2))
		binding.focusView.setOnClickListener(ViewClickListener(this, 3))

		// Without any camera, the activity goes straight to the gallery picker instead of the
		// preview.
		val pm = packageManager
		if(pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
			val vm = viewModel
			vm.cameraAvailable.observe(this) { available ->
				if(available == true) {
					// The availability value can arrive more than once; cameraRunning keeps a
					// second true from starting the camera again.
					if(!cameraRunning) {
						cameraRunning = true
						fotoapparat.start()
						// Once the camera's capabilities are known they are passed to
						// AppStateCallback with the view model.
						fotoapparat.getCapabilities().whenAvailable(AppStateCallback(viewModel))
					}
				} else {
					stopCamera()
				}
			}
		} else {
			pickImageFromGallery()
		}
	}

	/**
	 * Marks the view model active while the activity is visible; onStop reverses this.
	 */
	override fun onStart() {
		super.onStart()
		viewModel.activeState.value = true
	}

	override fun onStop() {
		super.onStop()
		viewModel.activeState.value = false
		// Releases the camera whenever the activity leaves the screen; the cameraAvailable
		// observer restarts it.
		stopCamera()
	}

	/**
	 * Immersive mode is reapplied each time the window regains focus.
	 */
	override fun onWindowFocusChanged(hasFocus: Boolean) {
		super.onWindowFocusChanged(hasFocus)

		setImmersiveMode()
	}

	/**
	 * Registered while the activity is being constructed, since registerForActivityResult has to
	 * be called before the activity starts; handler 0 takes the picked image's Uri.
	 */
	@Suppress("UNCHECKED_CAST")
	val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), ActivityResultHandler(this, 0) as ActivityResultCallback<Uri>)

	/**
	 * Handler 1 receives whether the storage permission was granted.
	 */
	@Suppress("UNCHECKED_CAST")
	@JvmField
	val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultHandler(this, 1) as ActivityResultCallback<Boolean>)

	abstract fun createBarcodeScanner(configuration: BarcodeScannerConfiguration): FilterState

	/**
	 * Turns the camera frame into an NV21Frame with the same size, image bytes and rotation, and
	 * passes it on together with a callback bound to this activity.
	 */
	private fun processFrame(frame: Frame) {
		if(!frameProcessing && viewModel.cameraReady.value != true) {
			frameProcessing = true
			barcodeScanner.scanFrame(applicationContext, NV21Frame(Size(frame.size.width, frame.size.height), frame.image, frame.rotation), ScanResultCallback(this))
		}
	}

	companion object {
		/** The companion as Java callers name it. */
		@JvmField
		val companion = this

		/**
		 * Launches the scanner directly unless the device has a camera whose permission is not yet
		 * granted; then it shows an explanation dialog or asks for the permission, depending on
		 * host.hasFeature.
		 */
		@JvmStatic
		fun <I: RequestOptions> launchWithPermission(owner: androidx.fragment.app.Fragment, options: I, activityLauncher: ActivityResultLauncher<I>, permissionLauncher: ActivityResultLauncher<String>) {
			val host = FragmentHost(owner)
			val configuration = options.configuration
			val context = host.context
			if(context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) && ContextCompat.checkSelfPermission(context, permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				if(host.hasFeature(permission.CAMERA)) {
					val d = AlertDialog.Builder(context)
					d.setTitle(R.string.cui_barcode_permission_title)
					d.setMessage(context.getString(R.string.cui_barcode_specific_permission_message, configuration.getScanHint(context)))
					d.setPositiveButton(android.R.string.ok, DialogClickHandler(null, host, permissionLauncher))
					d.show()
				} else {
					permissionLauncher.launch(permission.CAMERA)
				}
			} else {
				// This branch also covers devices with no camera, where the activity falls back to
				// the gallery picker.
				activityLauncher.launch(options)
			}
		}

		/**
		 * The source must be a FragmentHost or the cast throws; the returned launcher reports to
		 * DispatchingCallback with onResult and the lazy configuration.
		 */
		@JvmStatic
		fun registerPermissionLauncher(source: PermissionSource, configuration: Lazy<BarcodeScannerConfiguration>, onResult: ()->Unit): ActivityResultLauncher<String> {
			return (source as FragmentHost).registry.registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), DispatchingCallback(onResult, source, configuration) as ActivityResultCallback<Boolean>)
		}

		/**
		 * Registers the contract on the FragmentHost's registry, so the caller gets a launcher
		 * taking the options type I.
		 */
		@JvmStatic
		fun <I: RequestOptions, O> registerForResult(source: PermissionSource, contract: ScanContractBase<I, O>, callback: ActivityResultCallback<O>): ActivityResultLauncher<I> {
			return (source as FragmentHost).registry.registerForActivityResult(contract, callback)
		}
	}
}
