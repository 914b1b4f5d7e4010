/*
 * Parses a settings response into SettingsData and supplies lenient JSON helpers. The opt methods
 * fall back to a default when a key is missing or its value cannot be read as the requested type;
 * the default is a new empty container, null or the caller's value. The equality methods compare
 * JSON trees structurally, and toMap and toList turn JSON trees into plain maps and lists.
 * parseSettings reads required fields with throwing getters and optional ones with defaults, and
 * derives the expiry from the cache duration when no explicit expiry is given. The class also
 * copies an encrypted file into an encrypting output and passes byte ranges through as copies.
 */
package infor;

import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.branerix.dashboards.security.EncryptionUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Parses settings JSON and offers lenient JSON lookup and comparison helpers.
 */
public class SettingsJsonParser implements ByteTransform, AnalyticsEventListener, SettingsResponseParser {
    public static SettingsJsonParser defaultInstance;

    public SettingsJsonParser(int i) {
    }

    /**
     * Parses the "serverlist" string of the given object as a JSON array;
     * returns null if it cannot be parsed.
     */
    public JSONArray parseServerList(JSONObject applicationCollection) {
        Intrinsics.checkNotNullParameter(applicationCollection, "applicationCollection");

        // A missing "serverlist" key also yields null, because the array is never assigned.
        try {
            String serverlist = null;
            JSONArray serverlistArray = null;
            if (applicationCollection.has("serverlist")) {
                serverlist = applicationCollection.getString("serverlist");
                serverlistArray = new JSONArray(serverlist);
            }

            return serverlistArray;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Decrypts {@code file} and writes its content to {@code def} through an encrypting stream.
     * I/O and security errors are ignored; the source file is deleted afterwards.
     *
     * @param file - The encrypted source file
     * @param def - The file to write to
     * @param enumm - The key type used to decrypt the source file
     * @param mask - The id used to build the decryption cipher
     */
    public void copyFileWithCipher(File file, File def, EncryptionUtils.ExportType enumm, String mask)  {
        // A null mask fails here, before any file is opened.
        Intrinsics.checkNotNullParameter(mask, "id");
        FileInputStream inputStream = null;
        CipherInputStream cis = null;
        CipherOutputStream cos = null;

        try {
            inputStream = new FileInputStream(file);

            // Decryption happens here
            cis = new CipherInputStream(inputStream, EncryptionUtils.getPreferenceCipher(2, enumm, mask));

            cos = EncryptionUtils.openEncryptedOutput(def);

            // Copies in 131072-byte chunks and writes only bytesRead bytes of each, so a short
            // final read adds no leftover buffer data.
            byte[] buffer = new byte[131072];
            int bytesRead;

            while ((bytesRead = cis.read(buffer)) != -1) {
                cos.write(buffer, 0, bytesRead);
            }

            // Closing here flushes both cipher streams on success. The finally block closes them
            // again, which has no effect on a stream that is already closed.
            cis.close();
            cos.close();
        } catch (IOException |  SecurityException e) {
        } finally {
            if (cis != null) {
                try {
                    cis.close();
                } catch (IOException e) {
                }
            }
            AppUtils.closeQuietly(cos);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            // Runs whether the copy succeeded or failed.
            file.delete();
        }
    }


    @Override
    public byte[] transform(byte[] bytes, int offset, int length) {
        // Returns a new array of length bytes starting at offset and leaves the input unchanged.
        // For example, offset 2 and length 3 copy indexes 2 to 4; positions past the end of the
        // input are filled with zero.
        byte[] trimmedBytes = Arrays.copyOfRange(bytes, offset, offset + length);
        return trimmedBytes;
    }

    public static Float optFloatOrDefault(JSONObject obj, String key, Float def) {
        Float returnVal = def;
        try {
            if (obj.has(key)) {
                // Reads the value as a double and narrows it to float. A value that cannot be read
                // as a number leaves def in place.
                Double test = obj.getDouble(key);
                returnVal = test.floatValue();
            }

        } catch (JSONException e) {
            e.getMessage();
        }
        return returnVal;
    }

    @Override
    public void onEvent(String name, Bundle bundle) {
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
    }

    public static Boolean optBooleanOrDefault(JSONObject obj, String key, Boolean def) {
        Boolean returnVal = def;
        try {
            if (obj.has(key)) {
                // org.json getBoolean also accepts the strings "true" and "false" in any case. Any
                // other value throws, and def is kept.
                returnVal = obj.getBoolean(key);
            }
        } catch (JSONException e) {
            e.getMessage();
        }
        return returnVal;
    }

    public static Integer optInteger(JSONObject obj, String key) {
        // Returns null rather than 0 when the key is missing or its value is not an integer.
        return optIntegerOrDefault(obj, key, null);
    }

    public static Map<String, Object> toMap(JSONObject jSONObject) throws JSONException {
        // Compared by identity with JSONObject.NULL, which produces an empty map.
        if (jSONObject != JSONObject.NULL) {
            Iterator<String> keys = jSONObject.keys();
            // Sized so every key fits without resizing at a 0.75 load factor. For example, 6 keys
            // give ceil(6 / 0.75) = 8.
            final HashMap<String, Object> hashMap = new HashMap<>(
                    (int) Math.ceil(jSONObject.length() / 0.75));
            while (keys.hasNext()) {
                String next = keys.next();
                Object obj = jSONObject.get(next);
                // Nested arrays and objects are converted recursively, so the result holds only
                // maps, lists and leaf values. JSONObject.NULL entries are not JSONObject
                // instances and stay as they are.
                if (obj instanceof JSONArray) {
                    obj = toList((JSONArray) obj);
                } else if (obj instanceof JSONObject) {
                    obj = toMap((JSONObject) obj);
                }
                hashMap.put(next, obj);
            }
            return hashMap;
        }
        return (Map<String, Object>) new HashMap<String, Object>();
    }

    public static JSONArray optJSONArray(JSONObject obj, String key) {
        // A missing or non-array value yields a new empty JSONArray, never null.
        return optJSONArrayOrNull(obj, key, false);
    }

    public static JSONArray optJSONArrayOrNull(JSONObject obj, String key, boolean useNull) {
        JSONArray arr = new JSONArray();

        // With useNull set, the fallback becomes null instead of an empty array.
        if (useNull) {
            arr = null;
        }

        try {

            if (obj.has(key)) {
                arr = obj.getJSONArray(key);
            }
        } catch (JSONException e) {
            e.getMessage();
        }
        return arr;
    }

    public static JSONObject optJSONObject(JSONObject obj, String key) {
        // Falls back to a new empty JSONObject, so callers can chain further lookups on the
        // result.
        JSONObject nest = new JSONObject();

        try {
            if (obj.has(key)) {
                nest = obj.getJSONObject(key);
            }
        } catch (JSONException e) {
            e.getMessage();
        }
        return nest;
    }

    public static String optString(JSONObject obj, String key) {
        return optStringOrDefault(obj, key, null);
    }

    public static Integer optIntegerOrDefault(JSONObject obj, String key, Integer def) {
        Integer returnVal = def;
        try {
            if (obj.has(key)) {
                returnVal = obj.getInt(key);
            }
        } catch (JSONException e) {
            e.getMessage();
        }
        return returnVal;
    }

    public static boolean jsonArraysEqual(JSONArray jSONArray, JSONArray jSONArray2) {
        // Arrays of different lengths differ at once. Otherwise, elements are compared pairwise by
        // index, so the same items in a different order count as unequal.
        if (jSONArray.length() != jSONArray2.length()) {
            return false;
        }
        try {
            for (int i = 0; i < jSONArray.length(); i++) {
                if (!jsonValuesEqual(jSONArray.get(i), jSONArray2.get(i))) {
                    return false;
                }
            }
            return true;
        } catch (JSONException unused) {
            return false;
        }
    }

    public static boolean jsonValuesEqual(Object obj, Object obj2) {
        // Values of different runtime classes are unequal even when they are numerically the same,
        // for example Integer 1 and Long 1.
        if (obj.getClass() != obj2.getClass()) {
            return false;
        }
        if (obj instanceof JSONArray) {
            return jsonArraysEqual((JSONArray) obj, (JSONArray) obj2);
        }
        if (obj instanceof JSONObject) {
            return jsonObjectsEqual((JSONObject) obj, (JSONObject) obj2);
        }
        return obj.equals(obj2);
    }

    public static List toList(JSONArray jSONArray) throws JSONException {
        ArrayList arrayList = new ArrayList(jSONArray.length());
        for (int i = 0; i < jSONArray.length(); i++) {
            Object obj = jSONArray.get(i);
            if (obj instanceof JSONArray) {
                obj = toList((JSONArray) obj);
            } else if (obj instanceof JSONObject) {
                obj = toMap((JSONObject) obj);
            }
            arrayList.add(obj);
        }
        return arrayList;
    }

    public static Boolean optBoolean(JSONObject obj, String key) {
        // With a null default, a missing or non-boolean value returns null.
        return optBooleanOrDefault(obj, key, null);
    }

    public static boolean jsonObjectsEqual(JSONObject jSONObject, JSONObject jSONObject2) {
        // Two nulls are equal; a single null is not.
        if (jSONObject == null) {
            return jSONObject2 == null;
        }
        if (jSONObject2 == null) {
            return false;
        }
        try {
            // Equal key counts, plus every key of the first object being present in the second
            // with an equal value, means the two key sets match.
            if (jSONObject.length() != jSONObject2.length()) {
                return false;
            }
            Iterator keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = (String) keys.next();
                if (!jSONObject2.has(next)) {
                    return false;
                }
                if (!jsonValuesEqual(jSONObject.get(next), jSONObject2.get(next))) {
                    return false;
                }
            }
            return true;
        } catch (JSONException unused) {
            return false;
        }
    }

    public static String optStringOrDefault(JSONObject obj, String key, String def) {
        String returnVal = def;
        try {
            if (obj.has(key)) {
                returnVal = obj.getString(key);
            }
        } catch (JSONException e) {
            e.getMessage();
        }
        return returnVal;
    }


    public static long parseExpiresAt(TimeSource timeSource, long j, JSONObject jSONObject) {
        // An explicit expires_at is returned as given. Otherwise the expiry is now plus the cache
        // duration in seconds, converted to milliseconds; for example, 3600 gives now + 3,600,000
        // ms.
        if (jSONObject.has("expires_at")) {
            return jSONObject.optLong("expires_at");
        }
        return System.currentTimeMillis() + (j * 1000);
    }


    @Override
    public SettingsData parseSettings(TimeSource timeSource, JSONObject jSONObject) throws JSONException {
        // settings_version falls back to 0 and cache_duration to 3600 when the key is missing or
        // not numeric.
        int versionCode = jSONObject.optInt("settings_version", 0);
        int cacheDuration = jSONObject.optInt("cache_duration", 3600);

        // The app object and its status, url, reports_url and ndk_reports_url are required. Any
        // missing one throws JSONException out of this method.
        JSONObject app = jSONObject.getJSONObject("app");
        String optString = app.getString("status");

        String optString2 = app.getString("url");

        String optString3 = app.getString("reports_url");
        String optString4 = app.getString("ndk_reports_url");
        boolean optBooleanOrDefault = app.optBoolean("update_required", false);

        AppSettingsData appSettings = new AppSettingsData(optString, optString2, optString3, optString4, optBooleanOrDefault);

        // The session object is required, and max_custom_exception_events falls back to 8; 4 is
        // passed as the second FlagPair value.
        FlagPair sessionData = new FlagPair(jSONObject.getJSONObject("session").optInt("max_custom_exception_events", 8), 4);

        // The features object is required, and collect_reports falls back to true.
        boolean collectReports = jSONObject.getJSONObject("features").optBoolean("collect_reports", true);
        final BooleanHolder reportUploadSettings = new BooleanHolder(collectReports, 0);

        long expiresAt = parseExpiresAt(timeSource, (long) cacheDuration, jSONObject);

        return new SettingsData(expiresAt, appSettings, sessionData, reportUploadSettings, versionCode, cacheDuration);
    }
}
