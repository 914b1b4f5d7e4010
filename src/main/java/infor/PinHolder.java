package infor;

import java.util.Arrays;

/**
 * Digits of a PIN being typed. Old arrays are overwritten before they are dropped, so a PIN does
 * not linger in memory after clear().
 */
public final class PinHolder {
    public char[] digits = new char[0];

    public void add(char digit) {
        char[] next = Arrays.copyOf(digits, digits.length + 1);
        next[digits.length] = digit;
        clear();
        digits = next;
    }

    public void removeLast() {
        if (digits.length > 0) {
            char[] next = Arrays.copyOf(digits, digits.length - 1);
            clear();
            digits = next;
        }
    }

    public void set(char[] pin) {
        clear();
        digits = Arrays.copyOf(pin, pin.length);
    }

    public char[] toArray() {
        return Arrays.copyOf(digits, digits.length);
    }

    public void clear() {
        Arrays.fill(digits, '\0');
        digits = new char[0];
    }
}
