/*
 * Schema holder that pairs a SettingsSource message with an info string and an object array. The
 * constructor decodes a flags integer from the start of the string. isEmpty and size each read one
 * bit of those flags.
 */
package infor;

public final class EncodedMessageInfo implements SchemaHolder {
    public final SettingsSource message;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public EncodedMessageInfo(SettingsSource message, String info, Object[] objects) {
        this.message = message;
        this.info = info;
        this.objects = objects;
        int index = 1;
        char first;
        // If reading the first char throws ArrayIndexOutOfBoundsException, it is read again from a
        // fresh copy and then from a second copy. If that also fails, an IllegalStateException
        // reports the copy and its char count.
        try {
            first = info.charAt(0);
        } catch (ArrayIndexOutOfBoundsException e) {
            char[] chars = info.toCharArray();
            String copy = new String(chars);
            try {
                first = copy.charAt(0);
                info = copy;
            } catch (ArrayIndexOutOfBoundsException e1) {
                try {
                    char[] copiedChars = new char[copy.length()];
                    copy.getChars(0, copy.length(), copiedChars, 0);
                    copy = new String(copiedChars);
                    first = copy.charAt(0);
                    info = copy;
                } catch (ArrayIndexOutOfBoundsException e2) {
                    throw new IllegalStateException(String.format("Failed parsing '%s' with charArray.length of %d", copy,
                            Integer.valueOf(chars.length)), e2);
                }
            }
        }
        // Chars at or above 0xD800 carry 13 bits each; the first char below it ends the value
        if (first < 55296) {
            this.flags = first;
            return;
        }
        // Worked example: chars 0xE005 then 0x0003 give a value of 5 from the first char. The loop
        // stops at 3, so flags = 3 << 13 | 5 = 24581.
        int value = first & 8191;
        int shift = 13;
        char next;
        while (true) {
            int nextIndex = index + 1;
            next = info.charAt(index);
            if (next < 55296) {
                break;
            }
            // Each continuation char adds its low 13 bits at the next 13-bit position.
            value |= (next & 8191) << shift;
            shift += 13;
            index = nextIndex;
        }
        this.flags = next << shift | value;
    }

    @Override
    public final boolean isEmpty() {
        // True when the bit with value 2 is set, e.g. for flags 2 or 3.
        return (this.flags & 2) == 2;
    }

    @Override
    public final SettingsSource getSchema() {
        return this.message;
    }

    @Override
    public final int size() {
        // Returns 1 when the bit with value 1 is set and 2 otherwise, e.g. flags 3 gives 1 and
        // flags 2 gives 2.
        return (this.flags & 1) != 1 ? 2 : 1;
    }
}
