/*
 * A mutable record for one piece of scheduled work: its id, worker class, state, input and output
 * Data, delays, period, constraints, retry backoff and quota policy. Both constructors first apply
 * the same defaults: empty Data, no constraints, exponential backoff of 30000 ms, an override of
 * -1 and non-expedited running when out of quota. The copy constructor then overwrites each field
 * from its source. calculateNextRunTime turns the timing fields into the next run's timestamp,
 * equals and hashCode cover every field, and WORK_INFO_MAPPER converts lists of WorkInfoPojo into
 * lists of WorkInfo.
 */
package infor;

import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import androidx.work.Constraints;

public final class WorkSpec {
    /**
     * Maps a null list to null. Each pojo becomes a WorkInfo whose progress is the first element
     * of outputs, or Data.EMPTY when outputs is null or empty; a workSpecId that is not a UUID
     * string makes UUID.fromString throw.
     */
    public static final Transformer2<List<WorkInfoPojo>, List<WorkInfo>> WORK_INFO_MAPPER;
    public boolean expedited;
    /**
     * New specs start ENQUEUED; the copy constructor replaces this with the source's state.
     */
    public WorkInfo.State state = WorkInfo.State.ENQUEUED;
    public String workerClassName;

    static {
        Logger2.createTag("WorkSpec");
        WORK_INFO_MAPPER = new Transformer2<List<WorkInfoPojo>, List<WorkInfo>>() {
            @Override public List<WorkInfo> apply(final List<WorkInfoPojo> infos) {
                if (infos == null) {
                    return null;
                }
                List<WorkInfo> output = new ArrayList<>(infos.size());
                for (WorkInfoPojo info : infos) {
                    Data progress = info.outputs != null && !info.outputs.isEmpty()
                            ? info.outputs.get(0) : Data.EMPTY;
                    output.add(new WorkInfo(UUID.fromString(info.workSpecId), info.state,
                            info.output, info.tags, progress, info.runAttemptCount));
                }
                return output;
            }
        };
    }

    /**
     * Only the id and the worker class come from the caller; every timing field not set here
     * starts at zero, so the spec is one-off with no delay until it is changed.
     */
    public WorkSpec(final String workSpecId, final String workerClassName) {
        this.input = Data.EMPTY;
        this.output = Data.EMPTY;
        this.constraints = Constraints.NONE;
        this.backoffPolicy = BackoffPolicy.EXPONENTIAL;
        // In milliseconds, since calculateNextRunTime adds it to millisecond timestamps; 30000 is
        // 30 seconds.
        this.backoffDelayDuration = 30000L;
        this.nextScheduleTimeOverride = -1L;
        this.outOfQuotaPolicy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
        this.workSpecId = workSpecId;
        this.workerClassName = workerClassName;
    }

    public String inputMergerClassName;
    public Data input;
    public Data output;
    public long initialDelay;
    public long intervalDuration;
    public long flexDuration;
    public Constraints constraints;
    public int runAttemptCount;
    public BackoffPolicy backoffPolicy;
    public long backoffDelayDuration;
    public long periodCount;
    public long lastEnqueueTime;
    public long nextScheduleTimeOverride;
    public OutOfQuotaPolicy outOfQuotaPolicy;
    public String workSpecId;

    /**
     * Copies field by field; Data and Constraints are rebuilt through their own constructors as
     * new instances, and every default set first is overwritten.
     */
    public WorkSpec(WorkSpec other) {
        this.input = Data.EMPTY;
        this.output = Data.EMPTY;
        this.constraints = Constraints.NONE;
        this.backoffPolicy = BackoffPolicy.EXPONENTIAL;
        this.backoffDelayDuration = 30000L;
        this.nextScheduleTimeOverride = -1L;
        this.outOfQuotaPolicy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
        this.workSpecId = other.workSpecId;
        this.workerClassName = other.workerClassName;
        this.state = other.state;
        this.inputMergerClassName = other.inputMergerClassName;
        this.input = new Data(other.input);
        this.output = new Data(other.output);
        this.initialDelay = other.initialDelay;
        this.intervalDuration = other.intervalDuration;
        this.flexDuration = other.flexDuration;
        this.constraints = new Constraints(other.constraints);
        this.runAttemptCount = other.runAttemptCount;
        this.backoffPolicy = other.backoffPolicy;
        this.backoffDelayDuration = other.backoffDelayDuration;
        this.lastEnqueueTime = other.lastEnqueueTime;
        this.periodCount = other.periodCount;
        this.nextScheduleTimeOverride = other.nextScheduleTimeOverride;
        this.expedited = other.expedited;
        this.outOfQuotaPolicy = other.outOfQuotaPolicy;
    }

    public long calculateNextRunTime() {
        // Retry backoff applies only to an enqueued spec that has already run at least once, and
        // it takes priority over period and initial delay.
        if (this.state == WorkInfo.State.ENQUEUED && this.runAttemptCount > 0) {
            // Linear backoff grows as delay × attempts and exponential as delay × 2^(attempts−1)
            // through Math.scalb on a float; with 30000 ms and 3 attempts, linear gives 90000 and
            // exponential 120000.
            final long backoffDelayDuration = (this.backoffPolicy == BackoffPolicy.LINEAR) ? (this.backoffDelayDuration * this.runAttemptCount) : (long) Math.scalb((float)this.backoffDelayDuration, this.runAttemptCount - 1);
            // The delay is capped at 18000000 ms (5 hours); exponential backoff from 30000 ms at
            // 11 attempts would be 30720000, so the cap applies.
            return this.lastEnqueueTime + Math.min(18000000L, backoffDelayDuration);
        }
        if (this.isPeriodic()) {
            final long now = System.currentTimeMillis();
            final long schedulePeriodStartTime = this.lastEnqueueTime;
            long nextPeriodStartTime = schedulePeriodStartTime;
            // A lastEnqueueTime of 0 marks a spec that was never enqueued, so its first period is
            // anchored at now plus initialDelay.
            if (schedulePeriodStartTime == 0L) {
                nextPeriodStartTime = this.initialDelay + now;
            }
            // When flex differs from the interval, the first run lands at now + initialDelay +
            // interval − flex and later runs at lastEnqueueTime + interval; an interval of 900000
            // with a flex of 300000 puts the first run 600000 ms after now + initialDelay.
            if (this.flexDuration != this.intervalDuration) {
                long offset;
                if (schedulePeriodStartTime == 0L) {
                    offset = -1L * this.flexDuration;
                }
                else {
                    offset = 0L;
                }
                return nextPeriodStartTime + this.intervalDuration + offset;
            }
            long offset;
            // Without a separate flex window, the first run is at now + initialDelay and later
            // runs come one full interval after lastEnqueueTime.
            if (schedulePeriodStartTime != 0L) {
                offset = this.intervalDuration;
            }
            else {
                offset = 0L;
            }
            return nextPeriodStartTime + offset;
        }
        else {
            // One-off work runs initialDelay after its last enqueue, or after now if it was never
            // enqueued.
            long offset2 = this.lastEnqueueTime;
            if (offset2 == 0L) {
                offset2 = System.currentTimeMillis();
            }
            return offset2 + this.initialDelay;
        }
    }

    /**
     * Relies on Constraints.equals, so any constraints value equal to NONE counts as having no
     * constraints.
     */
    public boolean hasConstraints() {
        return !Constraints.NONE.equals(this.constraints);
    }

    public boolean isPeriodic() {
        return this.intervalDuration != 0L;
    }

    /**
     * Requires the exact WorkSpec class and compares every field. workSpecId and workerClassName
     * must be non-null here or this throws NullPointerException, while inputMergerClassName may be
     * null on either side.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (WorkSpec.class != o.getClass()) {
            return false;
        }
        final WorkSpec that = (WorkSpec)o;
        if (this.initialDelay != that.initialDelay) {
            return false;
        }
        if (this.intervalDuration != that.intervalDuration) {
            return false;
        }
        if (this.flexDuration != that.flexDuration) {
            return false;
        }
        if (this.runAttemptCount != that.runAttemptCount) {
            return false;
        }
        if (this.backoffDelayDuration != that.backoffDelayDuration) {
            return false;
        }
        if (this.lastEnqueueTime != that.lastEnqueueTime) {
            return false;
        }
        if (this.periodCount != that.periodCount) {
            return false;
        }
        if (this.nextScheduleTimeOverride != that.nextScheduleTimeOverride) {
            return false;
        }
        if (this.expedited != that.expedited) {
            return false;
        }
        if (!this.workSpecId.equals(that.workSpecId)) {
            return false;
        }
        if (this.state != that.state) {
            return false;
        }
        if (!this.workerClassName.equals(that.workerClassName)) {
            return false;
        }
        final String inputMergerClassName = this.inputMergerClassName;
        if (inputMergerClassName != null) {
            if (!inputMergerClassName.equals(that.inputMergerClassName)) {
                return false;
            }
        }
        else if (that.inputMergerClassName != null) {
            return false;
        }
        return this.input.equals(that.input) && this.output.equals(that.output) && this.constraints.equals(that.constraints) && this.backoffPolicy == that.backoffPolicy && this.outOfQuotaPolicy == that.outOfQuotaPolicy;
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares using the multiplier 31, so equal specs
        // hash equally. Each long contributes its two 32-bit halves XORed together, a null
        // inputMergerClassName contributes 0, and expedited contributes 1 or 0.
        final int result = this.workSpecId.hashCode() * 31;
        final int n = (this.state.hashCode() + result) * 31;
        final int n2 = (this.workerClassName.hashCode() + n) * 31;
        final String inputMergerClassName = this.inputMergerClassName;
        int hash = (n2 + ((inputMergerClassName != null) ? inputMergerClassName.hashCode() : 0)) * 31;
        hash = (hash + this.input.hashCode()) * 31;
        hash = (hash + this.output.hashCode()) * 31;
        hash = ((hash + (int)(this.initialDelay ^ this.initialDelay >>> 32)) * 31 + (int)(this.intervalDuration ^ this.intervalDuration >>> 32)) * 31 + (int)(this.flexDuration ^ this.flexDuration >>> 32);
        hash = ((hash * 31 + this.constraints.hashCode()) * 31 + this.runAttemptCount) * 31;
        hash = (hash + this.backoffPolicy.hashCode()) * 31;
        hash = (((((hash + (int)(this.backoffDelayDuration ^ this.backoffDelayDuration >>> 32)) * 31 + (int)(this.lastEnqueueTime ^ this.lastEnqueueTime >>> 32)) * 31 + (int)(this.periodCount ^ this.periodCount >>> 32)) * 31 + (int)(this.nextScheduleTimeOverride ^ this.nextScheduleTimeOverride >>> 32)) * 31 + (this.expedited ? 1 : 0)) * 31;
        return hash + this.outOfQuotaPolicy.hashCode();
    }

    @Override
    public String toString() {
        // Prints only the id inside braces.
        return new StringBuilder("{WorkSpec: ").append(this.workSpecId).append("}").toString();
    }

    /**
     * Pairs an id with a state; equality and hash use both, equals accepts subclasses through
     * instanceof, and both methods need a non-null workSpecId on this instance.
     */
    public static class IdAndState
    {
        public String workSpecId;
        public WorkInfo.State state;

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof IdAndState)) {
                return false;
            }
            final IdAndState that = (IdAndState)o;
            return this.state == that.state && this.workSpecId.equals(that.workSpecId);
        }

        @Override
        public int hashCode() {
            return this.workSpecId.hashCode() * 31 + this.state.hashCode();
        }
    }

    /**
     * Carries one work item's id, state, output, attempt count, tags and list of outputs; equals
     * and hashCode treat every reference field as nullable, with null equal only to null.
     */
    public static class WorkInfoPojo
    {
        public String workSpecId;
        public WorkInfo.State state;
        public Data output;
        public int runAttemptCount;
        public List<String> tags;
        public List<Data> outputs;

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof WorkInfoPojo)) {
                return false;
            }
            final WorkInfoPojo that = (WorkInfoPojo)o;
            if (this.runAttemptCount != that.runAttemptCount) {
                return false;
            }
            final String workSpecId = this.workSpecId;
            if (workSpecId == null) {
                if (that.workSpecId != null) {
                    return false;
                }
            }
            else if (!workSpecId.equals(that.workSpecId)) {
                return false;
            }
            if (this.state != that.state) {
                return false;
            }
            final Data output = this.output;
            if (output == null) {
                if (that.output != null) {
                    return false;
                }
            }
            else if (!output.equals(that.output)) {
                return false;
            }
            final List<String> tags = this.tags;
            if (tags == null) {
                if (that.tags != null) {
                    return false;
                }
            }
            else if (!tags.equals(that.tags)) {
                return false;
            }
            final List<Data> outputs = this.outputs;
            if (outputs != null) {
                return outputs.equals(that.outputs);
            }
            return that.outputs == null;
        }

        @Override
        public int hashCode() {
            final String workSpecId = this.workSpecId;
            int hashCode = 0;
            int hashCode2;
            if (workSpecId != null) {
                hashCode2 = workSpecId.hashCode();
            }
            else {
                hashCode2 = 0;
            }
            final int n = hashCode2 * 31;
            final WorkInfo.State state = this.state;
            int hashCode3;
            if (state != null) {
                hashCode3 = state.hashCode();
            }
            else {
                hashCode3 = 0;
            }
            final int n2 = hashCode3 + n;
            final Data output = this.output;
            int hashCode4;
            if (output != null) {
                hashCode4 = output.hashCode();
            }
            else {
                hashCode4 = 0;
            }
            final int n3 = (n2 * 31 + hashCode4) * 31 + this.runAttemptCount;
            final List<String> tags = this.tags;
            int hashCode5;
            if (tags != null) {
                hashCode5 = tags.hashCode();
            }
            else {
                hashCode5 = 0;
            }
            final int n4 = (n3 + hashCode5) * 31;
            final List<Data> outputs = this.outputs;
            if (outputs != null) {
                hashCode = outputs.hashCode();
            }
            return n4 + hashCode;
        }
    }
}
