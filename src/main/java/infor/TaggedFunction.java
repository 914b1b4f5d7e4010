/*
 * Adapts one of several targets into a single Function whose behaviour depends on the kind chosen
 * by the constructor. The kinds run SQL, pick a PIN screen title resource, call a Kotlin predicate
 * on a list, or map the data of a JSON response. The target is stored once and cast back in apply
 * to the type its kind needs.
 */
package infor;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.google.gson.JsonObject;

public final class TaggedFunction implements Function {

    public final Object target;
    public final int kind;

    @Override
    public final Object apply(Object x) {
        switch (kind) {
            case 0: {
                String string = (String) target;
                ((SupportSQLiteDatabase) x).execSQL(string);
                return null;
            }

            case 1: {
                PinScreenViewModel model = (PinScreenViewModel) target;
                PinStep step = (PinStep) x;
                Intrinsics.checkNotNullParameter(model, "this$0");
                // A null step gives -1 and falls through to the default title. Otherwise
                // pinStepMap turns the step's ordinal into a case number.
                int r = step == null ? -1 : PinScreenViewModel.PinScreenModeSwitchMap.pinStepMap[step.ordinal()];
                if (r != -1) {
                    if (r != 1) {
                        if (r == 2) {
                            return StringIds.cui_pin_title_repeat;
                        }
                        if (r == 3) {
                            return StringIds.cui_pin_title_old;
                        }
                        // Cases 4 and 5 use the settings' title resource when it is set, else the
                        // default title. Any value other than 1 to 5 throws
                        // UnhandledCaseException.
                        if (r != 4 && r != 5) {
                            throw new UnhandledCaseException(2);
                        }
                        Integer num = model.getSettings().titleResId;
                        if (num == null) {
                            num = StringIds.cui_pin_title;
                        }
                        return num.intValue();
                    }
                    return StringIds.cui_pin_title_new;
                }

                return StringIds.cui_pin_title;
            }

            case 2: {
                Function1 transformer = (Function1) target;
                List p0 = (List) x;
                Intrinsics.checkNotNullParameter(transformer, "$tmp0");
                // The Function1 result is cast to Boolean, so a non-Boolean result throws
                // ClassCastException.
                return (Boolean) transformer.invoke(p0);
            }


            default: {
                Function function1 = (Function) target;
                Tagged2 tagged = (Tagged2) x;
                SessionManager session = SessionManager.instance;
                int code = tagged.code;
                Object value = tagged.value;
                // The data object is mapped only when the value has a "data" member. Otherwise the
                // new result carries null alongside the same code.
                Object responseData = value != null && ((JsonObject) value).get("data") != null ? function1.apply(((JsonObject) tagged.value).getAsJsonObject("data")) : null;
                return new Tagged2(code, responseData, null);
            }

        }
    }

    public TaggedFunction(PinScreenViewModel target) {
        kind = 1;
        this.target = target;
    }

    public TaggedFunction(Function1 target) {
        kind = 2;
        this.target = target;
    }

    public TaggedFunction(Function target) {
        kind = 3;
        this.target = target;
    }
}
