/*
 * The contract for a view that hosts a plugin. It exposes the plugin's view, id, title and state,
 * runs scripts with results returned through a ValueCallback, sends messages and sets the URL. It
 * also shows and hides tooltips, returning a Dismissible for the ones it shows.
 */
package infor;

import android.graphics.Point;
import android.view.View;
import android.webkit.ValueCallback;

import com.branerix.dashboards.widget_communication.ui.tooltip.PluginTooltipConfig;

import org.json.JSONObject;

public interface PluginWidgetView {
    Dismissible buildTooltipData(JSONObject params, Point point);

    void evaluateScript(String script, ValueCallback<String> valueCallback);

    LoadingMaskViewModel getPluginController();

    String getPluginId();

    String getPluginState();

    View getPluginView();

    String getTitle();

    void hideTooltip();

    void sendMessage(Object message);

    void setPluginState(String state);

    void setPluginUrl(String str);

    Dismissible showTooltip(PluginTooltipConfig config);
}
