/*
 * Process-wide cache for saved sign-in data kept in a SharedPreferences file. getInstance creates
 * the single instance on first call under a static lock, from the application context.
 * getSavedAccount reads the default account id, reads the account record stored under a key built
 * from that id, and parses it. Every preferences read goes through getString, which holds the
 * per-instance lock.
 */
package infor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public class SignInCache {
    /**
     * Serializes creation and reading of the shared instance.
     */
    public static final Lock GLOBAL_LOCK = new ReentrantLock();
    @GuardedBy("sLk")
    public static SignInCache instance;
    @GuardedBy("mLk")
    public final SharedPreferences preferences;
    public final Lock lock = new ReentrantLock();

    public SignInCache(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    @RecentlyNonNull
    public static SignInCache getInstance(@RecentlyNonNull Context ctx) {
        Objects.requireNonNull(ctx, "null reference");
        Lock lock = GLOBAL_LOCK;
        lock.lock();
        try {
            if (instance == null) {
                // Built from the application context, not the caller's context. Later calls return
                // this instance whatever context they pass.
                instance = new SignInCache(ctx.getApplicationContext());
            }
            return instance;
        } finally {
            lock.unlock();
        }
    }

    @RecentlyNullable
    public GoogleSignInAccount getSavedAccount() {
        String string;
        String string2 = getString("defaultGoogleSignInAccount");
        GoogleSignInAccount account = null;
        // A missing or empty default id returns null without a second read.
        if (!TextUtils.isEmpty(string2)) {
            int length = String.valueOf(string2).length();
            // For id "abc" the key is "googleSignInAccount:abc"; the 20 extra characters only size
            // the builder.
            string = this.getString(new StringBuilder(length + 20).append("googleSignInAccount").append(":").append(string2).toString());
            if (string != null) {
                try {
                    // A record that fails JSON parsing is ignored and the method returns null.
                    account = GoogleSignInAccount.zab(string);
                } catch (JSONException unused) {
                }
            }
        }
        return account;
    }

    @RecentlyNullable
    public final String getString(@RecentlyNonNull String key) {
        this.lock.lock();
        try {
            // Missing keys yield null.
            return this.preferences.getString(key, null);
        } finally {
            this.lock.unlock();
        }
    }
}
