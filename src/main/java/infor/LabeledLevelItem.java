/*
 * List item that carries a label and an optional level, which overrides the level inherited from
 * ClientSettings.
 */
package infor;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LabeledLevelItem extends ClientSettings {
    public final Integer level;
    @NonNull
    public final CharSequence label;
    public LabeledLevelItem(@NonNull CharSequence label, @Nullable Integer level, @Nullable CharSequence summary, @Nullable Drawable icon, int displayOptions, int flags) {
        // bit 0x10 of flags replaces displayOptions with 2
        super(null, null, (flags & 0x10) != 0 ? 2 : displayOptions);
        this.label = label;
        this.level = level;
    }
    @Override
    public int getLevel() {
        // A null level falls back to the parent's value. For example, a level of 3 returns 3
        // whatever the parent holds.
        return level == null ? super.getLevel() : level.intValue();
    }
}
