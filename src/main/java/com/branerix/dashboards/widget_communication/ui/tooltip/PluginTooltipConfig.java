/*
 * Holds a tooltip description whose private fields carry @AlternateName keys such as alignToArea,
 * arrowDirection and text. Nothing here assigns them except the constructor's default arrow
 * direction. transformToCUIFormat converts that description into a Tooltip. It turns the dp
 * alignment area into a pixel Rect offset by pixel shifts and maps the arrow angle to a placement.
 * The optional type is mapped to a style, falling back to DEFAULT. Delay and duration are boxed
 * Integers, so null passes through unchanged.
 */
package com.branerix.dashboards.widget_communication.ui.tooltip;

import android.graphics.Rect;
import android.view.ViewGroup;

import infor.AlternateName;
import infor.AppUtils;
import infor.Tooltip;

public class PluginTooltipConfig {
    @AlternateName("alignToArea")
    private AlignArea mAlignArea;
    @AlternateName("arrowDirection")
    private int mArrowDirection;
    @AlternateName("canRemoveArrow")
    private boolean mCanRemoveArrow;
    @AlternateName("delay")
    private Integer mDelay;
    @AlternateName("duration")
    private Integer mDuration;
    @AlternateName("text")
    private String mText;
    @AlternateName("type")
    private Type mType;

    /**
     * Rectangle in dp with left, top, width and height. The static accessors return the same
     * fields as the instance getters.
     */
    public static class AlignArea {
        @AlternateName("height")
        private float mHeight;
        @AlternateName("left")
        private float mLeft;
        @AlternateName("top")
        private float mTop;
        @AlternateName("width")
        private float mWidth;

        public float getHeight() {
            return this.mHeight;
        }

        public float getLeft() {
            return this.mLeft;
        }

        public float getTop() {
            return this.mTop;
        }

        public float getWidth() {
            return this.mWidth;
        }

        public static float leftOf(AlignArea area) {
            return area.mLeft;
        }

        public static float topOf(AlignArea area) {
            return area.mTop;
        }

        public static float widthOf(AlignArea area) {
            return area.mWidth;
        }

        public static float heightOf(AlignArea area) {
            return area.mHeight;
        }
    }

    public enum Type {
        @AlternateName("default")
        DEFAULT(Tooltip.Style.DEFAULT),
        @AlternateName("info")
        INFO(Tooltip.Style.INFO),
        @AlternateName("error")
        ERROR(Tooltip.Style.ERROR);

        /**
         * Tooltip style that each constant maps to, fixed at construction and read through
         * toCUIType.
         */
        private Tooltip.Style mCUIType;

        private Type(Tooltip.Style style) {
            this.mCUIType = style;
        }

        public static Tooltip.Style toCUIType(Type type) {
            return type.mCUIType;
        }
    }

    public PluginTooltipConfig() {
        // -1 means no arrow direction, which getDirection turns into a null placement.
        this.mArrowDirection = -1;
    }

    public Tooltip transformToCUIFormat(ViewGroup referenceContainer) {
        return transformToCUIFormat(referenceContainer, 0, 0);
    }

    public Tooltip transformToCUIFormat(ViewGroup referenceContainer, int xShift, int yShift) {
        // The shifts are added after dp conversion, so they are in pixels. If dpToPx yields 20 for
        // left and 60 for width and xShift is 5, the rect spans 25 to 85 horizontally.
        int l = AppUtils.dpToPx(AlignArea.leftOf(this.mAlignArea)) + xShift;
        int t = AppUtils.dpToPx(AlignArea.topOf(this.mAlignArea)) + yShift;
        Tooltip tooltip = new Tooltip(null);
        tooltip.text = this.mText;
        tooltip.position = getDirection(this.mArrowDirection);
        tooltip.bounds = new Rect(l, t, AppUtils.dpToPx(AlignArea.widthOf(this.mAlignArea)) + l, AppUtils.dpToPx(AlignArea.heightOf(this.mAlignArea)) + t);
        tooltip.delay = this.mDelay;
        tooltip.duration = this.mDuration;
        // getType is used instead of the field so that a missing type becomes Type.DEFAULT.
        tooltip.style = Type.toCUIType(getType());
        tooltip.container = referenceContainer;
        return tooltip;
    }

    public String getText() {
        return this.mText;
    }

    public boolean isCanRemoveArrow() {
        return this.mCanRemoveArrow;
    }

    public Type getType() {
        return this.mType == null ? Type.DEFAULT : this.mType;
    }

    public int getArrowDirection() {
        return this.mArrowDirection;
    }

    public Integer getDelay() {
        return this.mDelay;
    }

    public Integer getDuration() {
        return this.mDuration;
    }

    /**
     * Maps an angle in degrees to a placement: [0, 90) gives NORTH, [90, 180) EAST, [180, 270)
     * SOUTH, and anything from 270 up gives WEST. For example, 135 gives EAST and 400 gives WEST.
     * Negative values give null.
     */
    private static Tooltip.Placement getDirection(int arrowDirection) {
        if (arrowDirection < 0) {
            return null;
        }
        if (arrowDirection < 90) {
            return Tooltip.Placement.NORTH;
        }
        if (arrowDirection < 180) {
            return Tooltip.Placement.EAST;
        }
        if (arrowDirection < 270) {
            return Tooltip.Placement.SOUTH;
        }
        return Tooltip.Placement.WEST;
    }
}
