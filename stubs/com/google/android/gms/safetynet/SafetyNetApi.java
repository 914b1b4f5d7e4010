package com.google.android.gms.safetynet;

/**
 * Stand-in for SafetyNet's API types (the play-services-safetynet library is not served here): the
 * answer of the app verification calls.
 */
public interface SafetyNetApi {
    class VerifyAppsUserResponse {
        private final boolean verifyAppsEnabled;

        public VerifyAppsUserResponse(boolean verifyAppsEnabled) {
            this.verifyAppsEnabled = verifyAppsEnabled;
        }

        public boolean isVerifyAppsEnabled() {
            return verifyAppsEnabled;
        }
    }
}
