/*
 * Renames preference keys in place inside two JSON objects, moving them from an old key collection
 * to a new one. In the repository object, each key that matches the old collection's pattern is
 * split on the key delimiter and re-keyed by its second token. In the application object, each
 * matching key is split into tenant, user id and server and then rebuilt with buildPreferenceKey.
 * Matching keys are gathered first and moved afterwards, and ApplicationCollection.save runs once
 * at the end only if some entry moved.
 */
package infor;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Scanner;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class PreferencesMigrator {

    // Moves entries whose keys belong to the old key collection under keys built for the new one
    public final void migratePreferences(JSONObject repositoryPreferences, JSONObject applicationPreferences, String oldKeyCollection, String newKeyCollection) {
        // A null JSON object throws here; the two collection names are not checked.
        Intrinsics.checkNotNullParameter(repositoryPreferences, "repositoryPreferences");
        Intrinsics.checkNotNullParameter(applicationPreferences, "applicationPreferences");
        boolean editDetected = false;
        Pattern repositoryPattern = ApplicationCollection.INSTANCE.buildRepositoryPattern(oldKeyCollection, null);
        Iterator<String> keyIterator = repositoryPreferences.keys();
        // Keys are collected before any put or remove so that the object is not changed while its
        // key iterator is in use.
        LinkedList<String> list = new LinkedList<>();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            if (repositoryPattern.matcher(key).matches()) {
                Intrinsics.checkNotNullExpressionValue(key, "key");
                list.add(key);
            }
        }

        if (!list.isEmpty()) {
            for (String key : list) {
                Scanner scanner = new Scanner(key).useDelimiter(ApplicationCollection.KEY_DELIMITER_PATTERN);
                String server = null;

                // The first token is discarded and the second becomes the server; for example, a
                // key with tokens A and S is moved to concatKeys(newKeyCollection, "S"). A key
                // with fewer than two tokens stays where it is.
                if (scanner.hasNext()) {
                    scanner.next();
                }

                if (scanner.hasNext()) {
                    server = scanner.next();
                }

                if (server != null) {
                    try {
                        // The old entry is removed and its value is stored under the new key in
                        // the same statement; a JSONException is swallowed, and editDetected is
                        // then not set for that key.
                        repositoryPreferences.put(ApplicationCollection.INSTANCE.concatKeys(newKeyCollection, server), repositoryPreferences.remove(key));
                        editDetected = true;
                    } catch (JSONException ex) {
                    }
                }
            }
        }

        // The second pass uses the four-part match pattern, with null for the tenant, user and
        // server parts.
        Pattern applicationPattern = ApplicationCollection.INSTANCE.buildMatchPattern(oldKeyCollection, null, null, null);
        Iterator<String> applicationKeyIterator = applicationPreferences.keys();
        list = new LinkedList<>();

        while (applicationKeyIterator.hasNext()) {
            String key = applicationKeyIterator.next();
            if (applicationPattern.matcher(key).matches()) {
                Intrinsics.checkNotNullExpressionValue(key, "key");
                list.add(key);
            }
        }

        if (!list.isEmpty()) {
            for (String key : list) {
                Scanner scanner = new Scanner(key).useDelimiter(ApplicationCollection.KEY_DELIMITER_PATTERN);
                String tenant = null;
                String userId = null;
                String server = null;
                // Tokens are read in order: the first is discarded, then come tenant, user id and
                // server. A key with fewer than four tokens is left unchanged.
                if (scanner.hasNext()) {
                    scanner.next();
                }

                if (scanner.hasNext()) {
                    tenant = scanner.next();
                }

                if (scanner.hasNext()) {
                    userId = scanner.next();
                }

                if (scanner.hasNext()) {
                    server = scanner.next();
                }

                if (tenant != null && userId != null && server != null) {
                    try {
                        applicationPreferences.put(ApplicationCollection.INSTANCE.buildPreferenceKey(newKeyCollection, tenant, userId, server), applicationPreferences.remove(key));
                        editDetected = true;
                    } catch (JSONException ex) {
                    }
                }
            }
        }

        // If nothing was moved, save is skipped.
        if (editDetected) {
            ApplicationCollection.INSTANCE.save();
        }
    }
}
