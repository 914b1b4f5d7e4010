package infor

import android.content.Context
import android.graphics.Bitmap
import android.util.Size

import java.io.File

/** Loads the avatar from the file, then publishes it on the main dispatcher. */
@CoroutineDebugInfo(
    c = "com.branerix.android.commonui.userdetails.CUIUserDetailsMainViewModel\$avatarSavedToFile\$1",
    f = "CUIUserDetailsMainViewModel.kt",
    l = [74],
    m = "invokeSuspend"
)
/**
 * Label 0 loads the bitmap in the calling context and label 1 resumes after the main-dispatcher
 * publish. Any other label means it was resumed before invoke.
 */
@Suppress("UNCHECKED_CAST")
class AvatarSaveCoroutine(
    @JvmField val context: Context,
    @JvmField val file: File,
    @JvmField val size: Size,
    @JvmField val viewModel: ItemModel,
    completion: CoContinuation<in AvatarSaveCoroutine>?
) : SuspendLambdaBase(2, completion as CoContinuation<Any?>?), CoFunction2<Any?, Any?, Any?> {

    @JvmField
    var label = 0

    /**
     * Each invoke runs a fresh instance, so label state is never shared between runs.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return AvatarSaveCoroutine(
            context, file, size, viewModel, continuation as CoContinuation<in AvatarSaveCoroutine>?
        ).invokeSuspend(UnitValue.instance)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultHelper.throwOnFailure(result)
                val request = BitmapRequest(size, true, false, ScaleMode.CROP_CENTER)
                // A null bitmap is still published, so observers receive null.
                val bitmap = BitmapLoader.instance.load(context, request, FileStreamSource(file)).result as Bitmap?
                label = 1
                if (CoroutineHelpers.withContext(
                        MainDispatcherLoader.dispatcher,
                        PublishAvatar(viewModel, bitmap, null),
                        this
                    ) === suspended
                ) {
                    return suspended
                }
            }
            // After resuming, only a failure needs handling, because publishing already happened.
            1 -> ResultHelper.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitValue.instance
    }

    override fun create(value: Any?, completion: CoContinuation<*>): CoContinuation<UnitValue> {
        return AvatarSaveCoroutine(
            context, file, size, viewModel, completion as CoContinuation<in AvatarSaveCoroutine>
        ) as CoContinuation<UnitValue>
    }

    @CoroutineDebugInfo(
        c = "com.branerix.android.commonui.userdetails.CUIUserDetailsMainViewModel\$avatarSavedToFile\$1\$1",
        f = "CUIUserDetailsMainViewModel.kt",
        l = [],
        m = "invokeSuspend"
    )
    class PublishAvatar(
        @JvmField val viewModel: ItemModel,
        @JvmField val bitmap: Bitmap?,
        completion: CoContinuation<in PublishAvatar>?
    ) : SuspendLambdaBase(2, completion as CoContinuation<Any?>?), CoFunction2<Any?, Any?, Any?> {

        /**
         * This runs the publish directly and never suspends.
         */
        override fun invoke(scope: Any?, continuation: Any?): Any? {
            PublishAvatar(viewModel, bitmap, continuation as CoContinuation<in PublishAvatar>?)
            val unit = UnitValue.instance
            ResultHelper.throwOnFailure(unit)
            viewModel.avatarLiveData.setValue(bitmap)
            return unit
        }

        override fun invokeSuspend(result: Any?): Any? {
            ResultHelper.throwOnFailure(result)
            viewModel.avatarLiveData.setValue(bitmap)
            return UnitValue.instance
        }

        override fun create(value: Any?, completion: CoContinuation<*>): CoContinuation<UnitValue> {
            return PublishAvatar(
                viewModel, bitmap, completion as CoContinuation<in PublishAvatar>
            ) as CoContinuation<UnitValue>
        }
    }
}
