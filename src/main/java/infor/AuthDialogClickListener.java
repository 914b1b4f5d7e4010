/*
 * Handles the confirm click of a login dialog. It stores the typed username and password in the
 * SessionAuthenticator's credentials under a key, closes the dialog and releases a semaphore, so a
 * thread waiting on that semaphore can continue with the new credentials.
 */
package infor;

import android.content.DialogInterface;
import android.widget.EditText;

import java.net.PasswordAuthentication;
import java.util.Objects;
import java.util.concurrent.Semaphore;

public final class AuthDialogClickListener implements DialogInterface.OnClickListener {
    public AuthDialogClickListener(SessionAuthenticator cache, EditText passwordField, String key, EditText userField, Semaphore done) {
        this.cache = cache;
        this.passwordField = passwordField;
        this.key = key;
        this.userField = userField;
        this.done = done;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        SessionAuthenticator cache = this.cache;
        EditText passwordField = this.passwordField;
        String key = this.key;
        EditText userField = this.userField;
        Semaphore done = this.done;
        Objects.requireNonNull(cache);
        // The password is copied straight from the field's text into a char array, which
        // PasswordAuthentication takes, without building a String first.
        char[] password = new char[passwordField.length()];
        passwordField.getText().getChars(0, passwordField.length(), password, 0);
        cache.credentials.put(key, new PasswordAuthentication(userField.getText().toString(), password));
        dialog.dismiss();
        // Release comes after the put, so a thread that acquires the semaphore sees the stored
        // credentials.
        done.release();
    }

    public final SessionAuthenticator cache;
    public final EditText passwordField;
    public final String key;
    public final EditText userField;
    public final Semaphore done;
}
