/*
 * Decodes the avatar file into a bitmap using the requested size and centre-crop scale mode, then
 * runs PublishAvatar under Dispatchers.Main, which stores the bitmap in the view model's avatar
 * live data. The label field marks whether the main-thread hop has started, so a resume only
 * checks that hop for failure instead of decoding again. Decoding runs on whichever dispatcher the
 * caller chose; only publishing switches threads.
 */
package infor

import android.content.Context
import android.graphics.Bitmap
import android.util.Size

import java.io.File
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation

/** Loads the avatar from the file, then publishes it on the main dispatcher. */
@CoroutineDebugInfo(
    c = "com.branerix.android.commonui.userdetails.CUIUserDetailsMainViewModel\$avatarSavedToFile\$1",
    f = "CUIUserDetailsMainViewModel.kt",
    l = [74],
    m = "invokeSuspend"
)
@Suppress("UNCHECKED_CAST")
class AvatarSaveCoroutine(
    @JvmField val appContext: Context,
    @JvmField val file: File,
    @JvmField val size: Size,
    @JvmField val viewModel: ItemModel,
    completion: Continuation<in AvatarSaveCoroutine>?
) : SuspendLambdaBase(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * 0 before the main-thread hop, 1 once it has been started.
     */
    @JvmField
    var label = 0

    /**
     * Starts a fresh copy with the captured context, file, size and view model; the scope argument
     * is ignored.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return AvatarSaveCoroutine(
            appContext, file, size, viewModel, continuation as Continuation<in AvatarSaveCoroutine>?
        ).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultHelper.throwOnFailure(result)
                val request = LoadConfiguration(size, true, false, ScaleMode.CenterCrop)
                val bitmap = ImageLoader.load(appContext, request, FileStreamSource(file)).value
                // Set before the hop so a suspended withContext resumes into branch 1 rather than
                // repeating the decode.
                label = 1
                if (CoroutineHelpers.withContext(
                        Dispatchers.Main,
                        PublishAvatar(viewModel, bitmap, null),
                        this
                    ) === suspended
                ) {
                    return suspended
                }
            }
            // Nothing follows the hop, so resuming only rethrows a failure of the publishing
            // block.
            1 -> ResultHelper.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AvatarSaveCoroutine(
            appContext, file, size, viewModel, completion as Continuation<in AvatarSaveCoroutine>
        )
    }

    @CoroutineDebugInfo(
        c = "com.branerix.android.commonui.userdetails.CUIUserDetailsMainViewModel\$avatarSavedToFile\$1\$1",
        f = "CUIUserDetailsMainViewModel.kt",
        l = [],
        m = "invokeSuspend"
    )
    /**
     * Sets the bitmap, possibly null, on the view model's avatar live data; it has no suspension
     * point, so it completes in a single call.
     */
    class PublishAvatar(
        @JvmField val viewModel: ItemModel,
        @JvmField val bitmap: Bitmap?,
        completion: Continuation<in PublishAvatar>?
    ) : SuspendLambdaBase(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

        override fun invoke(scope: Any?, continuation: Any?): Any? {
            PublishAvatar(viewModel, bitmap, continuation as Continuation<in PublishAvatar>?)
            val unit = Unit
            ResultHelper.throwOnFailure(unit)
            viewModel.avatarLiveData.setValue(bitmap)
            return unit
        }

        override fun invokeSuspend(result: Any?): Any? {
            ResultHelper.throwOnFailure(result)
            viewModel.avatarLiveData.setValue(bitmap)
            return Unit
        }

        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
            return PublishAvatar(
                viewModel, bitmap, completion as Continuation<in PublishAvatar>
            )
        }
    }
}
