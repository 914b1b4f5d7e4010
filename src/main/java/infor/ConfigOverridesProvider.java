/*
 * Supplies two kinds of local configuration. The overrides path reads a flag overrides file, only
 * on debug-signed engineering builds, into a map of flag maps keyed by package. The settings path
 * finds or creates a Crashlytics folder under the app's files directory and parses a JSON settings
 * file from it. The provider keeps only the context, which every method reads.
 */
package infor;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;
import javax.inject.Provider;

public class ConfigOverridesProvider implements Provider {

    public final Context context;

    /**
     * Each branch stores the context the same way, so the id never changes how the provider
     * behaves.
     */
    public ConfigOverridesProvider(Context context, int id){
        super();
        if (id != 1) {
            if (id != 2) {
                this.context = context;
                return;
            }
            this.context = context;
            return;
        }
        this.context = context;
    }

    /**
     * Reads flag overrides from the hermetic overrides file on debug builds.
     */
    @Override
    public Object getOverrides() {
        Context context1 = this.context;
        String type = Build.TYPE;
        String tags = Build.TAGS;

        OptionalValue result;

        // Overrides are read only when the build type is eng or userdebug and the tags hold
        // dev-keys or test-keys; a user build, or release-keys, yields an absent value.
        if (!type.equals("eng") && !type.equals("userdebug")
                || !tags.contains("dev-keys") && !tags.contains("test-keys")) {
            result = AbsentValue.INSTANCE;
        } else {
            // The overrides folder is resolved in device-protected storage.
            if (!context1.isDeviceProtectedStorage()) {
                context1 = context1.createDeviceProtectedStorageContext();
            }
            // Disk reads and writes are allowed on this thread only while the file is located; the
            // finally block restores the old policy, including on the early return inside.
            StrictMode.ThreadPolicy localStrictPolicy = StrictMode.allowThreadDiskReads();

            OptionalValue overridesFile;
            try {
                StrictMode.allowThreadDiskWrites();

                File file;
                try {
                    // If the folder cannot be obtained, the whole lookup yields an absent value
                    // rather than failing.
                    file = new File(context1.getDir("phenotype_hermetic", 0), "overrides.txt");
                } catch (RuntimeException e) {
                    return AbsentValue.INSTANCE;
                }

                if (file.exists()) {
                    overridesFile = new PresentValue<>(file);
                } else {
                    overridesFile = AbsentValue.INSTANCE;
                }
            } finally {
                StrictMode.setThreadPolicy(localStrictPolicy);
            }

            if (overridesFile.isPresent()) {
                File file = (File) overridesFile.get();

                NestedSettings settings;
                try {
                    BufferedReader reader = new BufferedReader
                                    (new InputStreamReader(new FileInputStream(file)));
                    try {
                        HashMap<String, Map<String, String>> flags = new HashMap<>();

                        // decoded values by their raw form
                        HashMap<String, String> decodedValues = new HashMap<>();

                        String line;
                        while ((line = reader.readLine()) != null) {
                            // The limit of 3 keeps spaces inside the value, so "pkg flag a b"
                            // splits into pkg, flag and "a b".
                            String[] values = line.split(" ", 3);

                            // Lines that do not split into three parts, blank lines included, are
                            // skipped.
                            if (values.length != 3) {
                                if (line.length() != 0) {
                                    "Invalid: ".concat(line);
                                }
                                continue;
                            }
                            String pkg = new String(values[0]);
                            String flagName = Uri.decode(new String(values[1]));
                            // Decoded values are cached by their raw text so repeated values are
                            // decoded once.
                            String value = decodedValues.get(values[2]);
                            if (value == null) {
                                String rawValue = new String(values[2]);
                                value = Uri.decode(rawValue);
                                // A value is cached only when its decoded form is under 1024
                                // characters or decoding returned the raw string itself.
                                if (value.length() < 1024 || value == rawValue) {
                                    decodedValues.put(rawValue, value);
                                }
                            }

                            // A package's flag map is created the first time it appears; a
                            // repeated flag name overwrites the earlier value.
                            if (!flags.containsKey(pkg)) {
                                flags.put(pkg, new HashMap<>());
                            }

                            flags.get(pkg).put(flagName, value);
                        }

                        String.valueOf(file);
                        settings = new NestedSettings(flags);
                    } catch (Throwable e) {
                        try {
                            reader.close();
                        } catch (Throwable e1) {
                            ThrowableCompat.INSTANCE.addSuppressed(e, e1);
                        }
                        throw e;
                    }
                    reader.close();
                } catch (IOException e) {
                    // Read errors surface unchecked, so callers of this method get a
                    // RuntimeException, not an absent value.
                    throw new RuntimeException(e);
                }

                result = new PresentValue<>(settings);
            } else {
                result = AbsentValue.INSTANCE;
            }
        }

        return result;
    }


    /**
     * Returns the folder when it already exists or can be created, otherwise null.
     */
    public File getCrashlyticsDir() {
        File dir = null;
        File file = new File(context.getFilesDir(), ".com.google.firebase.crashlytics");
        if (file.exists() || file.mkdirs()) {
            dir = file;
        }
        return dir;
    }

    public File getSettingsFile() {
        // Builds a second provider over the same context; since the id has no effect, this
        // resolves the same folder as this provider.
        return new File(new ConfigOverridesProvider(this.context, 1).getCrashlyticsDir(),
                        "com.crashlytics.settings.json");
    }

    /**
     * Returns the parsed settings, or null when the file is missing or cannot be read or parsed.
     */
    public JSONObject loadSettingsJson() {
        Log.isLoggable("FirebaseCrashlytics", 3);
        JSONObject settingsJson = null;
        FileInputStream fileInputStream = null;

        try {
            File settingsFile = this.getSettingsFile();
            if (settingsFile.exists()) {
                fileInputStream = new FileInputStream(settingsFile);
                // The \A delimiter makes the first token the whole file; an empty file gives "",
                // which the JSON parser rejects, so the result stays null.
                Scanner s = new Scanner(fileInputStream).useDelimiter("\\A");
                String value = s.hasNext() ? s.next() : "";
                settingsJson = new JSONObject(value);
            } else {
                Log.isLoggable("FirebaseCrashlytics", 3);
            }
        } catch (Exception e) {
            // unreadable settings are treated as missing
        } finally {
            // The stream is closed in every path, and a failure while closing is ignored.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                    ;
                }
            }
        }

        return settingsJson;
    }
}
