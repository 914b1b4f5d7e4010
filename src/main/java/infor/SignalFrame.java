/*
 * Immutable value holding a signal's name, code and address, with equality, hashing and text form
 * built from those three values. Equality accepts any Signal implementation and compares through
 * its getters.
 */
package infor;

public final class SignalFrame extends CrashlyticsReport.Session.Event.Application.Execution.Signal {
    public final long offset;
    public final String file;
    public final String symbol;

    /**
     * The symbol field holds the name, file holds the code and offset holds the address.
     */
    public SignalFrame(String name, String code, long address, SignalFrameBuilder builder) {
        this.symbol = name;
        this.file = code;
        this.offset = address;
    }

    public long getAddress() {
        return this.offset;
    }

    public String getCode() {
        return this.file;
    }

    public String getName() {
        return this.symbol;
    }

    /**
     * Name and code must be non-null, because equals and hashCode dereference both.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof CrashlyticsReport.Session.Event.Application.Execution.Signal)) {
            return false;
        } else {
            CrashlyticsReport.Session.Event.Application.Execution.Signal signal = (CrashlyticsReport.Session.Event.Application.Execution.Signal)other;
            return this.symbol.equals(signal.getName())
                    && this.file.equals(signal.getCode())
                    && this.offset == signal.getAddress();
        }
    }

    public int hashCode() {
        int nameHash = this.symbol.hashCode();
        int codeHash = this.file.hashCode();
        long address = this.offset;
        // Folds the 64-bit address into an int by XORing its high and low halves, then mixes the
        // three parts with the multiplier 1000003.
        return ((nameHash ^ 1000003) * 1000003 ^ codeHash) * 1000003 ^ (int)(address ^ address >>> 32);
    }

    /**
     * For example, name a, code b and address 16 give "Signal{name=a, code=b, address=16}".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Signal{name=");
        builder.append(this.symbol);
        builder.append(", code=");
        builder.append(this.file);
        builder.append(", address=");
        builder.append(this.offset);
        builder.append("}");
        return builder.toString();
    }
}
