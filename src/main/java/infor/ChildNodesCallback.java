/*
 * Handles the reply to a child-node request for a select-element dialog: it parses the returned
 * children and finds which of them the dialog has not yet indexed, and for those it posts a second
 * request to expand their parent branches. The second reply's branches are attached to nodes that
 * are already indexed and are re-indexed in the dialog, after which the search selection opens
 * with the first reply's children. When every child is already indexed, the selection opens at
 * once. JSON failures are shown as an alert, request errors go through
 * SelectElementDialog.showResponseError, and cancellation does nothing.
 */
package infor;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.backend_communicator.UrlBuilder;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChildNodesCallback implements TaskCallback<Object> {

        /**
         * Dialog whose elementsById index, widget ids and owner chain supply the data for both
         * requests.
         */
        public final SelectElementDialog dialog;
        /**
         * Passed unchanged to openSearchSelection on each success path.
         */
        public final String nodeId;

        /**
         * @param dialog
         *            dialog showing the elements
         * @param nodeId
         *            element identifier
         */
        public ChildNodesCallback(SelectElementDialog dialog, String nodeId) {
            this.dialog = dialog;
            this.nodeId = nodeId;
        }

        @Override
        public void onSuccess(Object result) {
            JSONObject response = (JSONObject) result;
            try {
                // Expects a "children" array in the response; a missing key or a non-array value
                // throws JSONException, which is caught below and shown as an alert.
                final TreeNodeData[] children = AppUtils.getGson().fromJson(response.getJSONArray(
                        "children").toString(), TreeNodeData[].class);
                // Collects only children whose unique name is absent from elementsById; for
                // example, children A, B and C with B already indexed yield A and C.
                List<TreeNodeData> nodesToExpand = new LinkedList<>();
                for (TreeNodeData c : children) {
                    if (!dialog.elementsById.containsKey(c.getUniqueName())) {
                        nodesToExpand.add(c);
                    }
                }
                // An empty list means all children are already known, so no second request is
                // made.
                if (!nodesToExpand.isEmpty()) {
                    // The body names the widget and the component and lists the unindexed unique
                    // names under targetNodesUniqueName.
                    JSONObject requestBody = new JSONObject();
                    requestBody.put("widgetId", dialog.widget.getWidgetId());
                    requestBody.put("componentId", dialog.widget.getComponentId());
                    JSONArray uniqueNameArray = new JSONArray();
                    for (int i = 0; i < nodesToExpand.size(); i++) {
                        uniqueNameArray.put(nodesToExpand.get(i).getUniqueName());
                    }
                    requestBody.put("targetNodesUniqueName", uniqueNameArray);
                    final SessionManager sessionManager = SessionManager
                            .getInstance();
                    ContentConnection2 content = dialog.owner.dashboard.layout.widgetState.content;
                    // The path segments are the plugin folder followed by the content GUID, both
                    // read from the dashboard's widget state.
                    String[] pathSegments = new String[]{content.pluginFolder, content.getGuid()};
                    URI uri = null;
                    try {
                        // If building fails, the exception is swallowed and uri stays null when it
                        // is handed to createServiceRequest.
                        uri = UrlBuilder.buildUri(UrlBuilder.Endpoint.SELECT_LIST_EXPAND_PARENTS, null, false, true, null, pathSegments, null);
                    } catch (MalformedURLException | URISyntaxException ignored) {
                    }
                    BackendRequest request = sessionManager
                            .createServiceRequest(
                                    uri,
                                    requestBody.toString(),
                                    new TaskCallback<Object>() {

                                        @Override
                                        public void onSuccess(Object result) {
                                            final JSONObject response = (JSONObject) result;
                                            try {
                                                // The expansion reply carries its branches under
                                                // "array", not under "children".
                                                final TreeNodeData[] newBranches = AppUtils.getGson().fromJson(
                                                        response.getJSONArray("array").toString(),
                                                                TreeNodeData[].class);
                                                for (TreeNodeData c : newBranches) {
                                                    // Each returned branch must already be indexed under
                                                    // its unique name; otherwise requireNonNull throws a
                                                    // NullPointerException, which the JSONException
                                                    // handler does not catch.
                                                    TreeNodeData branch = dialog.elementsById.get(c
                                                            .getUniqueName());
                                                    Objects.requireNonNull(branch);
                                                    // Replaces the indexed node's children with the
                                                    // returned ones, then indexes them under that node
                                                    // with a path built from the node's name.
                                                    branch.setChildren(c.getChildren());
                                                    dialog.indexElements(
                                                            c.getChildren(),
                                                            branch,
                                                            dialog.buildPath(branch.name,
                                                                    branch), false);
                                                }

                                                // Opens the selection with the outer reply's
                                                // children once their branches are indexed.
                                                SelectElementDialog.openSearchSelection(dialog, children, nodeId);
                                            } catch (JSONException e) {
                                                AlertBuilder.createWithMessage(
                                                        dialog.getActivity(),
                                                        R.string.select_element_error,
                                                        e.getLocalizedMessage());
                                            }
                                        }

                                        @Override
                                        public void onError(ApiError error) {
                                            SelectElementDialog.showResponseError(
                                                    dialog,
                                                    error);
                                        }

                                        @Override
                                        public void onCancelled() {
                                        }
                                    });
                    // Serial execution and the form-urlencoded content type are both set before
                    // start() sends the request.
                    request.setSerialExecution(true);
                    request.config.contentType =
                            "application/x-www-form-urlencoded; charset=UTF-8";
                    request.start();

                } else {
                    SelectElementDialog.openSearchSelection(dialog, children, nodeId);
                }

            } catch (JSONException e) {
                // A JSON failure while parsing the first reply or building the body shows the
                // select_element_error alert with the exception's message, and no selection opens.
                AlertBuilder.createWithMessage(dialog.getActivity(),
                        R.string.select_element_error,
                        e.getLocalizedMessage());
            }
        }

        @Override
        public void onError(ApiError error) {
            SelectElementDialog.showResponseError(dialog, error);
        }

        @Override
        public void onCancelled() {
        }
    }
