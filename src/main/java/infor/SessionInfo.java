/*
 * Parses a server session response into session, user and project fields. A response without a
 * true success flag makes the constructor throw a ServerException. The exception carries the
 * server's error string, or the message, status and source of an error object, or a generic
 * incomplete-data message. On success most fields are set only when their key is present.
 * authenticated defaults to false, sessionTimeOut to 20, and projects to an empty array.
 */
package infor;

import android.text.TextUtils;

import com.branerix.Dashboards.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionInfo extends SettingsJsonParser
{
    //Information about the session
    public final boolean authenticated;
    public final float sessionTimeOut;
    public          String version;
    public          String application;
    public          String[] mobileApiSupportedVersions;
    public final    Project2[] projects;
    public String requestVerificationToken;

    public          Project2 project;

    public          Integer applicationType;

    //Information about the user
    public          DashboardSettings user;

    public SessionInfo(JSONObject json) throws ServerException
    {
        super(10);
        // A missing success key counts as false, so it takes the same error path.
        if(!json.optBoolean("success", false))
        {
            // A JSONException from get is swallowed, so any unreadable error shape ends at the
            // generic exception below.
            try {
                //try to read what we have in the "error" object, recognized following types/formats
                //1. {"error": "string" }
                //2. {"error": { "status": 0, "message": "string", "source": "string"} }
                if(json.has("error")) {
                    Object error = json.get("error");
                    //if it is a simple string
                    if (error instanceof String) {
                        // ServerException is not a JSONException, so it passes the catch below and
                        // leaves the constructor with this message.
                        throw new ServerException((String) error);
                    }
                    //if it is an object
                    else if (error instanceof JSONObject) {
                        JSONObject errorObj = (JSONObject) error;
                        //check if contains field "message" with a string value
                        if (errorObj.has("message")) {
                            Object message = errorObj.get("message");
                            // An empty or non-string message is skipped. For example,
                            // {"error":{"message":""}} falls through to the generic message.
                            if (message instanceof String && !TextUtils.isEmpty((String) message)) {
                                // An absent status becomes 0 and an absent source becomes an empty
                                // string.
                                throw new ServerException((String) message, errorObj.optInt("status"), errorObj.optString("source"));
                            }
                        }
                    }
                }
            }
            catch (JSONException e) {
                //no-op, will be handled by throwing generic exception in the following lines
            }
            // Reached whenever no usable error text was found, including when the error key is
            // missing.
            throw new ServerException(AppUtils.getStringResource(R.string.error_server_msg_incomplete_data));
        }

        if(json.has("applicationType"))
            this.applicationType = optInteger(json, "applicationType");

        this.authenticated = optBooleanOrDefault(json, "isAuthenticated", false);

        // A missing or non-numeric value falls back to 20, narrowed to float.
        this.sessionTimeOut = (float)json.optDouble("sessionTimeOut", 20D);

        if(json.has("user"))
            this.user = new DashboardSettings(optJSONObject(json, "user"));

        if(json.has("version"))
            this.version = optString(json, "version");

        if(json.has("application"))
            this.application = optString(json, "application");
        else
        {
            //fall back to "project" when it holds a string
            Object project = json.opt("project");
            // The same key is read again at the end as an object. A string value fills
            // application, and an object value fills project.
            if(project instanceof String)
                this.application = (String)project;
        }

        JSONArray projects = optJSONArrayOrNull(json, "projects", true);
        // A missing array gives a zero-length projects array, never null.
        int projectCount = (projects == null) ? 0 : projects.length();
        this.projects = new Project2[projectCount];
        for(int i = 0; i < projectCount; i++)
        {
            try {
                // An entry that is not an object leaves a null at that index rather than shrinking
                // the array.
                this.projects[i] = new Project2(projects.getJSONObject(i));
            } catch (JSONException e) {
                //ignore projects that cannot be read
            }
        }

        JSONArray mobileApiSupportedVersions = optJSONArrayOrNull(json, "mobileApiSupportedVersions", true);
        if(mobileApiSupportedVersions != null)
        {
            this.mobileApiSupportedVersions = new String[mobileApiSupportedVersions.length()];
            try
            {
                for(int i = 0; i < mobileApiSupportedVersions.length(); i++)
                    this.mobileApiSupportedVersions[i] = mobileApiSupportedVersions.getString(i);
            }
            catch (JSONException ex){
                // Unlike projects, one unreadable entry drops the whole list to null instead of
                // keeping a partly filled array.
                this.mobileApiSupportedVersions = null;
            }
        }

        if(json.has("requestVerificationToken"))
            this.requestVerificationToken = optString(json, "requestVerificationToken");

        JSONObject jsonObject = json.optJSONObject("project");
        if(jsonObject != null)
            this.project = new Project2(jsonObject);
    }

    /**
     * As a non-static inner class, each instance is bound to the SessionInfo that creates it.
     */
    public class ServerException extends Exception {
        /**
         * Contains the status code returned from server.
         */
        public final int statusCode;
        /**
         * Contains the source returned from server.
         */
        public final String source;

        /**
         * The message-only form reports status 0 and an empty source.
         */
        public ServerException(String message) {
            super(message);
            this.statusCode = 0;
            this.source = "";
        }

        public ServerException(String message, int statusCode, String source) {
            super(message);
            this.statusCode = statusCode;
            this.source = source;
        }
    }
}
