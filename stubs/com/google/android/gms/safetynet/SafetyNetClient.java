package com.google.android.gms.safetynet;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for SafetyNet's client (the play-services-safetynet library is not served here). The
 * device's "verify apps" (app scanning) protection is a device service this machine does not have:
 * both calls answer that it is off.
 */
public class SafetyNetClient {
    public final Context context;

    public SafetyNetClient(Context context) {
        this.context = context;
    }

    /** Asks the user to turn app verification on; the answer is whether it is on afterwards. */
    public Task<SafetyNetApi.VerifyAppsUserResponse> enableVerifyApps() {
        return Tasks.forResult(new SafetyNetApi.VerifyAppsUserResponse(false));
    }

    /** Whether app verification is on. */
    public Task<SafetyNetApi.VerifyAppsUserResponse> isVerifyAppsEnabled() {
        return Tasks.forResult(new SafetyNetApi.VerifyAppsUserResponse(false));
    }
}
