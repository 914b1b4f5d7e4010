/*
 * Immutable value class implementing the datatransport LogRequest type. It stores the request and
 * uptime timestamps, client info, log source code and name, the list of log events and the QoS
 * tier, and returns them through the overridden getters. equals, hashCode and toString cover all
 * seven fields, and each object field may be null.
 */
package infor;

import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.LogEvent;
import com.google.android.datatransport.cct.internal.QosTier;

import java.util.List;

public final class LogRequest extends com.google.android.datatransport.cct.internal.LogRequest {
    public final ClientInfo clientInfo;
    public final List<LogEvent> logEvents;
    public final Integer logSource;
    public final String logSourceName;
    public final QosTier qosTier;
    public final long requestTimeMs;
    public final long requestUptimeMs;

    @Override
    public ClientInfo getClientInfo() {
        return this.clientInfo;
    }

    @Override
    public List<LogEvent> getLogEvents() {
        return this.logEvents;
    }

    @Override
    public Integer getLogSource() {
        return this.logSource;
    }

    @Override
    public String getLogSourceName() {
        return this.logSourceName;
    }

    @Override
    public QosTier getQosTier() {
        return this.qosTier;
    }

    /**
     * Arguments map in order to time, uptime, client info, log source, log source name, events and
     * QoS tier. The events list is stored by reference, not copied, so later changes to the
     * caller's list show up here.
     */
    public LogRequest(long j, long j2, ClientInfo clientInfo, Integer num, String str, List list, QosTier qosTier2) {
        this.requestTimeMs = j;
        this.requestUptimeMs = j2;
        this.clientInfo = clientInfo;
        this.logSource = num;
        this.logSourceName = str;
        this.logEvents = list;
        this.qosTier = qosTier2;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through the com.google.android.datatransport.cct.internal.LogRequest getters, so an instance can equal another
        // implementation with the same values.
        if (obj instanceof com.google.android.datatransport.cct.internal.LogRequest) {
            com.google.android.datatransport.cct.internal.LogRequest logRequestBase = (com.google.android.datatransport.cct.internal.LogRequest) obj;
            // Every field must match: the two longs by ==, and each object field by equals, with
            // two nulls counting as equal.
            if (this.requestTimeMs == logRequestBase.getRequestTimeMs() && this.requestUptimeMs == logRequestBase.getRequestUptimeMs()) {
                ClientInfo clientInfo2 = this.clientInfo;
                if (clientInfo2 == null ? logRequestBase.getClientInfo() == null : clientInfo2.equals(logRequestBase.getClientInfo())) {
                    Integer num2 = this.logSource;
                    if (num2 == null ? logRequestBase.getLogSource() == null : num2.equals(logRequestBase.getLogSource())) {
                        String str2 = this.logSourceName;
                        if (str2 == null ? logRequestBase.getLogSourceName() == null : str2.equals(logRequestBase.getLogSourceName())) {
                            List<LogEvent> list2 = this.logEvents;
                            if (list2 == null ? logRequestBase.getLogEvents() == null : list2.equals(logRequestBase.getLogEvents())) {
                                QosTier qosTier3 = this.qosTier;
                                if (qosTier3 == null ? logRequestBase.getQosTier() == null : qosTier3.equals(logRequestBase.getQosTier())) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        // An object of any other type, or one with any differing field, gives false.
        return false;
    }

    @Override
    public long getRequestTimeMs() {
        return this.requestTimeMs;
    }

    @Override
    public long getRequestUptimeMs() {
        return this.requestUptimeMs;
    }

    @Override
    public int hashCode() {
        long j = this.requestTimeMs;
        long j2 = this.requestUptimeMs;
        // Combines the fields in the same order as equals. It XORs each field's hash into the
        // running value and multiplies by 1000003 between fields, starting from 1000003. Each long
        // is folded to an int as its upper 32 bits XOR its lower 32 bits, and a null field
        // contributes 0. For example, a requestTimeMs of 5 folds to 5, so the first step is 5 ^
        // 1000003 = 1000006, which is then multiplied by 1000003.
        int hashCode = (((((((((int) ((j >>> 32) ^ j)) ^ 1000003) * 1000003) ^ ((int) ((j2 >>> 32) ^ j2))) * 1000003) ^ (this.clientInfo == null ? 0 : this.clientInfo.hashCode())) * 1000003) ^ (this.logSource == null ? 0 : this.logSource.hashCode())) * 1000003;
        String str = this.logSourceName;
        int hashCode2 = (((hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003) ^ (this.logEvents == null ? 0 : this.logEvents.hashCode())) * 1000003;
        QosTier qosTier2 = this.qosTier;
        return hashCode2 ^ (qosTier2 != null ? qosTier2.hashCode() : 0);
    }

    public String toString() {
        // Prints all seven fields in constructor order; object fields use their own toString, and
        // null fields print as null.
        return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + this.qosTier + "}";
    }
}
