/*
 * Static helpers used across the app for resources, display metrics and dp/px conversion, files
 * and folders, toasts, keyboard and view sizing, network and power state, URLs, JSON and text.
 * Many read the Application held in ApplicationState.instance, while toasts, colors, drawables and
 * bar heights go through the currently started activity from
 * ApplicationState.getCurrentStartedRmActivity(). Several values are created lazily and cached in
 * static fields: the Gson instance, the locale map, the main-thread Handler and the density scale.
 * Every dp/px conversion fills the density scale through ensureDensityScale() before using it.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.workspace.ApplicationActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

/** Various utilities for the Android platform. */
public class AppUtils {
    /**
     * Handler on the main looper, created by the first call to runOnUiThread from another thread
     * and reused afterwards.
     */
    public static Handler mainHandler;
    /**
     * Display density as a multiplier of 160 dpi; null until ensureDensityScale() fills it, and
     * never recomputed afterwards.
     */
    public static Float densityScale;

    /**
     * Built once by getLocaleMap() and looked up by applyLocale with a language code.
     */
    public static Map<String, Locale> localeMap;

    static {
        Pattern.compile("");
    }

    /**
     * Matches a single space character; toUniqueName replaces each match with an underscore.
     */
    public static final Pattern spacePattern = Pattern.compile(" ");

    public static final DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Scales both sides by the smaller of the two ratios, so the result keeps the aspect ratio and
     * fits inside maxWidth by maxHeight. For example, 800x600 into 400x400 gives ratios 0.5 and
     * 0.667, so the scale is 0.5 and the point is 400x300. Sides are truncated, width and height
     * must be nonzero, and a box larger than the source scales it up.
     */
    public static Point scaleToFit(int width, int height, int maxWidth, int maxHeight) {
        float widthScale = ((float) maxWidth) / width;
        float heightScale = ((float) maxHeight) / height;

        float scale = Math.min(widthScale, heightScale);
        return new Point((int) (width * scale), (int) (height * scale));
    }

    public static Gson gson;

    /**
     * Creates the shared Gson on the first call; synchronized so that concurrent first callers get
     * the same instance.
     */
    public static synchronized Gson getGson() {
        if(gson == null){
            gson =new Gson();
        }
        return gson;
    }

    public static int getIntegerResource(int resId) {
        return ApplicationState.instance.getResources().getInteger(resId);
    }

    /**
     * Returns a file's length, or for a folder the recursive sum over all its descendants. A
     * folder whose list() returns null, or that throws SecurityException, adds 0, so the total
     * leaves out unreadable entries.
     */
    public static long getDirectorySize(File file) {
        if(file.isFile()) {
            return file.length();
        }

        long totalSize = 0;

        try {
            String[] files = file.list();
            if(files != null) {
                for(String childPath : files) {
                    totalSize += getDirectorySize(new File(file, childPath));
                }
            }
        } catch(SecurityException ignore) {
        }

        return totalSize;
    }

    /**
     * Null or 0 gives null instead of the resource-not-found exception that getString would throw.
     */
    public static String getStringResource(Integer resId) {
        return resId == null || resId == 0 ? null : ApplicationState.instance.getResources().getString(resId);
    }

    /**
     * Fills the resource's format string with formatArgs, using the current configuration's
     * locale.
     */
    public static String getFormattedString(Integer resId, Object... formatArgs) {
        return ApplicationState.instance.getResources().getString(resId, formatArgs);
    }

    /**
     * Built once under the class lock as a LinkedHashMap, so iteration follows insertion order;
     * key "0" maps to the device's default locale as it was at that first call.
     */
    public static synchronized Map<String, Locale> getLocaleMap() {
        if(localeMap == null) {
            localeMap = new LinkedHashMap<>();
            localeMap.put("0", Locale.getDefault());
            localeMap.put("",new Locale(""));
            localeMap.put("", new Locale(""));
            localeMap.put("", new Locale(""));
            localeMap.put("",new Locale(""));
            localeMap.put("",new Locale(""));
            localeMap.put("",new Locale(""));
            localeMap.put("", new Locale(""));
            localeMap.put("",new Locale("",""));
            localeMap.put("",new Locale(""));
            localeMap.put("", new Locale(""));
            localeMap.put("",new Locale(""));
            localeMap.put("", new Locale(""));
            localeMap.put("",new Locale(""));
            localeMap.put("",new Locale(""));
            localeMap.put("",new Locale(""));
            localeMap.put("", new Locale(""));
            localeMap.put("",new Locale("",""));
            localeMap.put("",new Locale(""));
            localeMap.put("",new Locale(""));
            localeMap.put("", new Locale(""));
            localeMap.put("", new Locale(""));
            localeMap.put("",new Locale("",""));
            localeMap.put("",new Locale("",""));

        }
        return localeMap;
    }

    /** A unique content name made from a display name: spaces become underscores. */
    public static String toUniqueName(String name) {
        // Trims first, then replaces every single space, so "  Sales Q1  Chart " becomes
        // "Sales_Q1__Chart".
        return spacePattern.matcher(name.trim()).replaceAll("_");
    }

    /** Folder of the dashboard screenshots that are shared (covered by the share FileProvider). */
    public static File getScreenshotDirectory() {
        File directory = new File(ApplicationState.instance.getCacheDir(), "Screenshots");
        // Created on demand inside the app's cache folder.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    /** True while the screen is on and the device is interactive. */
    public static boolean isScreenActive() {
        PowerManager powerManager = (PowerManager) ApplicationState.instance.getSystemService(Context.POWER_SERVICE);
        // When the PowerManager service isn't available, the screen is treated as active.
        return powerManager == null || powerManager.isInteractive();
    }

    public static void setViewSize(View view, int width, int height) {
        // A view not yet added to a parent has no LayoutParams, so a plain ViewGroup.LayoutParams
        // is created. Otherwise the existing params keep their subclass and margins and only width
        // and height change. setLayoutParams requests a new layout in both cases.
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            view.setLayoutParams(new android.view.ViewGroup.LayoutParams(width, height));
        } else {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    public static File getTempDirectory() {
        return getTempSubDirectory(null);
    }

    public static File getTempSubDirectory(String subDirectoryName) {
        // The base folder lives in the app's private files folder; a null subDirectoryName returns
        // the base folder itself.
        File directory = new File(ApplicationState.instance.getFilesDir(),
                                  "SampleEPMtemp");
        if(subDirectoryName != null) {
            directory = new File(directory, subDirectoryName);
        }
        if(!directory.exists()) {
            // A string literal is interned, so every caller locks the same monitor. Existence is
            // checked again inside the lock because another thread may have created the folder
            // while this one waited.
            synchronized("SampleEPMtemp") {
                if(!directory.exists()) {
                    if(!directory.mkdirs()) {
                        new Exception("Error creating folder " + directory.getAbsolutePath());
                        // Callers get null when the folder can't be created and must handle that.
                        return null;
                    }
                }
            }
        }
        return directory;
    }

    public static void hideKeyboard(View view, Activity activity) {
        // A null view or activity makes this a no-op.
        if(view == null || activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void ensureDensityScale() {
        if(densityScale == null) {
            // densityDpi over the 160 dpi baseline, read from the real display metrics; 480 dpi
            // gives 3.0.
            densityScale = getDisplayMetrics2().densityDpi / 160.0f;
        }
    }

    public static String getFullAppName(int resourceId) {
        String appName = AppUtils.getStringResource(resourceId);
        String epmAppName = AppUtils.getStringResource(R.string.depm_app_name);
        // replaceAll treats its first argument as a regular expression and its second as a
        // replacement string, in which $ and backslash are special.
        return appName.replaceAll("@appNameFull", epmAppName);
    }

    public static String getShortSuiteName(int resourceId) {
        String messageText = AppUtils.getStringResource(resourceId);
        String suiteName = getStringResource(R.string.suite_short_name);
        return messageText.replaceAll("@shortSuiteName", suiteName);
    }

    // True when the relative luminance of the color is at least half of the maximum
    public static boolean isColorLight(final int color){

        // Weighted sum of the 0-255 channels with Rec. 709 luminance coefficients; alpha is
        // ignored. White gives 255 (light), pure red about 54 (dark) and pure green about 182
        // (light).
        double luminance = 0.2126*Color.red(color) + 0.7152*Color.green(color) + 0.0722*Color.blue(color);

        return luminance >= 128.0;
    }

    public static boolean isTabletScreen() {
        // Counts as a tablet when the current configuration's screen-size bucket is large or
        // xlarge.
        return (ApplicationState.instance.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE ||
                (ApplicationState.instance.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                        == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }


    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager)ApplicationState.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as connected.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static String ensureTrailingSlash(String p) {
        // Null gives an empty string rather than "/".
        if(p == null) {
            return "";
        }
        // The whole path is lowercased, so "Docs/Reports" becomes "docs/reports/"; paths compared
        // against the result must be in the same form.
        String path = p.toLowerCase();
        if(path.endsWith("/")) {
            return path;
        }
        return path + "/";
    }

    public static String getJsonString(JSONObject json, String key) {
        try {
            // isNull is true both for a missing key and for a JSON null, so both return null.
            if(!json.isNull(key)) {
                return json.getString(key);
            }
        } catch(JSONException e) {
            return null;
        }
        return null;
    }

    public static int pxToDp(float px) {
        ensureDensityScale();
        // Rounded to the nearest dp: 300 px at scale 2.625 is 114.3, returned as 114.
        int val = Math.round(px / densityScale);
        return val;
    }

    public static float pxToDpFloat(float px) {
        ensureDensityScale();
        return px / densityScale;
    }

    public static String getString2(Integer resId) {
        return ApplicationState.instance.getResources().getString(resId);
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs synchronously before this returns; from any other
        // thread it is queued and runs later.
        if(Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            if(mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(runnable);
        }
    }

    // Enables hardware rendering layer for the given view if the view dimensions allow it
    public static boolean enableHardwareLayer(View view) {
        // Uses the view's current size; before the first layout both sides are 0, which passes the
        // size check.
        return enableHardwareLayerIfSmall(view, view.getWidth(), view.getHeight());
    }

    // Enables hardware rendering layer for the given view if Canvas can do hardware acceleration for the given size
    public static boolean enableHardwareLayerIfSmall(View view, int width, int height) {
        // The layer type is left unchanged when the size is too big; the return value tells the
        // caller which case happened.
        if(AppUtils.fitsInMaxTexture(width, height)) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            return true;
        }

        return false;
    }

    public static void applySecureFlag(FragmentActivity baseActivity) {
        // The secure-display setting comes from the application's GlobalSharedPreferences.
        GlobalSharedPreferences sp = ((ApplicationState)baseActivity.getApplication()).contextProvider;
        boolean secured = sp.isSecureDisplayEnabled();
        if(secured) {
            // FLAG_SECURE keeps the window out of screenshots and non-secure displays; this method
            // only adds it.
            baseActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The observer is bound to the activity's lifecycle and is given the starting secured
        // value and the activity.
        sp.getPreferenceChanges().observe(baseActivity,
                                         new RecreateOnChangeObserver(secured, baseActivity));
    }

    public static Toast showToast(int resId, int duration) {
        Activity activity = ApplicationState.getCurrentStartedRmActivity();
        // When no activity is currently started, no toast is made or shown and the caller gets
        // null.
        Toast toast = activity == null ? null : Toast.makeText(activity, resId, duration);
        if(toast != null) {
            toast.show();
        }
        return toast;
    }

    // Allows URLs to be specified without protocol
    public static String normalizeUrl(String url) {
        String normalizedUrl;
        try {
            URI uri = new URI(url);
            if(uri.getScheme() == null) {
                uri = new URI("https", uri.getUserInfo(), uri.getHost(), uri.getPort(),
                              uri.getPath(), uri.getQuery(), uri.getFragment());
            }
            normalizedUrl = uri.toString();
        } catch(URISyntaxException e) {
            if(url.startsWith("http://") || url.startsWith("https://") ||
                    url.startsWith("file://")) {
                normalizedUrl = url;
            } else {
                normalizedUrl = "https://" + url;
            }
        }
        return normalizedUrl;
    }

    public static Toast showToastMessage(String message, int duration) {
        // Same as showToast, but with literal message text.
        Activity activity = ApplicationState.getCurrentStartedRmActivity();
        Toast toast = activity == null ? null : Toast.makeText(activity, message, duration);
        if(toast != null) {
            toast.show();
        }
        return toast;
    }

    // Returns total number of files deleted
    public static int deleteContents(File folder) {
        int numDeleted = 0;
        try {
            // A plain file or a missing path deletes nothing, and the given folder itself is
            // always kept.
            if(!folder.isDirectory()) {
                return 0;
            }
            String[] files;
            try {
                files = folder.list();
            } catch(SecurityException ignore) {
                files = null;
            }

            if(files != null) {
                // Only reported when the whole listing was processed
                int count = 0;
                for(String childPath : files) {
                    File f = new File(folder, childPath);
                    if(f.isDirectory()) {
                        // The subfolder is emptied first so that its own delete on the next line
                        // can succeed; the entries deleted inside it are added to the count.
                        count += deleteContents(f);
                    }
                    if(f.delete()) {
                        ++count;
                    }
                }
                numDeleted = count;
            }
        } catch(SecurityException ignore) {
        }
        return numDeleted;
    }

    public static void showErrorToast(ApiError apiError) {
        String message = apiError.getDisplayMessage();
        // Falls back to the generic unknown-error text when the display message is null or empty.
        if(TextUtils.isEmpty(message)) {
            message = getStringResource(R.string.general_unknown_error);
        }
        showToastMessage(message, Toast.LENGTH_LONG);
    }

    public static void closeQuietly(OutputStream outputStream) {
        if(outputStream != null) {
            try {
                // Flushes before closing so that buffered bytes get written; a null stream is
                // ignored.
                outputStream.flush();
                outputStream.close();
                // (and nothing to do in case of an error)
            } catch (IOException ignore) {}
        }
    }

    public static void showExceptionToast(Exception e) {
        showToastMessage(e.getLocalizedMessage(), Toast.LENGTH_LONG);
    }

    public static JsonObject parseJsonElement(JSONObject jsonObject) {
        // Converts an org.json object to a Gson JsonObject by serializing it to text and parsing
        // that text again.
        String str = jsonObject.toString();
        StringReader reader = new StringReader(str);
        JsonElement element;
        try {
            JsonReader jsonReader = new JsonReader(reader);
            element = JsonParser.parseReader(jsonReader);
            Objects.requireNonNull(element);
            // The parsed value must cover the whole text; any leftover token raises
            // JsonSyntaxException.
            if(!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
        } catch(MalformedJsonException e) {
            // Parser errors are mapped to Gson's unchecked exceptions, so callers need not handle
            // IOException.
            throw new JsonSyntaxException(e);
        } catch(IOException e) {
            throw new JsonIOException(e);
        } catch(NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
        // The input always serializes to a JSON object, so this conversion holds.
        return element.getAsJsonObject();
    }

    // Applies UI language settings from DashboardSettings to the given context
    public static void applyLocale(Context context, DashboardSettings dashboardSettings) {
        if(context != null && dashboardSettings != null && dashboardSettings.uiLanguage != null) {
            // An unknown code gives null, which leaves the configuration unchanged.
            Locale locale = getLocaleMap().get(dashboardSettings.uiLanguage.code);
            if(!context.getResources().getConfiguration().locale.equals(locale) && locale != null) {
                // The resources are updated only when the mapped locale differs from the current
                // one.
                Configuration config = new Configuration();
                config.setLocale(locale);
                context.getResources().updateConfiguration(config, null);
            }
        }
    }

    public static String capitalizeWords(String str) {
        if(str == null) {
            return "";
        }
        // Splits on spaces and appends the tokens with no separator, so "hello big world" gives
        // "HelloBigWorld"; StringTokenizer never returns empty tokens, so substring(0, 1) is safe.
        StringTokenizer st = new StringTokenizer(str, " ");

        StringBuilder sb = new StringBuilder();

        while(st.hasMoreTokens()) {
            String substr = st.nextToken();
            sb.append(substr.substring(0, 1).toUpperCase());
            sb.append(substr.substring(1));
        }

        return sb.toString();
    }

    public static int dpToPx(float dp) {
        ensureDensityScale();
        // Rounded to the nearest pixel: 16 dp at scale 2.625 is 42.0, returned as 42.
        return Math.round(dp * densityScale);
    }

    public static float dpToPxFloat(float dp) {
        ensureDensityScale();
        return dp * densityScale;
    }

    public static String formatDateTime(long timeInMillis) {
        // Shows date and time in the device's locale and its 12/24-hour setting.
        return DateUtils.formatDateTime(ApplicationState.instance, timeInMillis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }

    public static int getActionBarHeight() {
        TypedValue tv = new TypedValue();
        Activity activity = ApplicationState.getCurrentStartedRmActivity();
        int actionBarHeight = 0;

        // Needs a started activity; if its theme defines no actionBarSize, the height stays 0.
        if(activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    public static int getContentTopOffset() {
        FragmentActivity activity = ApplicationState.getCurrentStartedRmActivity();
        int topOffset;
        // An application activity uses its toolbar's laid-out height, and falls back to the
        // theme's action bar size when there is no toolbar or its height is still 0.
        if(activity instanceof ApplicationActivity) {
            topOffset = ((ApplicationActivity)activity).toolbar != null ?
                    ((ApplicationActivity)activity).toolbar.getHeight() : 0;
            if(topOffset == 0) {
                topOffset = getActionBarHeight();
            }
        } else {
            topOffset = getActionBarHeight();
        }
        // Content starts below both the action bar and the status bar.

        topOffset += getStatusBarHeight();
        return topOffset;
    }

    public static int getStatusBarHeight() {
        // When ApplicationState.appFlag is set, the status bar height is taken as 0 px.
        if(!ApplicationState.appFlag) {
            Resources res = ApplicationState.getCurrentStartedRmActivity().getResources();
            int result = 0;
            int resourceId =
                    res.getIdentifier("status_bar_height", "dimen", "android");
            if(resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            } else {
                result = (int) res.getDimension(R.dimen.statusbar_size);
            }
            return result;
        } else {
            return 0;
        }
    }

    public static String getTrimmedText(EditText editText) {
        return getText(editText, true /*trim*/);
    }

    public static int getColorFromRes(int resId) {
        // 0 is returned for id 0 or a dead activity; 0 is also fully transparent black, so callers
        // can't tell these cases from a real color.
        if(resId == 0) {
            return 0;
        }
        Activity activity = ApplicationState.getCurrentStartedRmActivity();
        if(ApplicationState.isActivityAlive(activity)) {
            return activity.getResources().getColor(resId,activity.getTheme());
        } else {
            return 0;
        }
    }

    public static String toHexColor(int color) {
        // Masking drops alpha, and padding gives six lowercase digits without '#': 0xFF0000FF
        // gives "0000ff".
        String hex = Integer.toHexString(color & 0xffffff);
        if(hex.length() < 6) {
            StringBuilder sb = new StringBuilder(hex);
            while(sb.length() < 6) {
                sb.insert(0, '0');
            }
            hex = sb.toString();
        }
        return hex;
    }

    public static int getCurrentActivityHeightDp() {
        return getActivityHeightDp(ApplicationState.getCurrentApplicationActivity());
    }

    /**
     * Returns the height of the given activity's root view in dp.
     */
    public static int getActivityHeightDp(ApplicationActivity activity) {
        DisplayMetrics dm = getDisplayMetrics2();
        // Pixel height divided by density, rounded up: 1000 px at density 2.75 is 363.6, so 364.
        // Before layout this is 0.
        return (int)Math.ceil(activity.findViewById(android.R.id.content).getHeight() / dm.density);
    }

    public static int getCurrentActivityWidthDp() {
        return getActivityWidthDp(ApplicationState.getCurrentApplicationActivity());
    }

    public static int getActivityWidthDp(ApplicationActivity activity) {
        DisplayMetrics dm = getDisplayMetrics2();
        return (int) Math.ceil(activity.findViewById(android.R.id.content).getWidth() / dm.density);
    }

    public static Display getDefaultDisplay() {
        WindowManager wm = (WindowManager)ApplicationState.instance.getSystemService(Context.WINDOW_SERVICE);
        // Null when the window service isn't available.
        return wm == null ? null : wm.getDefaultDisplay();
    }

    public static int getDimensionPixelSize(int resourceId) {
        // The dimension is truncated, not rounded: 10.7 px becomes 10.
        return (int)ApplicationState.instance.getResources().getDimension(resourceId);
    }

    public static DisplayMetrics getDisplayMetrics2() {
        // A new object on each call, filled with the real display size including system bars; it
        // stays unfilled when there is no display.
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getDefaultDisplay();
        if(display != null) {
            display.getRealMetrics(metrics);
        }
        return metrics;
    }

    public static Drawable getDrawableRes(int resId) {
        if(resId == 0) {
            return null;
        }
        Activity activity = ApplicationState.getCurrentStartedRmActivity();
        if(ApplicationState.isActivityAlive(activity)) {
            return activity.getResources().getDrawable(resId,activity.getTheme());
        } else {
            return null;
        }
    }

    /**
     * Copies the text straight into a new char array without creating a String; the caller owns
     * the array and may clear it.
     */
    public static char[] getTextChars(EditText textInput) {
        int len = textInput.length();
        char[] chars = new char[len];
        textInput.getText().getChars(0, len, chars, 0);
        return chars;
    }

    public static String getText(EditText textInput, boolean trim) {
        // A null field or null text gives an empty string.
        if(textInput == null) {
            return "";
        }
        Editable editable = textInput.getText();
        if(editable == null) {
            return "";
        }
        String text = editable.toString();
        if(trim) {
            text = text.trim();
        }
        return text;
    }

    public static String getExtensionForMimeType(String contentType) {
        MimeTypeMap mtmap = MimeTypeMap.getSingleton();
        // Known types get a dot prefix, so "application/pdf" gives ".pdf"; unknown text types get
        // ".html" or ".txt", and anything else gets ".bin".
        String extension = mtmap.getExtensionFromMimeType(contentType);
        if(extension != null) {
            extension = "." + extension;
        }
        String defaultExtension;
        if(extension == null) {
            if(contentType.toLowerCase(Locale.ROOT).startsWith("text/")) {
                if(contentType.equalsIgnoreCase("text/html")) {
                    defaultExtension = ".html";
                } else {
                    defaultExtension = ".txt";
                }
            } else {
                // Standard extension for binary data
                defaultExtension = ".bin";
            }
            extension = defaultExtension;
        }
        return extension;
    }

    public static boolean hasFlags(int flags, int check) {
        // True only when every bit of check is set in flags; a check of 0 is always true.
        return (flags & check) == check;
    }

    public static boolean fitsInMaxTexture(int width, int height) {
        // At 4 bytes per pixel, the 8294400-byte limit allows 2,073,600 pixels, and each side is
        // also capped at 4096. So 4096x500 fits (8,192,000 bytes) but 2000x1100 does not
        // (8,800,000).
        return width * height * 4 <= 8294400 &&
                width <= 4096 &&
                height <= 4096;
    }
}
