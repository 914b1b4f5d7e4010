/*
 * Chooses a camera photo resolution for the activity's configured target. It keeps the resolutions
 * at least as wide and as tall as the target and returns the one among them with the lowest a()
 * value. When none qualify, it falls back to the input with the highest a(). Both searches use
 * strict comparisons, so on ties the earliest element wins.
 */
package infor;

import com.branerix.android.commonui.userdetails.CUIAvatarCameraTakePhotoActivity;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Picks the smallest resolution that covers the configured width and height,
 * or the largest available one when none does. Returns null for an empty input.
 */
public final class PhotoResolutionFilter extends Lambda implements Function1 {
    public final CUIAvatarCameraTakePhotoActivity activity;

    /**
     * Empty input returns null without ever reading configuration. With one or more resolutions, a
     * null configuration makes Intrinsics.throwUninitializedPropertyAccessException run and the method throw.
     */
    @Override
    public Object invoke(Object obj) {
        Iterable resolutions = (Iterable) obj;
        Resolution best;
        // A null input fails here, before any iteration.
        Intrinsics.checkNotNullParameter(resolutions, "$this$photoResolution");
        ArrayList arrayList = new ArrayList();
        Iterator i = resolutions.iterator();
        while (true) {
            best = null;
            if (!i.hasNext()) {
                break;
            }
            Resolution r = (Resolution) i.next();
            // The configuration is read for each element, so it must be set before the first
            // non-empty call.
            UserDetailsConfiguration configuration = activity.configuration;
            if (configuration == null) {
                Intrinsics.throwUninitializedPropertyAccessException("configuration");
                throw null;
            }
            // Both dimensions must meet the target: with a target of 1280x720, 1920x1080 is kept
            // but 1920x600 is dropped.
            if (r.width >= configuration.targetResolution.getWidth()) {
                UserDetailsConfiguration configuration2 = activity.configuration;
                if (configuration2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("configuration");
                    throw null;
                }
                if (r.height >= configuration2.targetResolution.getHeight()) {
                    arrayList.add(r);
                }
            }
        }
        // A linear scan for the minimum a(), starting from the first survivor.
        Iterator i2 = arrayList.iterator();
        if (!i2.hasNext()) {
            best = null;
        } else {
            Object obj2 = i2.next();
            // A single survivor is returned as is, without calling a().
            if (i2.hasNext()) {
                int min = ((Resolution) obj2).a();
                while (true) {
                    Object next = i2.next();
                    int cmp = ((Resolution) next).a();
                    if (min > cmp) {
                        obj2 = next;
                        min = cmp;
                    }
                    if (!i2.hasNext()) {
                        break;
                    }
                }
            }
            best = (Resolution) obj2;
        }
        // Fallback when nothing covers the target, e.g. a target of 1280x720 with inputs 640x480
        // and 800x600 picks whichever of the two has the larger a().
        if (best == null) {
            Iterator i3 = resolutions.iterator();
            if (!i3.hasNext()) {
                best = null;
            } else {
                Object obj3 = i3.next();
                if (i3.hasNext()) {
                    int max = ((Resolution) obj3).a();
                    while (true) {
                        Object next2 = i3.next();
                        int cmp2 = ((Resolution) next2).a();
                        if (max < cmp2) {
                            obj3 = next2;
                            max = cmp2;
                        }
                        if (!i3.hasNext()) {
                            break;
                        }
                    }
                }
                best = (Resolution) obj3;
            }
        }
        return best;
    }

    public PhotoResolutionFilter(CUIAvatarCameraTakePhotoActivity cUIAvatarCameraTakePhotoActivity) {
        super(1);
        this.activity = cUIAvatarCameraTakePhotoActivity;
    }
}
