package infor;

/**
 * Keys of the PIN keypad in grid order: the nine digits, zero, then the back (delete) key.
 */
public enum KeypadKey {
    One('1'), Two('2'), Three('3'), Four('4'), Five('5'), Six('6'), Seven('7'), Eight('8'), Nine('9'),
    Zero('0'),
    Back('\u232b');

    /** The digit typed, or for Back the symbol shown. */
    public final char symbol;

    KeypadKey(char symbol) {
        this.symbol = symbol;
    }
}
