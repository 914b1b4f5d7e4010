package infor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.backend_communicator.UrlBuilder;
import com.branerix.dashboards.content.userdetails.UserProfileDeserializer;
import com.branerix.dashboards.content.userdetails.UserProfileSerializer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONObject;

import kotlin.Unit;

/*
 * This class is responsible for interfacing with the back end services
 * in order to retrieve, update or save changes to the user profile.
 */

public final class UserProfileService implements FileTransferApi {

    public final SessionManager backendSession;
    public final ApplicationState applicationState;

    public final Gson gson;

    /**
     * Both adapters are registered for UserProfile, so the fromJson and toJson calls below go
     * through them instead of Gson's field reflection.
     */
    public UserProfileService(SessionManager session, ApplicationState applicationState) {
        backendSession = session;
        this.applicationState = applicationState;

        GsonBuilder gb = new GsonBuilder();
        // custom serializers/deserializers
        gb.registerTypeAdapter(UserProfile2.class, new UserProfileDeserializer());
        gb.registerTypeAdapter(UserProfile2.class, new UserProfileSerializer());

        // build the Gson
        gson = gb.create();
    }

    // Retrieves the user information from the back end API, and delivers the response to the specified
    // callback, once received.
    @Override
    public void loadItem(final String guid, final Transformer3<? super ApiResult<UserProfile2>, Unit> callback) {
        URI uri = null;
        try {
            uri = UrlBuilder.buildUri(UrlBuilder.Endpoint.CLOUD_USER_PROFILE, null, false, true, guid, null, null);
        } catch (MalformedURLException | URISyntaxException e) {/* ignored */}
        BackendRequest req = backendSession.createRequest(uri, new Callback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // String.valueOf accepts any result type, and a null result becomes the text
                // "null", which Gson turns into a null profile that is still reported with code 2.
                String jsondata = String.valueOf(result);
                UserProfile2 profileResult = gson.fromJson(jsondata, UserProfile2.class);
                // This class always reports code 2 from onSuccess, 3 from onCancelled and 1 from
                // onError wherever a code is passed.
                callback.apply(new ApiResult<UserProfile2>(profileResult, null, 2));
            }

            @Override
            public void onCancelled() {
                callback.apply(new ApiResult<UserProfile2>(null, null, 3));
            }

            @Override
            public void onError(ApiError err) {
                // The error object may be null, and the message is then null too.
                callback.apply(new ApiResult<UserProfile2>(null, (err != null) ? err.getMessageText() : null, 1));
            }
        });
        // The origin must be set before start, because the request is configured through its
        // config.
        req.config.authType = BackendRequest.RequestOrigin.MINGLE;
        req.startRequest();
    }

    // Uploads the specified profile details to the back end API.  Once the data has been uploaded,
    // the specified callback ('callback' delegate) will be invoked.  If the specified data could not
    // be uploaded, the callback will contain the relevant error details.
    @Override
    public void saveItem(final String guid, final UserProfile2 updatedProfile, final Transformer3<? super ApiResult<Boolean>, Unit> callback) {
        // convert the updated data to a JSON string
        String jsonProfileData = gson.toJson(updatedProfile);

        URI uri = null;
        try {
            uri = UrlBuilder.buildUri(UrlBuilder.Endpoint.CLOUD_UPDATE_USER_PROFILE, null, false, true, guid, null, null);
        } catch (MalformedURLException | URISyntaxException e) {/* ignored */}

        // perform the request
        BackendRequest r = backendSession.createServiceRequest(uri,
            jsonProfileData, new Callback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // A cancel reports a null value, unlike the false value reported on error, so
                // callers can tell the two apart.
                callback.apply(new ApiResult<Boolean>(true, null));
            }

            @Override
            public void onCancelled() {
                callback.apply(new ApiResult<Boolean>(null, null, 3));
            }

            @Override
            public void onError(ApiError err) {
                callback.apply(new ApiResult<Boolean>(false, (err != null) ? err.getMessageText() : null));
            }
        });

        // start the request
        r.config.authType = BackendRequest.RequestOrigin.MINGLE;
        r.startRequest();
    }

    /**
     * Uploads a PNG in two chained requests: the first fetches an upload token, and only its
     * success handler issues the second request that sends the file.
     */
    @Override
    public void uploadFile(final String guid, final File tempPngFile, final Transformer3<? super ApiResult<Boolean>, Unit> callback) {
        // initiate the request to upload the avatar PNG.  the process is in two steps:
        // * obtain the upload token;
        // * perform the upload.

        // obtain the token, and upload the file as soon as the token has been retrieved.
        URI uri = null;
        try {
            uri = UrlBuilder.buildUri(UrlBuilder.Endpoint.CLOUD_FILE_TOKEN, null, false, true, guid, null, null);
        } catch (MalformedURLException | URISyntaxException e) {/* ignored */}
        BackendRequest r = backendSession.createRequest(uri, new Callback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // use the upload token to transfer the PNG data to the server
                if (result instanceof JSONObject) {
                    // The upload goes ahead only if the result is a JSONObject with a non-null
                    // "token"; every other outcome falls through to the error below.
                    String uploadToken = AppUtils.getJsonString((JSONObject) result, "token");
                    if (uploadToken != null) {
                        SessionManager mgr = backendSession;
                        URI uploadUri = null;
                        try {
                            uploadUri = UrlBuilder.buildUri(UrlBuilder.Endpoint.CLOUD_UPLOAD_USER_PROFILE_PHOTO, null, false, true, guid, null, null);
                        } catch (MalformedURLException | URISyntaxException e) {/* ignored */}

                        // send the file contents as the request body
                        FileInputStream iStream;
                        // onSuccess cannot declare checked exceptions, so a missing file is
                        // rethrown unchecked out of the token callback.
                        try {
                            iStream = new FileInputStream(tempPngFile);
                        } catch (FileNotFoundException e) {
                            throw rethrow(e);
                        }
                        // The file is streamed through an 8192-byte buffer rather than read into
                        // memory.
                        BufferedInputStream bufferedStream = new BufferedInputStream(iStream, 8192);

                        // From here on, ProfilePhotoUploadCallback reports the result, not this
                        // callback.
                        BackendRequest r = new BackendRequest(uploadUri,
                            new ProfilePhotoUploadCallback(tempPngFile, callback, UserProfileService.this),
                            2, bufferedStream, mgr.requestCallback);

                        // set the expected parameters
                        // They travel as request headers. FileSize is read from the file at this
                        // point, after the stream has been opened on it.
                        java.util.Map<String, String> parameters = new java.util.LinkedHashMap<>();
                        parameters.put("FileName", tempPngFile.getName());
                        parameters.put("FileSize", String.valueOf(tempPngFile.length()));
                        parameters.put("AttachmentType", "6");
                        parameters.put("UUID", uploadToken);
                        r.config.extraHeaders = parameters;

                        // start the request
                        r.config.authType = BackendRequest.RequestOrigin.MINGLE;
                        r.startRequest();
                        // This return prevents the token error below from being reported after the
                        // upload has started.
                        return;
                    }
                }

                // get here if the token is unspecified
                if (callback != null) {
                    // The callback may be null in this method, so every report is guarded.
                    callback.apply(new ApiResult<Boolean>(false, applicationState.getString(R.string.user_details_error_avatar_token)));
                }
            }

            @Override
            public void onCancelled() {
                if (callback != null) {
                    callback.apply(new ApiResult<Boolean>(null, null, 3));
                }
            }

            @Override
            public void onError(ApiError err) {
                if (callback != null) {
                    callback.apply(new ApiResult<Boolean>(false, (err != null) ? err.getMessageText() : null));
                }
            }

            // rethrows the given exception without declaring it
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // At the call site T is inferred as an unchecked type, so the checked exception
                // passes through undeclared. Writing "throw rethrow(e)" tells the compiler that
                // the branch ends there.
                throw (T) thrown;
            }
        });
        r.config.authType = BackendRequest.RequestOrigin.MINGLE;
        r.startRequest();
    }

    // Deletes the current user profile photo.
    @Override
    public void deleteItem(final String userGuid, final Transformer3<? super ApiResult<Boolean>, Unit> callback) {
        URI uri = null;
        try {
            uri = UrlBuilder.buildUri(UrlBuilder.Endpoint.CLOUD_DELETE_USER_PROFILE_PHOTO, null, false, true, userGuid, null, null);
        } catch (MalformedURLException | URISyntaxException e) {/* ignored */}
        // This request has no body, and the delete is carried by the endpoint alone.
        BackendRequest r = backendSession.createTypedRequest(uri, null, new Callback<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (callback != null) {
                    callback.apply(new ApiResult<Boolean>(true, null, 2));
                }
            }

            @Override
            public void onCancelled() {
                if (callback != null) {
                    callback.apply(new ApiResult<Boolean>(null, null, 3));
                }
            }

            @Override
            public void onError(ApiError err) {
                if (callback != null) {
                    // On error this method reports a null value with code 1, where the other two
                    // Boolean methods report false.
                    callback.apply(new ApiResult<Boolean>(null, (err != null) ? err.getMessageText() : null, 1));
                }
            }
        });
        r.config.authType = BackendRequest.RequestOrigin.MINGLE;
        r.startRequest();
    }

}
