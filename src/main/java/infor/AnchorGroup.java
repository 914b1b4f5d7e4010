package infor;

import java.util.ArrayList;

public class AnchorGroup {

	public int priority = 0;

	public LayoutWidget owner = null;

	public int margin = 0;

	public LayoutWidget top = null;

	public LayoutWidget left = null;

	public LayoutWidget bottom = null;

	public LayoutWidget right = null;

	public LayoutWidget baseline = null;

	public LayoutWidget center = null;

	public boolean fixedWidth = false;

	public boolean fixedHeight = false;

	public boolean wrapWidth = false;

	public boolean wrapHeight = false;

	public int minWidth = 0;

	public int minHeight = 0;

	public int width = 0;

	public int height = 0;

	public float bias = 0.0F;

	public boolean resolved = false;

	public ArrayList<LayoutWidget> anchors;

	/**
	 * The second argument sets priority and the third sets resolved; every other field keeps zero,
	 * null or false, and anchors stays null.
	 */
	public AnchorGroup(LayoutWidget a, int offset, boolean debugEnabled) {
		this.owner = a;
		this.priority = offset;
		this.resolved = debugEnabled;
	}
}
