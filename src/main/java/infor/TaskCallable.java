/*
 * Packages one of three jobs as a Callable, chosen by the constructor that built it and recorded
 * in kind. Kind 0 runs a database query on a storage service, and kind 1 looks up an app instance
 * id subject to analytics consent. Any other kind runs a detector call inside a trace section.
 */
package infor;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final int kind;
    public final Object input;
    public final Object owner;

    public TaskCallable(StorageService storageService, String str) {
        this.kind = 0;
        this.owner = storageService;
        this.input = str;
    }

    public TaskCallable(AppInstanceService appInstanceService, AuthInfo authInfo) {
        this.kind = 1;
        this.owner = appInstanceService;
        this.input = authInfo;
    }

    /**
     * This constructor stores the vision object in input and the detection input in owner, the
     * reverse of the other two, and the default branch reads them back the same way.
     */
    public TaskCallable(MobileVisionBase mobileVisionBase, DetectionInput detectionInput) {
        this.kind = 2;
        this.input = mobileVisionBase;
        this.owner = detectionInput;
    }

    @Override
    public final Object call() throws CodedMessageException {
        switch (this.kind) {
            case 0:
                ((StorageService) this.owner).holder.ensureInitialized();
                // ensureInitialized runs first on every call, before the query is issued.
                return ((StorageService) this.owner).holder.getDatabase().query((String) this.input);
            case 1:
                {
                    FeatureGate.load();
                    ConfigStore config = ((AppInstanceService) this.owner).context.config;
                    ConfigFlag<Boolean> consentCheck = ConfigRegistry.consentCheck;
                    String appInstanceId = null;
                    // The id is withheld, and null returned, only when the consent check flag is
                    // on and either the stored consent for the account or the consent parsed from
                    // the note denies analytics; with the flag off, the id is always loaded.
                    if (config.isFlagEnabled(null, consentCheck)
                            && (!((AppInstanceService) this.owner).getConsentState(((AuthInfo) this.input).accountId).isAnalyticsAllowed()
                                    || !ConsentState.parse(((AuthInfo) this.input).note).isAnalyticsAllowed())) {
                        ((AppInstanceService) this.owner).getLogger().info.log("Analytics storage consent denied. Returning null app instance id");
                    } else {
                        appInstanceId = ((AppInstanceService) this.owner).loadAppInfo((AuthInfo) this.input).getAppInstanceId();
                    }
                    return appInstanceId;
                }
            default:
                {
                    MobileVisionBase mobileVisionBase = (MobileVisionBase) this.input;
                    DetectionInput detectionInput = (DetectionInput) this.owner;
                    Objects.requireNonNull(mobileVisionBase);
                    Map<String, TraceSection> traces = TraceSection.traces;
                    Singleton.getInstance();
                    int traceMode = TraceConfig.mode;
                    Singleton.getInstance();
                    // A named trace is only kept when tracing is switched on; otherwise a no-op one is used.
                    TraceSection trace;
                    if (!Boolean.parseBoolean("")) {
                        trace = NoOpTrace.INSTANCE;
                    } else {
                        // Creates the named section on first use and reuses it afterwards.
                        HashMap<String, TraceSection> traceMap = (HashMap) TraceSection.traces;
                        if (traceMap.get("detectorTaskWithResource#run") == null) {
                            traceMap.put("detectorTaskWithResource#run", new TraceSection("detectorTaskWithResource#run"));
                        }
                        trace = traceMap.get("detectorTaskWithResource#run");
                    }
                    trace.start();
                    Object result;
                    try {
                        result = mobileVisionBase.g.b(detectionInput);
                    } catch (Throwable e) {
                        try {
                            trace.close();
                        } catch (Throwable e1) {
                            e.addSuppressed(e1);
                        }
                        throw e;
                    }
                    // On success the section is closed before the result is returned.
                    trace.close();
                    return result;
                }
        }
    }
}
