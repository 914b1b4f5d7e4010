package infor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;

/**
 * The answer to a content jump of a widget page (code 3 while it loads): found content is opened, else the
 * page is told the jump failed.
 */
public final class ContentJumpObserver implements Observer<Tagged2<JsonObject>> {
    public final PluginCommandHandler handler;
    public final LiveData<Tagged2<JsonObject>> data;
    public final String commandKey;
    public final StateRequest request;

    public ContentJumpObserver(PluginCommandHandler handler, LiveData<Tagged2<JsonObject>> data, String commandKey, StateRequest request) {
        this.handler = handler;
        this.data = data;
        this.commandKey = commandKey;
        this.request = request;
    }

    @Override
    public void onChanged(Tagged2<JsonObject> result) {
        if (result == null || result.code == 3) {
            return;
        }
        data.removeObserver(this);
        if (result.value != null) {
            handler.jumpToContent(request.query, request.projectId, request.connectionId, commandKey, null);
        } else {
            PluginCommandHandler.showWidgetJumpError(handler);
            handler.sendWidgetResult("", commandKey, false);
        }
    }
}
