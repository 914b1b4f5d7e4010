/*
 * Builds a preference that stands in for a collapsed list of preferences. The constructor sets the
 * expand-button layout, the arrow icon and the expand-button title. It then builds a summary by
 * joining the titles of the hidden preferences. Titled groups are tracked, and any preference
 * whose M is a tracked group is skipped, apart from being tracked itself when it is a group. As a
 * result only titles outside tracked groups are joined. The id reported by f() is derived from
 * parentId.
 */
package infor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import java.util.ArrayList;
import java.util.List;

public final class ExpandButtonPreference extends Preference {
    public long id;

    public ExpandButtonPreference(Context context, List<Preference> preferences, final long parentId) {
        super(context);
        I = PreferenceLayouts.expand_button;
        int iconResId = PreferenceDrawables.ic_arrow_down_24dp;
        Drawable drawable = DrawableResources.getDrawable(f, iconResId);
        // o and o() are touched only when the drawable differs. n is zeroed in that case and is
        // set to the icon resource id either way.
        if (o != drawable) {
            o = drawable;
            n = 0;
            o();
        }
        n = iconResId;
        String buttonTitle = f.getString(PreferenceStrings.expand_button_title);
        // This is a null-safe inequality test, so l is replaced and o() runs only when the title
        // actually changes.
        if (buttonTitle == null && this.l != null || buttonTitle != null && !buttonTitle.equals(this.l)) {
            this.l = buttonTitle;
            o();
        }
        F(999);
        CharSequence summary = null;
        ArrayList groups = new ArrayList();
        for (Preference preference : preferences) {
            CharSequence title = preference.l;
            boolean isGroup = preference instanceof PreferenceGroup;
            if (isGroup && !TextUtils.isEmpty(title)) {
                groups.add((PreferenceGroup) preference);
            }
            // Example: for A (titled), group G (titled) and B whose M is G, the result joins A and
            // G and skips B. The format string is called with the summary so far and the new
            // title.
            if (groups.contains(preference.M)) {
                if (isGroup) {
                    groups.add((PreferenceGroup) preference);
                }
            } else if (!TextUtils.isEmpty(title)) {
                if (summary == null) {
                    summary = title;
                } else {
                    summary = f.getString(PreferenceStrings.summary_collapsed_preference_list, summary, title);
                }
            }
        }
        // The summary is assigned only while P is null; otherwise the constructor throws.
        if (this.P == null) {
            if (!TextUtils.equals(this.m, summary)) {
                this.m = summary;
                o();
            }
            // Offsetting keeps this id apart from parentId; for example, parentId 42 gives
            // 1000042.
            this.id = parentId + 1000000;
            return;
        }
        throw new IllegalStateException("Preference already has a SummaryProvider set.");
    }

    @Override
    public long f() {
        return this.id;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder preferenceViewHolder) {
        super.onBindViewHolder(preferenceViewHolder);
        // After the base binding, selected is forced to false on every bind.
        preferenceViewHolder.selected = false;
    }
}
