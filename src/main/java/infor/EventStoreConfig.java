/*
 * An immutable value object for event store limits: storage size, load batch size, critical
 * section timeout, clean-up age and per-row blob size. Each getter returns its constructor
 * argument unchanged. equals compares all five values through the AbstractEventStoreConfig
 * getters, so any implementation holding the same values is equal. hashCode folds the same five
 * fields in declaration order.
 */
package infor;

public final class EventStoreConfig extends AbstractEventStoreConfig {
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    /**
     * No range checks are made; values are stored exactly as given, including zero or negative
     * ones.
     */
    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public int getCriticalSectionEnterTimeoutMs() {
        return this.criticalSectionEnterTimeoutMs;
    }

    @Override
    public long getEventCleanUpAge() {
        return this.eventCleanUpAge;
    }

    @Override
    public int getLoadBatchSize() {
        return this.loadBatchSize;
    }

    @Override
    public int getMaxBlobByteSizePerRow() {
        return this.maxBlobByteSizePerRow;
    }

    @Override
    public long getMaxStorageSizeInBytes() {
        return this.maxStorageSizeInBytes;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Comparison uses the other object's getters rather than its fields, so the other object
        // may be any AbstractEventStoreConfig subclass.
        if (obj instanceof AbstractEventStoreConfig) {
            AbstractEventStoreConfig eventStoreConfig = (AbstractEventStoreConfig) obj;
            if (!(this.maxStorageSizeInBytes == eventStoreConfig.getMaxStorageSizeInBytes() && this.loadBatchSize == eventStoreConfig.getLoadBatchSize() && this.criticalSectionEnterTimeoutMs == eventStoreConfig.getCriticalSectionEnterTimeoutMs() && this.eventCleanUpAge == eventStoreConfig.getEventCleanUpAge() && this.maxBlobByteSizePerRow == eventStoreConfig.getMaxBlobByteSizePerRow())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long value = this.maxStorageSizeInBytes;
        int hash = 1000003;
        // A long is folded into an int by XORing its high and low 32 bits. For example,
        // 0x100000002 becomes 1 ^ 2 = 3, which is then XORed with 1000003 and multiplied by it.
        int first = (((int) ((value >>> 32) ^ value)) ^ 1000003) * 1000003;
        int batchSize = this.loadBatchSize;
        // Each further field is XORed into the running hash, which is then multiplied by 1000003,
        // so the order of the fields changes the result.
        hash = (((first ^ batchSize) * hash) ^ this.criticalSectionEnterTimeoutMs) * hash;
        value = this.eventCleanUpAge;
        // eventCleanUpAge is folded the same way as the storage size. The last field is XORed in
        // without a final multiply.
        return ((hash ^ ((int) (value ^ (value >>> 32)))) * 1000003) ^ this.maxBlobByteSizePerRow;
    }

    @Override
    public String toString() {
        return StringFormatter2.format(StringBuilders.create("EventStoreConfig{maxStorageSizeInBytes=").append(this.maxStorageSizeInBytes).append(", loadBatchSize=").append(this.loadBatchSize).append(", criticalSectionEnterTimeoutMs=").append(this.criticalSectionEnterTimeoutMs).append(", eventCleanUpAge=").append(this.eventCleanUpAge).append(", maxBlobByteSizePerRow="), this.maxBlobByteSizePerRow, "}");
    }
}
