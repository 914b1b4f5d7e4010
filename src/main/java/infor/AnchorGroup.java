/*
 * Holds constraint-layout anchoring data for one owner widget: its side, baseline and center
 * neighbours, margin, sizing flags, minimum and current size, bias, a priority and a resolved
 * flag.
 */
package infor;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import java.util.ArrayList;

public class AnchorGroup {

	public int priority = 0;

	public ConstraintWidget owner = null;

	public int margin = 0;

	public ConstraintWidget top = null;

	public ConstraintWidget left = null;

	public ConstraintWidget bottom = null;

	public ConstraintWidget right = null;

	public ConstraintWidget baseline = null;

	public ConstraintWidget center = null;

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

	public ArrayList<ConstraintWidget> anchors;

	/**
	 * The int argument becomes priority and the boolean becomes resolved. Every other field keeps
	 * its default, and anchors stays null until a caller assigns a list.
	 */
	public AnchorGroup(ConstraintWidget a, int offset, boolean debugEnabled) {
		this.owner = a;
		this.priority = offset;
		this.resolved = debugEnabled;
	}
}
