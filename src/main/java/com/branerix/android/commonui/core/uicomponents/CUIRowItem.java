/*
 * A configurable settings-style row: a LinearLayout that inflates a fixed child layout and drives
 * it from its public fields. The child layout holds a label, two description lines, an arrow, a
 * checkbox or switch, left, right and bottom containers and an optional text input. The XML
 * constructor copies every attribute into fields and styles the container, and then initViews
 * pushes those fields into the children through the same public setters callers use. setHasArrow
 * and setCheckboxType refuse to combine an arrow with a checkbox. Label colour follows an item
 * type, and separator indentation is either set or resolved on attach from the next sibling.
 */
package com.branerix.android.commonui.core.uicomponents;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import infor.AttrRes;
import infor.ColorRes;
import infor.DimenRes;
import infor.IdRes;
import infor.LayoutRes;
import infor.StyleableRes;

import java.security.InvalidParameterException;

/**
 * This class serves as configurable row item.
 * Can have set label and sub-label (description),
 * have checkbox, switch or arrow on right.
 */
public class CUIRowItem extends LinearLayout {

    /**
     * Order matters: the XML constructor uses the integer attribute as an index into values(), so
     * 0 is none, 1 a plain checkbox and 2 a switch.
     */
    public enum CheckboxType {
        NONE,
        NORMAL,
        SWITCH
    }

    /**
     * Indexed by ordinal from the row_item_type attribute; DEFAULT leaves the label colour
     * untouched, while the other two load a colour from the theme.
     */
    public enum ItemType {
        DEFAULT,
        ACTIVE,
        ACTIVE_DANGEROUS
    }

    /**
     * Child views looked up by initViews after inflation; they are null before that call.
     */
    public TextView labelView;
    public TextView descView;
    public TextView secondDescView;
    /**
     * Assigned only when editTextEnabled is true at initViews time, otherwise both stay null,
     * which the save and restore methods check for.
     */
    public TextInputLayout textInputLayout;
    public EditText editText;
    public FrameLayout rightPart;
    public FrameLayout leftPart;
    public FrameLayout downPart;
    public ImageView arrowView;
    public View separatorView;

    /**
     * Assigned only by setCheckboxType for NORMAL or SWITCH, so isChecked, setCheckboxEnabled,
     * setOnCheckedChangeListener and setTagForCheckbox require one of those types to be set first.
     */
    public CompoundButton checkBox;

    /**
     * Configuration read by the XML constructor; initViews and the setters are what copy these
     * values into the child views.
     */
    public CheckboxType checkboxType = CheckboxType.NONE;
    public CharSequence label;
    public CharSequence description;
    public CharSequence descriptionHint;
    public CharSequence secondDescription;
    public CharSequence secondDescriptionHint;
    /**
     * Three-state: null means undecided and is resolved in onAttachedToWindow, while a value from
     * XML or setMoveSeparator is kept as given.
     */
    public Boolean moveSeparator = null;
    /**
     * Mirrors the last value passed to setEnabled.
     */
    public boolean enabled = true;
    public boolean hasArrow;
    public boolean labelCaps;
    /**
     * Passed to setIsButton, which only toggles the container's own enabled state; the XML default
     * is true, but the field default used by the Context constructor is false.
     */
    public boolean isButton;
    /**
     * Set permanently by setCheckboxEnabled, after which setEnabled stops changing the checkbox's
     * enabled state.
     */
    public boolean checkboxEnabledOverride;
    public Drawable labelIcon;
    public boolean editTextEnabled;
    /**
     * True when the item type was chosen explicitly, which stops setOnClickListener from switching
     * the label to ACTIVE.
     */
    public boolean itemTypeSet;

    /**
     * Reads no attributes and skips setContainerAttributes, so initViews runs on field defaults
     * with no item type, which makes the type inferred from click listeners.
     */
    public CUIRowItem(Context context) {
        super(context);
        initViews(context, null);
    }

    public CUIRowItem(Context context, AttributeSet attrs) {
        // All attributes are read into fields before initViews, because initViews only reads
        // fields and never the attribute set.
        super(context, attrs, 0);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.CUIRowItem, 0, 0);
        // An out-of-range integer here throws ArrayIndexOutOfBoundsException from the values()
        // lookup.
        checkboxType = CheckboxType.values()[typedArray.getInteger(StyleableRes.CUIRowItem_row_item_checkbox, 0)];
        hasArrow = typedArray.getBoolean(StyleableRes.CUIRowItem_row_item_arrow, false);
        labelCaps = typedArray.getBoolean(StyleableRes.CUIRowItem_row_item_label_caps, false);
        isButton = typedArray.getBoolean(StyleableRes.CUIRowItem_row_item_button, true);

        label = typedArray.getText(StyleableRes.CUIRowItem_row_item_label);
        description = typedArray.getText(StyleableRes.CUIRowItem_row_item_description);
        descriptionHint = typedArray.getText(StyleableRes.CUIRowItem_row_item_description_hint);
        secondDescription = typedArray.getText(StyleableRes.CUIRowItem_row_item_secondary_description);
        secondDescriptionHint = typedArray.getText(StyleableRes.CUIRowItem_row_item_secondary_description_hint);
        enabled = typedArray.getBoolean(StyleableRes.CUIRowItem_row_item_enabled, true);

        // Only assigned when the attribute is present, so an absent attribute leaves null for
        // onAttachedToWindow to resolve.
        if (typedArray.hasValue(StyleableRes.CUIRowItem_row_item_move_separator))
            moveSeparator = typedArray.getBoolean(StyleableRes.CUIRowItem_row_item_move_separator, false);

        editTextEnabled = typedArray.getBoolean(StyleableRes.CUIRowItem_row_item_edit_text, false);

        // The icon is mutated before tinting so the activeTextColor tint does not change other
        // drawables loaded from the same resource.
        Drawable drawable = typedArray.getDrawable(StyleableRes.CUIRowItem_row_item_label_icon);
        if (drawable != null) {
            labelIcon = drawable.mutate();
            TypedArray colorArray = context.obtainStyledAttributes(new int[] { AttrRes.activeTextColor });
            ColorStateList colorStateList = colorArray.getColorStateList(0);
            colorArray.recycle();
            drawable.setTintList(colorStateList);
        }

        // Both values are read before recycle; -1 marks a missing item type, which initViews
        // treats as infer from click listeners.
        final int customLayoutId = typedArray.getResourceId(StyleableRes.CUIRowItem_row_item_custom_layout, 0);
        final int inferredItemType = typedArray.getInteger(StyleableRes.CUIRowItem_row_item_type, -1);

        typedArray.recycle();

        // The container is styled before its children are inflated into it.
        setContainerAttributes(context);
        initViews(context, inferredItemType);

        // Runs after initViews because rightPart only exists once the row layout is inflated; the
        // custom content is attached to it and the part made visible.
        if (customLayoutId != 0) {
            LayoutInflater.from(context).inflate(customLayoutId, rightPart, true);
            rightPart.setVisibility(VISIBLE);
        }
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * Applies the container's layout parameters, orientation, elevation and themed background.
     */
    private void setContainerAttributes(Context context) {
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        // The outline provider uses the rectangular view bounds, which is what the elevation
        // shadow is cast from.
        setElevation(context.getResources().getDimension(DimenRes.cui_row_item_elevation));
        setOutlineProvider(ViewOutlineProvider.BOUNDS);

        // The background is taken from the theme's cell background attribute.
        Context themeContext = getContext();
        // A resource id of 0 means the theme does not define the attribute, and then the existing
        // background is kept.
        TypedArray array = themeContext.obtainStyledAttributes(new int[] { AttrRes.cellBackgroundColor });
        int resourceId = array.getResourceId(0, 0);
        array.recycle();

        if (resourceId != 0) {
            setBackground(themeContext.getDrawable(resourceId));
        }
    }

    /**
     * Inflates the row layout into this view, binds the children and applies every configuration
     * field. setCheckboxType runs before setEnabled so a new checkbox receives the enabled state.
     * setIsButton runs both before and after setEnabled because setEnabled also calls
     * super.setEnabled. For example, with isButton false and enabled true the container ends
     * disabled while its label, description and arrow stay enabled.
     */
    public final void initViews(Context context, Integer inferredItemType) {
        LayoutInflater.from(context).inflate(LayoutRes.cui_row_item, this, true);

        labelView = (TextView) findViewById(IdRes.setting_item_label);
        descView = (TextView) findViewById(IdRes.setting_item_description);
        secondDescView = (TextView) findViewById(IdRes.setting_item_description_second);
        arrowView = (ImageView) findViewById(IdRes.setting_item_arrow);
        separatorView = findViewById(IdRes.setting_item_separator);

        // In the layout preview the arrow keeps its original drawable; otherwise a mutated copy is
        // tinted so the shared arrow resource keeps its colour.
        if (!arrowView.isInEditMode()) {
            Drawable arrowDrawable = arrowView.getDrawable().mutate();
            arrowDrawable.setTint(context.getResources().getColor(ColorRes.inforCellExpandableArrowIndicationColor));
            arrowView.setImageDrawable(arrowDrawable);
        }

        if (labelView == null || descView == null || secondDescView == null || arrowView == null)
            throw new AssertionError("SettingItem don't have all needed views");

        rightPart = (FrameLayout) findViewById(IdRes.setting_item_right_part);
        leftPart = (FrameLayout) findViewById(IdRes.setting_item_left_part);
        downPart = (FrameLayout) findViewById(IdRes.setting_item_down_part);

        LinearLayout mainPart = (LinearLayout) findViewById(IdRes.setting_item_main_part);

        // editTextEnabled must already be set here, and only the XML constructor sets it, so a row
        // built from a Context alone has no text input.
        if (editTextEnabled) {
            textInputLayout = (TextInputLayout) findViewById(IdRes.setting_item_text_input_layout);
            textInputLayout.setVisibility(View.VISIBLE);
            editText = textInputLayout.getEditText();
        }

        labelView.setAllCaps(labelCaps);
        labelView.setText(label);

        // The preview uses a fixed 20 pixels of padding between label and icon instead of the
        // dimension resource.
        if (this.isInEditMode())
            labelView.setCompoundDrawablePadding(20);
        else
            labelView.setCompoundDrawablePadding((int)context.getResources().getDimension(DimenRes.padding));

        setLabelIcon(labelIcon);

        // The description stays visible when it has either text or a hint and is hidden only when
        // both are null; the second description follows the same rule.
        if (description != null)
            descView.setText(description);

        if (descriptionHint != null)
            descView.setHint(descriptionHint);

        if (description == null && descriptionHint == null)
            descView.setVisibility(View.GONE);

        if (secondDescription != null)
            secondDescView.setText(secondDescription);

        if (secondDescriptionHint != null)
            secondDescView.setHint(secondDescriptionHint);

        if (secondDescription == null && secondDescriptionHint == null)
            secondDescView.setVisibility(View.GONE);

        // An undecided null separator setting is treated as not indented here, and
        // onAttachedToWindow may change it later.
        if (!isInEditMode()) {
            applySeparatorMargin(moveSeparator != null && moveSeparator);
        }

        setIsButton(isButton);
        setHasArrow(hasArrow);
        setCheckboxType(checkboxType);
        setEnabled(enabled);
        if (!isButton)
            setIsButton(false);
        // An XML item type counts as explicit, so a later setOnClickListener will not override it;
        // without one, the type comes from whether a click listener is already attached.
        if (inferredItemType != null && inferredItemType != -1)
            applyItemType(ItemType.values()[inferredItemType], true);
        else
            applyItemType(hasOnClickListeners() ? ItemType.ACTIVE : ItemType.DEFAULT, false);
    }

    /**
     * Indents the separator when the next sibling in a vertical LinearLayout is another row item,
     * unless the separator behaviour was set explicitly.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (moveSeparator == null) {
            final ViewParent vp = getParent();
            final ViewGroup.LayoutParams lp = getLayoutParams();
            // Indentation is only considered when this row has layout params with no bottom margin
            // and sits in a LinearLayout, because a margin visually separates the rows.
            if (lp != null && (!(lp instanceof ViewGroup.MarginLayoutParams) ||
                            ((ViewGroup.MarginLayoutParams) lp).bottomMargin == 0) &&
                    vp instanceof LinearLayout) {
                final LinearLayout parent = (LinearLayout) vp;
                if (parent.getOrientation() == LinearLayout.VERTICAL) {
                    final int idx = parent.indexOfChild(this);
                    // idx + 1 must be a valid index, so the last child never indents its
                    // separator.
                    if (idx != -1 && idx + 1 < parent.getChildCount()) {
                        final View nextView = parent.getChildAt(idx + 1);
                        ViewGroup.LayoutParams nextLp = nextView.getLayoutParams();
                        // For example, two rows at indices 2 and 3 of a vertical list without
                        // margins: row 2 indents its separator and row 3 does not, unless a
                        // further row follows it.
                        if (nextView instanceof CUIRowItem && nextLp != null &&
                                (!(nextLp instanceof ViewGroup.MarginLayoutParams) ||
                                        ((ViewGroup.MarginLayoutParams) nextLp).topMargin == 0)) {
                            setMoveSeparator(true);
                        }
                    }
                }
            }
            // Once resolved the field is non-null, so later attaches skip the sibling check.
            if (moveSeparator == null) {
                // No adjacent row item follows; keep the separator unindented
                moveSeparator = false;
            }
        }
    }

    /**
     * Applies or removes a left margin on the separator.
     *
     * @param moveSeparator A value <code>true</code> if the separator should be indented
     *                      <code>false</code> otherwise
     */
    public final void applySeparatorMargin(boolean moveSeparator) {
        // The separator must use MarginLayoutParams, because of the cast.
        ViewGroup.MarginLayoutParams separatorParams = (ViewGroup.MarginLayoutParams) separatorView.getLayoutParams();
        // Only the left margin is set, from middle_page_margin or 0; the other three margins are
        // reset to 0.
        separatorParams.setMargins(moveSeparator ? (int)getContext().getResources().getDimension(DimenRes.middle_page_margin) : 0,
                0, 0, 0);
        // Margin changes take effect only after a new layout pass.
        separatorView.requestLayout();
    }

    /**
     * Records whether the type was explicit before colouring. DEFAULT leaves textColorAttr at -1,
     * so it does not reset a colour applied earlier.
     */
    public final void applyItemType(ItemType itemType, boolean explicitlySet) {
        itemTypeSet = explicitlySet;
        int textColorAttr = -1;

        switch (itemType) {
            case ACTIVE: textColorAttr = AttrRes.activeTextColor; break;
            case ACTIVE_DANGEROUS: textColorAttr = AttrRes.activeDangerousTextColor; break;
        }

        if (textColorAttr != -1) {
            Context context = getContext();
            // If the theme lacks the attribute, getColorStateList returns null and the label
            // colour is left unchanged.
            TypedArray array = context.obtainStyledAttributes(new int[] { textColorAttr });
            final ColorStateList colorStateList = array.getColorStateList(0);
            array.recycle();
            if (colorStateList != null) {
                labelView.setTextColor(colorStateList);
            }
        }
    }

    public CompoundButton getCheckBox() {
        return checkBox;
    }

    public TextView getDescView() {
        return descView;
    }

    public FrameLayout getDownPart() {
        return downPart;
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getLabelView() {
        return labelView;
    }

    public FrameLayout getLeftPart() {
        return leftPart;
    }

    public FrameLayout getRightPart() {
        return rightPart;
    }

    public TextInputLayout getTextInputLayout() {
        return textInputLayout;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // State not created by this class, such as a plain superclass state, is handed to the
        // superclass unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState customViewSavedState = (SavedState)state;
        super.onRestoreInstanceState(customViewSavedState.getSuperState());

        // Only a row with a text input restores anything, and null saved values leave the current
        // text or hint unchanged.
        if (editText != null) {
            String text = customViewSavedState.text;
            if (text != null) {
                editText.setText(text);
            }
            String hint = customViewSavedState.hint;
            if (hint != null) {
                editText.setHint(hint);
            }
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Text and hint are saved with toString, so any spans in the edited text are not kept.
        Parcelable superState = super.onSaveInstanceState();
        SavedState customViewSavedState = new SavedState(superState);
        if (editText != null) {
            Editable text = editText.getText();
            if (text != null) {
                customViewSavedState.text = text.toString();
            }
            CharSequence hint = editText.getHint();
            if (hint != null) {
                customViewSavedState.hint = hint.toString();
            }
        }
        return customViewSavedState;
    }

    /**
     * The override flag stays set, so later setEnabled calls no longer reach the checkbox.
     */
    public void setCheckboxEnabled(boolean enable) {
        checkboxEnabledOverride = true;
        checkBox.setEnabled(enable);
    }

    /**
     * Throws when an arrow is already shown and the type is NORMAL or SWITCH; NONE is always
     * accepted and leaves any earlier checkbox reference in place.
     */
    public void setCheckboxType(CheckboxType type) {
        if (type != CheckboxType.NONE && hasArrow)
            throw new InvalidParameterException("SettingView cannot have both checkBox and arrow");

        checkboxType = type;

        switch (type) {
            case NORMAL:
                // NORMAL uses the CompoundButton inside the CUIInforCheckBox wrapper, but shows
                // the wrapper.
                CUIInforCheckBox checkBoxCUI = (CUIInforCheckBox)findViewById(IdRes.setting_item_checkbox);
                checkBox = checkBoxCUI.getCheckBox();
                // A generated id keeps checkboxes in several rows of one hierarchy from sharing
                // the layout's fixed id, which view state saving keys on.
                checkBox.setId(View.generateViewId());
                checkBoxCUI.setVisibility(View.VISIBLE);
                break;
            case SWITCH:
                checkBox = (CompoundButton)findViewById(IdRes.setting_item_switch);
                checkBox.setId(View.generateViewId());
                checkBox.setVisibility(View.VISIBLE);
                break;
            case NONE:
                break;
        }
    }

    /**
     * Sets the checked state of the checkbox, if one is present.
     */
    public void setChecked(boolean isEnable) {
        if (checkBox != null)
            checkBox.setChecked(isEnable);
    }

    /**
     * A null text also hides the view, while the resource id overload below always shows it.
     */
    public void setDescription(CharSequence text) {
        descView.setText(text);
        descView.setVisibility(text != null? VISIBLE : GONE);
    }

    public void setDescriptionAutoLink(int autoLinkMask) {
        descView.setAutoLinkMask(autoLinkMask);
    }

    public void setDescriptionHint(CharSequence hint) {
        descView.setHint(hint);
    }

    public void setDescriptionRows(int numberOfLines) {
        descView.setMaxLines(numberOfLines);
    }

    @Override
    public void setEnabled(boolean value) {
        super.setEnabled(value);

        // Keep track of enabled state
        this.enabled = value;

        // The second description is not changed here; a checkbox is updated only when present and
        // not overridden by setCheckboxEnabled.
        labelView.setEnabled(enabled);
        descView.setEnabled(enabled);
        arrowView.setEnabled(enabled);

        // The checkbox is absent when no checkbox type is set
        if (checkBox != null && !checkboxEnabledOverride)
            checkBox.setEnabled(enabled);
    }

    /**
     * Throws when a checkbox type is already set; the arrow visibility follows the flag.
     */
    public void setHasArrow(boolean hasArrow) {
        if (hasArrow && checkboxType != CheckboxType.NONE)
            throw new InvalidParameterException("SettingView cannot have both checkBox and arrow");

        this.hasArrow = hasArrow;
        arrowView.setVisibility(hasArrow? VISIBLE : GONE);

    }

    /**
     * Calls the superclass setEnabled directly, so only the container changes and the child views
     * and the enabled field are left as they are.
     */
    public void setIsButton(boolean isButton) {
        super.setEnabled(isButton);
    }

    public void setItemType(ItemType itemType) {
        applyItemType(itemType, true);
    }

    public void setLabel(CharSequence text) {
        labelView.setText(text);
    }

    public void setLabelColor(int color) {
        labelView.setTextColor(color);
    }

    /**
     * The resource id becomes the left compound drawable at its intrinsic size; 0 means no
     * drawable.
     */
    public void setLabelIcon(int drawable) {
        labelView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
    }

    public void setMoveSeparator(boolean moveSeparator) {
        this.moveSeparator = moveSeparator;
        applySeparatorMargin(moveSeparator);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener l) {
        checkBox.setOnCheckedChangeListener(l);
    }

    /**
     * A null listener still switches the label to ACTIVE when no explicit type was set.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        // Null check as setOnClickListener can be called before the label is initialized
        if (labelView != null && !itemTypeSet)
            applyItemType(ItemType.ACTIVE, false);
    }

    public void setSecondDescription(CharSequence text) {
        secondDescView.setText(text);
        secondDescView.setVisibility(text != null? VISIBLE : GONE);
    }

    public void setSecondDescriptionHint(CharSequence hint) {
        secondDescView.setHint(hint);
    }

    /**
     * Requires a checkbox, like setOnCheckedChangeListener.
     */
    public void setTagForCheckbox(String key) {
        checkBox.setTag(key);
    }

    public void setDescriptionHint(int resId) {
        descView.setHint(resId);
    }

    public void setLabel(int resId) {
        labelView.setText(resId);
    }

    /**
     * Places the drawable at the left with its intrinsic bounds, and null removes it; initViews
     * uses this to show the themed labelIcon.
     */
    public void setLabelIcon(Drawable drawable) {
        labelView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setSecondDescriptionHint(int resId) {
        secondDescView.setHint(resId);
    }

    /**
     * Always makes the description visible, whatever the resource holds.
     */
    public void setDescription(int resId) {
        descView.setText(resId);
        descView.setVisibility(VISIBLE);
    }

    public void setSecondDescription(int resId) {
        secondDescView.setText(resId);
        secondDescView.setVisibility(VISIBLE);
    }

    /**
     * Parcel format: the superclass state followed by a two-element string array holding text then
     * hint, so writeToParcel and the Parcel constructor must keep the same order.
     */
    public static class SavedState extends BaseSavedState {
        public String hint;
        public String text;

        private SavedState(Parcel source) {
            super(source);
            // readStringArray into a preallocated array needs the written array to have exactly
            // two entries, which writeToParcel provides.
            String[] stateArray = new String[2];
            source.readStringArray(stateArray);
            text = stateArray[0];
            hint = stateArray[1];
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeStringArray(new String[] {text, hint});
        }

        /**
         * Required by Parcelable so the framework can rebuild the state through the private Parcel
         * constructor.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
