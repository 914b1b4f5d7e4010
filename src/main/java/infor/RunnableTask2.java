/*
 * Defers the handling of one EventRecord until run is called. run prepares the EventProcessor with
 * the record, advances it to the stored timestamp passing false, then calls EventProcessor.process
 * with the type, the elapsed time, true and the force flag.
 */
package infor;

public final class RunnableTask2 implements Runnable {
    public final EventProcessor processor;
    public final EventRecord record;
    public final long timestamp;
    public final int type;
    public final long elapsed;
    public final boolean force;

    public RunnableTask2(EventProcessor processor, EventRecord record, long timestamp, int type, long elapsed, boolean force) {
        this.processor = processor;
        this.record = record;
        this.timestamp = timestamp;
        this.type = type;
        this.elapsed = elapsed;
        this.force = force;
    }

    @Override
    public final void run() {
        EventProcessor processor = this.processor;
        EventRecord record = this.record;
        processor.prepare(record);
        processor.advance(this.timestamp, false);
        EventProcessor.process(processor, record, this.type, this.elapsed, true, this.force);
    }
}
