/*
 * A constraint widget whose single anchor places it by a pending fixed value, by a margin from the
 * parent's begin or end anchor, or by percent. The constructor and setOrientation point R and
 * every slot of Q at that anchor. setAnchorValue arms a one-shot update that the next d call
 * consumes, and P reads the system's value for the anchor back into the widget.
 */
package infor;

public class GuidelineWidget
extends ConstraintWidget {
    public ConstraintAnchor anchor = this.J;
    public boolean hasPendingUpdate;
    public int leftMargin;
    public float percent;
    public int rightMargin;
    public int orientation;

    public GuidelineWidget() {
        // -1 marks percent and both margins as unset; d tests each against it.
        this.percent = -1.0f;
        this.leftMargin = -1;
        this.rightMargin = -1;
        this.orientation = 0;
        this.R.clear();
        this.R.add(this.anchor);
        int n = this.Q.length;
        int n2 = 0;
        while (n2 < n) {
            this.Q[n2] = this.anchor;
            ++n2;
        }
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public void d(LinearSystem system, boolean optimize) {
        // Without U nothing is added to the system; a U that is not a ConstraintWidgetContainer
        // fails this cast.
        ConstraintWidget parent = (ConstraintWidgetContainer) this.U;
        if (parent == null) {
            return;
        }
        ConstraintAnchor begin = parent.i(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor end = parent.i(ConstraintAnchor.Type.RIGHT);
        ConstraintWidget constraintWidget = this.U;
        boolean bl = constraintWidget != null && constraintWidget.T[0] == 2;
        // Orientation 0 uses the parent's TOP and BOTTOM anchors and tests T[1] instead of T[0];
        // bl, true only when that entry is 2, enables the extra f calls in each branch.
        if (this.orientation == 0) {
            begin = parent.i(ConstraintAnchor.Type.TOP);
            end = parent.i(ConstraintAnchor.Type.BOTTOM);
            constraintWidget = this.U;
            bl = constraintWidget != null && constraintWidget.T[1] == 2;
        }
        // A value from setAnchorValue wins over margins and percent, but hasPendingUpdate is
        // cleared after one pass, so later calls fall back to them.
        if (this.hasPendingUpdate && this.anchor.c) {
            SolverVariable guide = system.l(this.anchor);
            system.e(guide, this.anchor.c());
            if (this.leftMargin != -1) {
                if (bl) {
                    system.f(system.l(end), guide, 0, 5);
                }
            } else if (this.rightMargin != -1 && bl) {
                SolverVariable endVariable = system.l(end);
                system.f(guide, system.l(begin), 0, 5);
                system.f(endVariable, guide, 0, 5);
            }
            this.hasPendingUpdate = false;
            return;
        }
        // leftMargin wins over rightMargin: leftMargin 16 passes 16 against begin, while
        // rightMargin 16 passes -16 against end.
        if (this.leftMargin != -1) {
            SolverVariable guide = system.l(this.anchor);
            system.d(guide, system.l(begin), this.leftMargin, 8);
            if (!bl) return;
            system.f(system.l(end), guide, 0, 5);
            return;
        }
        if (this.rightMargin != -1) {
            SolverVariable guide = system.l(this.anchor);
            SolverVariable endVariable = system.l(end);
            system.d(guide, endVariable, -this.rightMargin, 8);
            if (!bl) return;
            system.f(guide, system.l(begin), 0, 5);
            system.f(endVariable, guide, 0, 5);
            return;
        }
        if (this.percent == -1.0f) return;
        SolverVariable guide = system.l(this.anchor);
        SolverVariable endVariable = system.l(end);
        float f = this.percent;
        // The row weights the guide by -1 and the end anchor by percent, so 0.5 gives -1·guide and
        // 0.5·end.
        ArrayRow row = system.m();
        row.d.e(guide, -1.0f);
        row.d.e(endVariable, f);
        system.c(row);
    }

    @Override
    public ConstraintAnchor i(ConstraintAnchor.Type type) {
        // Ordinals 1 and 3 return the anchor only under orientation 1, ordinals 2 and 4 only under
        // orientation 0; all else returns null.
        switch (type.ordinal()) {
            case 1:
            case 3: {
                return this.orientation == 1 ? this.anchor : null;
            }
            case 2:
            case 4: {
                return this.orientation == 0 ? this.anchor : null;
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public boolean A() {
        return this.hasPendingUpdate;
    }

    @Override
    public boolean B() {
        return this.hasPendingUpdate;
    }

    public void setAnchorValue(int value) {
        ConstraintAnchor anchor = this.anchor;
        anchor.b = value;
        anchor.c = true;
        this.hasPendingUpdate = true;
    }

    public void setOrientation(int orientation) {
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        this.R.clear();
        this.anchor = this.orientation == 1 ? this.I : this.J;
        this.R.add(this.anchor);
        int n = this.Q.length;
        int n2 = 0;
        while (n2 < n) {
            this.Q[n2] = this.anchor;
            ++n2;
        }
    }

    @Override
    public void P(LinearSystem linearSystem, boolean optimize) {
        if (this.U == null) {
            return;
        }
        // Orientation 1 puts the read value in Z and the parent's l() in I; otherwise it goes in
        // a0 with the parent's r() in N, and the remaining pair is zeroed.
        int n = linearSystem.o(this.anchor);
        if (this.orientation == 1) {
            this.Z = n;
            this.a0 = 0;
            this.I(this.U.l());
            this.N(0);
            return;
        }
        this.Z = 0;
        this.a0 = n;
        this.N(this.U.r());
        this.I(0);
    }
}
