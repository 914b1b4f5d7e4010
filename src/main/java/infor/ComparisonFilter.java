/*
 * A lite message that holds a comparison type, a case-sensitivity flag, left and right operands
 * and a description, with bitField0 recording which of them were set. The getters return the
 * stored values, and each has method tests one bit. dynamicMethod answers ProtoMessage's
 * per-operation requests. The single default instance is built and registered in the static block.
 */
package infor;

public final class ComparisonFilter
        extends ProtoMessage<ComparisonFilter, ConfigBuilder>
        implements MessageLiteOrBuilder {
    private static final ComparisonFilter DEFAULT_INSTANCE;
    /**
     * Presence bits: 0x1 comparison type, 0x2 left operand, 0x4 right operand, 0x8 case-sensitive,
     * 0x10 description.
     */
    private int bitField0;
    /**
     * Raw enum number; getComparisonType converts it.
     */
    private int comparisonType;
    private boolean caseSensitive;
    private String leftOperand = "";
    private String rightOperand = "";
    private String description = "";


    public static ComparisonFilter defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ComparisonFilter getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ComparisonType getComparisonType() {
        // forNumber yields null for a number with no matching constant, so that case maps to
        // UNKNOWN_COMPARISON_TYPE and never to null.
        ComparisonType result = ComparisonType.forNumber(this.comparisonType);
        if (result == null) {
            result = ComparisonType.UNKNOWN_COMPARISON_TYPE;
        }

        return result;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getLeftOperand() {
        return this.leftOperand;
    }

    public final String getRightOperand() {
        return this.rightOperand;
    }

    public final boolean hasComparisonType() {
        return (this.bitField0 & 0x00000001) != 0;
    }

    public final boolean hasDescription() {
        return (this.bitField0 & 0x00000010) != 0;
    }

    public final boolean hasLeftOperand() {
        return (this.bitField0 & 0x00000002) != 0;
    }

    public final boolean hasRightOperand() {
        return (this.bitField0 & 0x00000004) != 0;
    }

    public final boolean isCaseSensitive() {
        return this.caseSensitive;
    }

    public final boolean hasCaseSensitiveSet() {
        return (this.bitField0 & 0x00000008) != 0;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // The code is shifted down by one: 1 reports initialized (byte 1), 3 the message info, 4 a
        // new instance, 5 a new builder and 6 the default instance. Other codes, including 2,
        // return null.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = {
                        "",
                        "",
                        ValidIdPredicate.INSTANCE,
                        "",
                        "",
                        "",
                        ""
                };
                String info = "";
                ComparisonFilter instance = DEFAULT_INSTANCE;
                return new EncodedMessageInfo(instance, info, objects);
            }
            case 3: {
                ComparisonFilter result = new ComparisonFilter();
                return result;
            }
            case 4: {
                ConfigBuilder result = new ConfigBuilder(0);
                return result;
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }

        return null;
    }

    static {
        ComparisonFilter instance = new ComparisonFilter();
        DEFAULT_INSTANCE = instance;
        // Registering lets ProtoMessage look up the default instance by class.
        ProtoMessage.registerDefaultInstance(ComparisonFilter.class, instance);
    }
}
