/*
 * Groups layout widgets into a chain that has a sequential id and an orientation, and measures the
 * chain's span with a constraint solver. measure loads the solver with the first widget's parent
 * container and every widget, and adds chain constraints for the chosen axis. It then solves,
 * records a ChainMeasure for each widget, and returns the container's extent on that axis.
 * assignChain and mergeInto copy this chain's widgets into another chain and tag them with that
 * chain's id.
 */
package infor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WidgetChain {

  /**
   * Each constructor takes the current value and then increments it, so the first chain gets id 0
   * and the next gets 1.
   */
  public static int idCounter;

  public ArrayList<LayoutWidget> views = new ArrayList<>();
  public int id = -1;
  public int orientation = 0;
  public ArrayList<ChainMeasure> measures = null;
  /**
   * Id of the chain this one was assigned to, and -1 until assignChain runs.
   */
  public int headId = -1;

  public class ChainMeasure {

    /**
     * Reads itemModel's solved left, top, right, bottom and baseline values from mModel.
     */
    public ChainMeasure(LayoutWidget itemModel, SolverSystem mModel, int mType) {
      new WeakReference<>(itemModel);
      int mLeft = mModel.getValue(itemModel.left);
      int mTop = mModel.getValue(itemModel.top);
      int mRight = mModel.getValue(itemModel.right);
      int mBottom = mModel.getValue(itemModel.bottom);
      int mBase = mModel.getValue(itemModel.baseline);
    }
  }

  public WidgetChain(int orientation) {
    id = idCounter++;
    this.orientation = orientation;
  }

  public boolean addView(LayoutWidget view) {
    // A widget already in views, by equals, is rejected with false, so each widget appears at most
    // once.
    if (views.contains(view)) {
      return false;
    }
    views.add(view);

    return true;
  }

  public void mergeInto(ArrayList<WidgetChain> chains) {
    int chainCount = views.size();

    // Only a chain that has a head and still holds widgets runs assignChain again, against each
    // chain in the list whose id matches headId.
    if (headId != -1 && chainCount > 0) {

      for (int i = 0; i < chains.size(); i++) {
        WidgetChain chain = chains.get(i);

        if (headId == chain.id) {
          assignChain(orientation, chain);
        }

      }
    }
    // An empty chain removes itself from chains, while a non-empty one stays even after merging.
    if (chainCount == 0) {
      chains.remove(this);
    }
  }

  public int measure(SolverSystem system, int type) {
    if (views.size() == 0) {
      return 0;
    }

    ArrayList<LayoutWidget> views = this.views;

    // The first widget's parent stands for the whole chain, and it must be a WidgetContainer or
    // the cast throws.
    WidgetContainer container = (WidgetContainer) views.get(0).parent;
    system.reset();
    container.addToSolver(system, false);

    for (int i = 0; i < views.size(); i++) {
      LayoutWidget widget = views.get(i);
      widget.addToSolver(system, false);
    }

    // Type 0 adds horizontal chain constraints and type 1 adds vertical ones, each only when the
    // container reports chains on that axis.
    if (type == 0 && container.horizontalChainCount > 0) {
      ConstraintChainSolver.applyChain(container, system, views, 0);
    }

    if (type == 1 && container.verticalChainCount > 0) {
      ConstraintChainSolver.applyChain(container, system, views, 1);
    }

    try {
      system.solve();
    } catch (Exception e) {
    }

    // A fresh list replaces any measures left from an earlier call.
    measures = new ArrayList<>();
    for (int i = 0; i < views.size(); i++) {
      LayoutWidget itemModel = views.get(i);
      ChainMeasure measure = new ChainMeasure(itemModel, system, type);
      measures.add(measure);
    }

    int first, last;
    // Example: under type 0, a solved container with left 10 and right 250 returns 240. Any other
    // type measures from top to bottom, and the solver is reset after reading on both paths.
    if (type == 0) {
      first = system.getValue(container.left);
      last = system.getValue(container.right);

      system.reset();
    } else {
      first = system.getValue(container.top);
      last = system.getValue(container.bottom);

      system.reset();
    }

    return last - first;
  }

  /**
   * Adds each widget to the target chain, where duplicates are skipped. It tags each widget with
   * the target chain's id, in horizontalGroup for mType 0 and in verticalGroup otherwise. This
   * chain's own views list is left unchanged.
   */
  public void assignChain(int mType, WidgetChain chain) {
    for (LayoutWidget model : views) {
      chain.addView(model);
      if (mType == 0) {
        model.horizontalGroup = chain.id;
      } else {
        model.verticalGroup = chain.id;
      }
    }
    headId = chain.id;
  }

  @Override
  public String toString() {
    // Example: a chain with orientation 1 and id 3 holding widgets named a and b prints "Vertical
    // [3] < a b >".
    String result = "";
    if (orientation == 0) {
      result += "Horizontal";
    } else if (orientation == 1) {
      result += "Vertical";
    } else if (orientation == 2) {
      result += "Both";
    } else {
      result += "Unknown";
    }

    result += " [" + id + "] <";

    for (LayoutWidget view : views) {
      result += " " + view.debugName;
    }

    return result + " >";
  }
}
