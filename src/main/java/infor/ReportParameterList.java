package infor;

import java.util.List;

/**
 * A list of report parameter values being loaded: its callback is told the path of the data and the items.
 */
public class ReportParameterList {
    public Listener callback;

    public interface Listener {
        void onResult(String pathWithData, List items);
    }
}
