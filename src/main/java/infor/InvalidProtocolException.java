/*
 * An IOException raised while reading a protocol message. Its static factories return new
 * instances with fixed messages for four cases: truncated input, a negative embedded size, a
 * general parse failure and invalid UTF-8. The factories don't throw; callers must throw what they
 * return.
 */
package infor;

import java.io.IOException;

public class InvalidProtocolException extends IOException {
    public static final int defaultValue = 0;

    public InvalidProtocolException(String description) {
        super(description);
    }

    public static InvalidProtocolException truncatedInput() {
        return new InvalidProtocolException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }

    public static InvalidProtocolException negativeSize() {
        return new InvalidProtocolException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    public static InvalidProtocolException parseFailure() {
        return new InvalidProtocolException("Failed to parse the message.");
    }

    public static InvalidProtocolException invalidUtf8() {
        return new InvalidProtocolException("Protocol message had invalid UTF-8.");
    }
}
