/*
 * Shows a bottom sheet that lets the user take an avatar photo, pick one from the gallery or, when
 * allowed, delete the avatar. onCreate reads the configuration, target file and delete flag from
 * the arguments, and config and the launched screens depend on them, so arguments must be set
 * before the sheet is created. The camera and gallery choices both pass through requestPermission:
 * if the permission is already held, the action runs at once; otherwise the matching launcher asks
 * for it, and its result goes to showSettingsRedirectDialog. A deletion is posted to an
 * ActionViewModel that the host activity owns.
 */
package infor

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.Settings
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.branerix.android.commonui.R
import com.branerix.android.commonui.userdetails.CUIAvatarCameraTakePhotoActivity
import java.io.File

class CameraAvatarPickerDialog : BottomSheetPickerFragment() {

    companion object {
        const val DEFAULT_ZERO = 0
    }

    /**
     * Scoped to the host activity, so whatever else observes mutableResult in that activity
     * receives the delete action. It is created on first use, which needs the fragment to be
     * attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(ActionViewModel::class.java)
    }

    /**
     * Set only in onCreate, and only when arguments exist. Without arguments, config and
     * openCamera throw UninitializedPropertyAccessException.
     */
    lateinit var cameraConfiguration: UserDetailsConfiguration
    lateinit var fileForSavingPicture: File
    private var canDeleteAvatar = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing configuration fails creation with a NullPointerException.
            cameraConfiguration = it.getParcelable("Camera configuration")!!
            // Casting an absent value to the non-null File type throws, so this key is required
            // too.
            fileForSavingPicture =
                it.getSerializable("File for saving image") as File
            // An absent flag defaults to false, which leaves the delete item out of config.
            canDeleteAvatar =
                it.getBoolean("Can delete avatar", false)
        }
    }

    /** The picked image's Uri: it is saved to the avatar file, off the main thread. */
    private val resultHandler = ActivityResultCallback<Uri?> { uri -> savePickedImage(uri) }

    /**
     * Saves the picked image (sized as the configuration says) to the avatar file on its own
     * thread, which broadcasts "Photo taken"; the sheet is dismissed at once. Nothing picked
     * (null) only dismisses it.
     */
    private fun savePickedImage(uri: Uri?) {
        // The worker gets the application context, so the dialog's context isn't kept reachable.
        val appContext = context?.applicationContext
        if (uri != null && appContext != null) {
            BitmapSaverThread(cameraConfiguration, appContext, uri, fileForSavingPicture).start()
        }
        dismiss()
    }

    /**
     * The camera activity receives the file and configuration under the same keys this sheet read
     * them from. The sheet closes as soon as that activity is started.
     */
    private fun openCamera() {
        val intent = Intent(activity, CUIAvatarCameraTakePhotoActivity::class.java)
        intent.putExtra("File for saving image", fileForSavingPicture)
        intent.putExtra("Camera configuration", cameraConfiguration)
        startActivity(intent)
        dismiss()
    }

    /**
     * Launchers are registered while the fragment is being constructed, because the Activity
     * Result API requires registration before the fragment reaches STARTED.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // it is true when the user granted the permission in the system prompt.
            showSettingsRedirectDialog(
                it,
                Manifest.permission.CAMERA,
                R.string.cui_user_details_camera_permission_title,
                R.string.cui_user_details_camera_permission_message
            ) {
                openCamera()
            }
        }

    private val galleryPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            showSettingsRedirectDialog(
                it,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                R.string.cui_user_details_storage_permission_title,
                R.string.cui_user_details_storage_permission_message
            ) {
                openGallery()
            }
        }

    private val pickImageLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent(), resultHandler)

    /**
     * Does no permission check of its own. On a successful launch the sheet stays open until
     * savePickedImage dismisses it.
     */
    fun openGallery() {
        val host = requireActivity()
        try {
            pickImageLauncher.launch("image/*")
        } catch (e: ActivityNotFoundException) {
            // No app can handle the pick intent, so an alert is shown on the host activity instead
            // and the sheet closes.
            AlertDialog.Builder(host)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(R.string.cui_core_photo_gallery_not_found)
                .setPositiveButton(
                    android.R.string.ok, null
                )
                .show()
            dismiss()
        }
    }

    /**
     * Rebuilt on every read: two items, or three when canDeleteAvatar is true. It uses
     * cameraConfiguration, so it can only be read after onCreate.
     */
    override val config: PickerConfig get() {
        val options = mutableListOf(
            PickerItem(
                id = R.id.cui_user_details_picker_camera,
                textRes = R.string.cui_user_details_take_photo,
                iconRes = R.drawable.cui_camera
            ),

            PickerItem(
                id = R.id.cui_user_details_picker_photo_gallery,
                textRes = R.string.cui_user_details_photo_gallery,
                iconRes = R.drawable.cui_photo_gallery
            )
        )

        if (canDeleteAvatar) {
            options.add(
                PickerItem(
                    id = R.id.cui_user_details_delete_avatar,
                    textRes = R.string.cui_user_details_delete_avatar,
                    iconRes = R.drawable.cui_delete_avatar
                )
            )
        }

        return PickerConfig(
            titleRes = R.string.cui_user_details_edit_user_avatar,
            items = options.toList(),
            themeRes = cameraConfiguration.customDialogTheme
        )
    }

    /**
     * Any id other than the three picker items is ignored.
     */
    override fun onItemSelected(id: Int) {
        when (id) {
            R.id.cui_user_details_picker_camera -> {
                requestPermission(
                    Manifest.permission.CAMERA, cameraPermissionLauncher,
                    R.string.cui_user_details_camera_permission_title,
                    R.string.cui_user_details_camera_permission_message
                ) {
                    openCamera()
                }
            }

            R.id.cui_user_details_picker_photo_gallery -> {
                requestPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE, galleryPermissionLauncher,
                    R.string.cui_user_details_storage_permission_title,
                    R.string.cui_user_details_storage_permission_message
                ) {
                    openGallery()
                }
            }

            R.id.cui_user_details_delete_avatar -> {
                // The Empty action is wrapped in an Event and posted to the shared ViewModel, and
                // the sheet then closes.
                viewModel.mutableResult.value = Event(ActionViewModel.ActionEvent.Empty)
                dismiss()
            }
        }
    }

    /**
     * Runs onGranted when the permission is already held. Otherwise it launches the request, first
     * showing an explanation with title and message if the system asks for a rationale.
     */
    private fun requestPermission(
        permission: String, launcher: ActivityResultLauncher<String>,
        @StringRes title: Int, @StringRes message: Int, onGranted: () -> Unit
    ) {
        // When the fragment is detached, nothing happens.
        activity?.let { activity ->
            when (ContextCompat.checkSelfPermission(activity, permission)) {
                PackageManager.PERMISSION_GRANTED -> {
                    onGranted()
                }

                else -> {
                    if (shouldShowRequestPermissionRationale(permission)) {
                        // The request is launched only from OK. Dismissing the alert any other way
                        // leaves the permission unrequested.
                        AlertDialog.Builder(activity, theme)
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok) { _, _ -> launcher.launch(permission) }
                            .show()
                    } else {
                        launcher.launch(permission)
                    }
                }
            }
        }
    }

    /**
     * Handles a permission request result. A grant runs onGranted. A denial after which no
     * rationale is due offers the app settings page. A denial that still allows a rationale does
     * nothing, and the sheet stays open.
     */
    fun showSettingsRedirectDialog(
        granted: Boolean, permission: String, @StringRes title: Int,
        @StringRes message: Int, onGranted: () -> Unit
    ) {
        when {
            granted -> onGranted()

            // After a denial, a false rationale means the system will not show the prompt again,
            // so the permission can only be granted from settings.
            !shouldShowRequestPermissionRationale(permission) -> {
                activity?.let {
                    AlertDialog.Builder(it, theme)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(R.string.cui_user_details_camera_permission_go_to_settings) { _, _ ->
                            // The app's page in the system settings, where the permission can be granted.
                            it.startActivity(
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", it.packageName, null))
                            )
                        }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
                }
            }
        }
    }

}
