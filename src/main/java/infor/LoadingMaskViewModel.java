/*
 * Keeps a loading overlay's state as LiveData pairs: a mutable field for writes and a read-only
 * alias for observers. show and hide first clear the lazily created Handler, so a pending delayed
 * show never fires after a newer request. maskState is a MediatorLiveData that starts TRUE and is
 * fed by show, notice and maskVisible through MaskingObserver. The constructor also binds notice
 * and show to the stubs through observers tied to the given lifecycleOwner.
 */
package infor;

import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.branerix.Dashboards.R;
import kotlin.jvm.internal.Intrinsics;

public class LoadingMaskViewModel {

    public boolean hidden;

    public boolean dismissed;

    /**
     * show sets this only when asked; no method here sets it back to false.
     */
    public boolean sticky;

    /**
     * Lazy, so the Handler is built by HandlerInitializer on the first getHandler call.
     */
    public final kotlin.Lazy handler;
    public final MutableLiveData<Boolean> show;
    public final LiveData<Boolean> showData;
    public final MutableLiveData<String> message;
    public final LiveData<String> messageData;
    public final MutableLiveData<Boolean> closable;
    public final LiveData<Boolean> closableData;
    public final MutableLiveData<CharSequence> notice;
    public final LiveData<CharSequence> noticeData;
    public final MutableLiveData<Integer> noticeIcon;
    public final LiveData<Integer> noticeIconData;
    public final MutableLiveData<Boolean> maskVisible;
    public final LiveData<Boolean> maskState;

    public LoadingMaskViewModel(LoadingMaskStubs loadingMaskStubs, androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(loadingMaskStubs, "loadingMaskStubs");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.handler = kotlin.LazyKt.lazy(new HandlerInitializer(this));
        Boolean initial = Boolean.FALSE;
        this.show = new MutableLiveData<>(initial);
        // The same object is exposed under a LiveData type, so observers cannot write to it.
        this.showData = this.show;
        this.message = new MutableLiveData<>();
        this.messageData = this.message;
        this.closable = new MutableLiveData<>(initial);
        this.closableData = this.closable;
        this.notice = new MutableLiveData<>();
        this.noticeData = this.notice;
        this.noticeIcon = new MutableLiveData<>();
        this.noticeIconData = this.noticeIcon;
        this.maskVisible = new MutableLiveData<>(initial);
        MediatorLiveData<Boolean> mediator = new MediatorLiveData<>();
        // Starts TRUE before any source emits; the sources then drive later values.
        mediator.setValue(Boolean.TRUE);
        // The last argument tells MaskingObserver which of the three sources fired.
        mediator.addSource(this.showData, new MaskingObserver(mediator, this, 0));
        mediator.addSource(this.noticeData, new MaskingObserver(mediator, this, 1));
        mediator.addSource(this.maskVisible, new MaskingObserver(mediator, this, 2));
        this.maskState = mediator;
        this.noticeData.observe(lifecycleOwner, new NoticeStubObserver(loadingMaskStubs, lifecycleOwner, this.noticeData));
        this.showData.observe(lifecycleOwner, new LoadingStubObserver(loadingMaskStubs, lifecycleOwner, this.showData));
        Float floatValue = AppUtils.densityScale;
    }

    public final Handler getHandler() {
        return (Handler) this.handler.getValue();
    }

    public void hide() {
        // A null token removes every pending callback and message, so an earlier delayed show
        // cannot make the overlay reappear after hide.
        getHandler().removeCallbacksAndMessages(null);
        this.dismissed = true;
        this.hidden = true;
        this.show.setValue(Boolean.FALSE);
        this.message.setValue(null);
    }

    public final void clearNotice() {
        this.notice.setValue(null);
        this.noticeIcon.setValue(null);
    }

    /**
     * For show("Loading", false, false, 300) a DelayedShowRunnable is posted, and a hide within
     * 300 ms cancels it. A delayMs of zero or less updates the LiveData at once.
     */
    public final void show(String msg, boolean closeable, boolean sticky, int delayMs) {
        getHandler().removeCallbacksAndMessages(null);

        this.hidden = false;
        if (sticky) {
            this.sticky = true;
        }

        if (delayMs > 0) {
            getHandler().postDelayed(new DelayedShowRunnable(this, msg, closeable), delayMs);
        } else {
            this.show.setValue(Boolean.TRUE);
            this.message.setValue(msg);
            this.closable.setValue(closeable);
        }
    }

    public final void hideMask() {
        this.maskVisible.setValue(Boolean.FALSE);
    }

    /**
     * Shows the notice text with the icon for its type (0 info, 1 warning, 2 error).
     */
    public final void showNotice(CharSequence text, Integer type) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.notice.setValue(text);
        Integer icon;
        // A null type or any value other than 0, 1 or 2 gives a null icon.
        if (type != null && type.intValue() == 0) {
            icon = Integer.valueOf(R.drawable.widget__plugin_message_icons__widget_info);
        } else if (type != null && type.intValue() == 1) {
            icon = Integer.valueOf(R.drawable.widget__plugin_message_icons__widget_warning);
        } else if (type != null && type.intValue() == 2) {
            icon = Integer.valueOf(R.drawable.widget__plugin_message_icons__error);
        } else {
            icon = null;
        }
        this.noticeIcon.setValue(icon);
    }

    public final boolean combineState(boolean showing, CharSequence noticeText, boolean maskFlag) {
        // The && binds tighter than ||. Showing false with null notice gives true, and maskFlag
        // true always gives true. Showing true with maskFlag false gives false.
        return !showing && noticeText == null || maskFlag;
    }

}
