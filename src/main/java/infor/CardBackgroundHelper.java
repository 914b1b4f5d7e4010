/*
 * Card background strategy that keeps a CardBackgroundDrawable's radius and padding flags in step
 * with its host and sets the host's padding from them. setRadius copies the radius, compat-padding
 * and corner-overlap settings into the drawable when any of them differ, refreshes the drawable,
 * then recurses once to apply padding.
 */
package infor;

import android.content.res.ColorStateList;

public class CardBackgroundHelper implements CardBackgroundStrategy {
    public final CardBackgroundDrawable getBackground(CardHost cardHostVar) {
        return (CardBackgroundDrawable) cardHostVar.getBackgroundDrawable();
    }

    public float getMinWidth(CardHost cardHostVar) {
        getBackground(null);
        throw null;
    }

    public float getMinHeight(CardHost cardHostVar) {
        getBackground(null);
        throw null;
    }

    public void setBackgroundColor(CardHost cardHostVar, ColorStateList colorStateList) {
        getBackground(null);
        throw null;
    }

    public void setRadius(CardHost cardHostVar, float radius) {
        CardBackgroundDrawable background = getBackground(cardHostVar);
        boolean useCompatPadding = cardHostVar.getUseCompatPadding();
        boolean preventCornerOverlap = cardHostVar.getPreventCornerOverlap();
        // When the drawable already matches, only padding is applied: zero without compat padding,
        // otherwise the insets from CardMath for the current radius and elevation.
        if (radius == background.radius && background.useCompatPadding == useCompatPadding && background.preventCornerOverlap == preventCornerOverlap) {
            if (!cardHostVar.getUseCompatPadding()) {
                cardHostVar.setPadding(0, 0, 0, 0);
            } else {
                float currentRadius = getBackground(cardHostVar).radius;
                float currentElevation = getBackground(cardHostVar).elevation;
                // Math.ceil rounds fractional insets up to whole pixels, for example 4.2 to 5, so
                // the padding is never smaller than CardMath asks.
                int horizontalPadding = (int) Math.ceil((double) CardMath.calculateHorizontalPadding(currentRadius, currentElevation, cardHostVar.getPreventCornerOverlap()));
                int verticalPadding = (int) Math.ceil((double) CardMath.calculateVerticalPadding(currentRadius, currentElevation, cardHostVar.getPreventCornerOverlap()));
                cardHostVar.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            }
            return;
        }
        background.radius = radius;
        background.useCompatPadding = useCompatPadding;
        background.preventCornerOverlap = preventCornerOverlap;
        // updateBounds runs before invalidateSelf, so the redraw sees the new fields.
        background.updateBounds(null);
        background.invalidateSelf();
        // The fields now match, so this call only updates the padding.
        setRadius(cardHostVar, radius);
    }
}
