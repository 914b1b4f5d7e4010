/*
 * Converts a setting value according to the constructor used. The Long-default constructor sets
 * mode 0, which parses strings into Long. The String-default constructor sets mode 1, which
 * returns values unchanged.
 */
package infor;

public final class LongValueAdapter extends ContentStats {
    public final int mode;

    public LongValueAdapter(FlagFactory flagFactory, String str, Long l) {
        super(flagFactory, str, l);
        this.mode = 0;
    }

    @Override
    public final Object convert(Object obj) {
        switch (this.mode) {
            case 0:
                try {
                    // "42" gives 42L. "12a" or null throws NumberFormatException, which calls
                    // reportInvalidValue and yields null. A non-String argument fails the cast.
                    return Long.valueOf(Long.parseLong((String) obj));
                } catch (NumberFormatException unused) {
                    reportInvalidValue();
                    return null;
                }
            default:
                return obj;
        }
    }

    public LongValueAdapter(FlagFactory flagFactory, String str, String str2) {
        super(flagFactory, str, str2);
        this.mode = 1;
    }
}
