package infor;

/**
 * Builder for ValueProto messages that adds to or clears its values and ids lists and sets entries
 * by index. Each mutator first checks isBuilt; when it is set, the mutator calls copyOnWrite() and
 * resets the flag, so the copy step runs at most once between builds. Each one then calls a static
 * ValueProto method on instance and returns this for chaining.
 */
public final class ValueListBuilder extends ProtoBuilder<ValueProto, ValueListBuilder> {
    public ValueListBuilder() {
        super(ValueProto.defaultInstance());
    }


    public final ValueListBuilder addAllValues(Iterable<? extends Long> values) {
        // Checked first, so the copy runs once after a build and not on every call.
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        ValueProto.addAllValues(this.instance, values);
        return this;
    }

    public final ValueListBuilder clearValues() {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        ValueProto.clearValues(this.instance);
        return this;
    }

    public final ValueListBuilder addAllIds(Iterable<? extends Long> ids) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        ValueProto.addAllIds(this.instance, ids);
        return this;
    }

    public final ValueListBuilder clearIds() {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        ValueProto.clearIds(this.instance);
        return this;
    }

    public final ValueListBuilder setValueAt(int index) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        ValueProto.setValueAt(this.instance, index);
        return this;
    }

    public final ValueListBuilder setCountAt(int count) {
        if (this.isBuilt) {
            this.copyOnWrite();
            this.isBuilt = false;
        }

        ValueProto.setCountAt(this.instance, count);
        return this;
    }

    /**
     * Delegates to the no-argument constructor; the token is not kept.
     */
    public ValueListBuilder(BuilderToken constructor) {
        this();
    }
}
