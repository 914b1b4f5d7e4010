/*
 * Encrypts and decrypts strings, files and streams with an AES key kept as an AccountManager
 * account password. getOrCreateKey finds the account named "Dashboards offline preferences" and
 * creates a 128-bit key on first use. createCipherFromIv builds a CBC cipher from that key and a
 * 16-byte IV. Each encrypted payload made here starts with a random IV, hex-encoded for strings
 * and written raw before the ciphertext for streams, and the matching read paths take it back from
 * the same place. Cipher setup and decryption failures are mostly returned as null rather than
 * thrown.
 */
package com.branerix.dashboards.security;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.util.Base64;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionUtils {
    /**
     * A constant's name is joined with an email to form the key under which getPreferenceCipher
     * looks up a stored IV.
     */
    public enum ExportType {
        PDF, IMAGE, APP_COLLECTION
    }

    /**
     * Each byte becomes two uppercase hex digits, e.g. {0x0A, 0xFF} gives "0AFF"; masking with
     * 0xff keeps a byte such as -1 from printing as ffffffff.
     */
    public static String toHex(final byte... bytes) {
        StringBuilder result = new StringBuilder(bytes.length * 2);

        for (final byte b : bytes) {
            int digite = b & 0xff;

            // Pads single-digit values so every byte takes exactly two characters, which
            // hexToBytes relies on when it splits the string.
            if (digite < 16)
                result.append('0');

            result.append(Integer.toHexString(digite));
        }

        return result.toString().toUpperCase();
    }

    @Deprecated
    public static Cipher getPreferenceCipher(int decryptMode, ExportType exportType, String email) {
        Cipher result = null;
        byte[] key = getOrCreateKey("Dashboards offline preferences");
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");

        if (decryptMode == Cipher.ENCRYPT_MODE) {
            throw new IllegalArgumentException("Using this method for encryption is deprecated.");
        } else if (decryptMode == Cipher.DECRYPT_MODE) {
            SharedPreferences sharedPreferences = ApplicationState.instance.getSharedPreferences("encryption_preferences", Context.MODE_PRIVATE);
            String ivKey = exportType.toString() + "." + email;
            String ivString = sharedPreferences.getString(ivKey, null);
            IvParameterSpec ivParameterSpec = null;

            if (ivString != null) {
                byte[] ivPayload = Base64.decode(ivString, Base64.DEFAULT);
                // Only the first 16 decoded bytes are used, and copyOf zero-pads a shorter value
                // up to 16.
                ivParameterSpec = new IvParameterSpec(Arrays.copyOf(ivPayload, 16));
            }

            result = initCipher(decryptMode, secretKeySpec, ivParameterSpec);
        } else {
            throw new IllegalStateException("Must use Cipher.DECRYPT_MODE.");
        }

        return result;
    }

    @SuppressLint("GetInstance")
    public static Cipher initCipher(int decryptMode, SecretKeySpec secretKeySpec, IvParameterSpec ivParameterSpec) {
        try {
            Cipher cipher;

            if (ivParameterSpec != null) {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(decryptMode, secretKeySpec, ivParameterSpec);
            } else {
                cipher = Cipher.getInstance("AES");
                cipher.init(decryptMode, secretKeySpec);
            }

            return cipher;
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException e) {
            // Do nothing.
        }

        return null;
    }

    /**
     * The IV must be 16 bytes for AES-CBC; any other length makes init throw
     * InvalidAlgorithmParameterException, which initCipher turns into null.
     */
    public static Cipher createCipherFromIv(int mode, byte[] iv) {
        byte[] key = getOrCreateKey("Dashboards offline preferences");
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

        return initCipher(mode, secretKeySpec, ivParameterSpec);
    }

    /**
     * Expects the layout from encryptToHex: 32 hex characters of IV, then the ciphertext. Bad
     * padding or block size returns null, while a payload shorter than 16 bytes makes arraycopy
     * throw.
     */
    public static synchronized String decryptToString(String input) {
        String result = null;

        try {
            byte[] payload = hexToBytes(input);
            byte[] iv = new byte[16];

            System.arraycopy(payload, 0, iv, 0, 16);

            Cipher cipher = createCipherFromIv(Cipher.DECRYPT_MODE, iv);

            // Starting at offset 16 skips the IV prefix so only the ciphertext is decrypted.
            byte[] decrypted = cipher.doFinal(payload, 16, payload.length - 16);

            // Decodes with the platform default charset, matching input.getBytes() in
            // encryptToHex.
            result = new String(decrypted);
        } catch (BadPaddingException | IllegalBlockSizeException e) {
            // Do nothing and just return null.
        }

        return result;
    }

    @Deprecated
    public static synchronized String decryptWithCipher(String input, Cipher cipher) {
        String result = null;

        try {
            byte[] decrypted = cipher.doFinal(hexToBytes(input));

            result = new String(decrypted);
        } catch (Exception e) {
            // Do nothing and just return null.
        }

        return result;
    }

    /**
     * Output layout is 16 random IV bytes followed by the ciphertext, all as uppercase hex. For a
     * 5-byte input, PKCS5 padding gives 16 bytes of ciphertext, so the buffer is 32 bytes and the
     * string 64 characters.
     */
    public static synchronized String encryptToHex(String input) {
        SecureRandom sr = new SecureRandom();
        byte[] iv = new byte[16];

        sr.nextBytes(iv);

        Cipher cipher = createCipherFromIv(Cipher.ENCRYPT_MODE, iv);

        byte[] inputBytes = input.getBytes();
        byte[] result = new byte[cipher.getOutputSize(inputBytes.length) + 16];

        System.arraycopy(iv, 0, result, 0, 16);

        boolean done = false;

        // On ShortBufferException the buffer grows by 1000 bytes and the IV is copied in again,
        // because the new array starts empty. Padding or block-size errors leave the loop with
        // done still false, so null is returned.
        while (!done) {
            try {
                cipher.doFinal(inputBytes, 0, inputBytes.length, result, 16);

                done = true;
            } catch (BadPaddingException | IllegalBlockSizeException e) {
                break;
            } catch (ShortBufferException e) {
                // Expand the buffer and try again.
                result = new byte[result.length + 1000];
                System.arraycopy(iv, 0, result, 0, 16);
            }
        }

        return done ? toHex(result) : null;
    }

    /**
     * Returns the password of the first account of the app's account type whose name equals the
     * email, or null if none matches. StrictMode disk reads are allowed only around getPassword,
     * and the previous thread policy is then restored.
     */
    public static synchronized String getAccountPassword(String email) {
        final Context applicationContext = ApplicationState.instance;
        AccountManager am = AccountManager.get(applicationContext);
        String encryptionKey = null;

        for (Account account : am.getAccountsByType(applicationContext.getString(R.string.account_type))) {
            if (account.name.equals(email)) {
                StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();

                encryptionKey = am.getPassword(account);

                StrictMode.setThreadPolicy(threadPolicy);
                break;
            }
        }

        return encryptionKey;
    }

    /**
     * Gets the encryption key stored in the AccountManager under the given account name, creating
     * and storing a new AES key if none exists yet.
     *
     * @param key A key for the AccountManager through which the key for the encryption of the
     *            content can be retrieved.
     * @return the raw key bytes
     */
    public static synchronized byte[] getOrCreateKey(String key) {
        // The stored password holds the key Base64-encoded. When no account exists, a fresh key is
        // generated and saved under the same name, so later calls return the same bytes.
        String hexKey = getAccountPassword(key);
        byte[] result;

        if (hexKey == null) {
            try {
                SecureRandom sr = new SecureRandom();
                KeyGenerator kgen = KeyGenerator.getInstance("AES");

                // 128 bits yields a 16-byte AES key.
                kgen.init(128, sr);

                result = kgen.generateKey().getEncoded();
            } catch (NoSuchAlgorithmException e) {
                result = null;
            }

            storeAccountPassword(key, Base64.encodeToString(result, Base64.DEFAULT));
        } else {
            result = Base64.decode(hexKey, Base64.DEFAULT);
        }

        return result;
    }

    /**
     * Reads two hex characters per byte, e.g. "0AFF" gives {10, -1}. An odd trailing character is
     * ignored, and a non-hex pair throws NumberFormatException.
     */
    public static byte[] hexToBytes(String input) {
        int len = input.length() / 2;
        byte[] output = new byte[len];

        for (int n = 0; n < len; n++) {
            output[n] = (byte) Integer.parseInt(input.substring(n * 2, n * 2 + 2), 16);
        }

        return output;
    }

    /**
     * A file that cannot be opened raises an IOException, which is rethrown unchecked through
     * sneakyThrow.
     */
    public static CipherOutputStream openEncryptedOutput(File outputFile) {
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outputFile));
            return wrapEncryptedOutput(bos);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public static CipherOutputStream wrapEncryptedOutput(OutputStream parentStream) {
        try {
            SecureRandom sr = new SecureRandom();
            byte[] iv = new byte[16];

            sr.nextBytes(iv);
            // The IV is written unencrypted ahead of the ciphertext so openEncryptedInput can read
            // it back before decrypting.
            parentStream.write(iv);

            Cipher cipher = createCipherFromIv(Cipher.ENCRYPT_MODE, iv);

            return new CipherOutputStream(parentStream, cipher);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reads the 16 leading bytes as the IV, looping because one read may return fewer bytes. The
     * cipher stream then decrypts the rest of the same buffered stream.
     */
    public static CipherInputStream openEncryptedInput(File inputFile) {
        try {
            FileInputStream fileInputStream = new FileInputStream(inputFile);
            BufferedInputStream bis = new BufferedInputStream(fileInputStream);
            byte[] iv = new byte[16];
            int lengthToRead = 16;
            int bytesRead = 0;

            while (bytesRead < lengthToRead) {
                int readResult;

                try {
                    readResult = bis.read(iv, bytesRead, lengthToRead - bytesRead);

                    // End of file or a read error stops the loop early, leaving the unread IV
                    // bytes as zero.
                    if (readResult != -1) {
                        bytesRead += readResult;
                    } else {
                        break;
                    }
                } catch (IOException e) {
                    break;
                }
            }

            Cipher cipher = createCipherFromIv(Cipher.DECRYPT_MODE, iv);

            return new CipherInputStream(bis, cipher);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Adds an account of the app's account type with the given name and password;
     * addAccountExplicitly returns false and changes nothing if that account already exists.
     */
    public static synchronized void storeAccountPassword(String email, String password) {
        Context applicationContext = ApplicationState.instance;
        AccountManager am = AccountManager.get(applicationContext);
        Account account = new Account(email, applicationContext.getString(R.string.account_type));

        am.addAccountExplicitly(account, password, null);
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
