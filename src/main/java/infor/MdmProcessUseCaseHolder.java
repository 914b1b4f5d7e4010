package infor;

import kotlin.jvm.internal.Intrinsics;

/**
 * The helper class to store the MDM process use cases.
 */
public final class MdmProcessUseCaseHolder {

    public final MdmRemoveDemoServerUseCase removeDemoServerUseCase;

    public final MDMProcessForcePinUseCase forcePinUseCase;

    public final MDMProcessForceAnalyticsUseCase forceAnalyticsUseCase;

    public final MdmLogAnalyticsUseCase logAnalyticsUseCase;

    public final MDMProcessAllowCustomServersListUseCase allowCustomServersListUseCase;

    public final MdmManagedServersUseCase managedServersUseCase;

    public final MDMProcessMinimumPINLengthUseCase minimumPinLengthUseCase;

    public final MDMProcessPerformDeviceCheckUseCase performDeviceCheckUseCase;

    public final MdmCurrentServerDeletedUseCase currentServerDeletedUseCase;

    /**
     * The dispatchers the MDM processing runs on. Use the declared type to see
     * what this field holds.
     */
    public final CoroutineDispatcherProvider coroutineDispatcherProvider;


    /**
     * Takes all ten dependencies at once and keeps each in a public final field, so the references
     * are fixed once the constructor returns.
     */
    public MdmProcessUseCaseHolder(final MdmRemoveDemoServerUseCase mdmProcessRemoveDemoServerUseCase,
                                   final MDMProcessForcePinUseCase mdmProcessForcePinUseCase,
                                   final MDMProcessForceAnalyticsUseCase mdmProcessForceAnalyticsUseCase,
                                   final MdmLogAnalyticsUseCase mdmLogAnalyticsUseCase,
                                   final MDMProcessAllowCustomServersListUseCase mdmProcessAllowCustomServersListUseCase,
                                   final MdmManagedServersUseCase mdmProcessManagedServersUseCase,
                                   final MDMProcessMinimumPINLengthUseCase mdmProcessMinimumPINLengthUseCase,
                                   final MDMProcessPerformDeviceCheckUseCase mdmProcessPerformDeviceCheckUseCase,
                                   final MdmCurrentServerDeletedUseCase mdmProcessCurrentServerDeletedUseCase,
                                   final CoroutineDispatcherProvider coroutineDispatcherProvider) {

        // Each argument is passed to Intrinsics.checkNotNullParameter with its parameter name as a string. Nothing ties the
        // string to the name, so renaming a parameter means editing its string by hand.
        Intrinsics.checkNotNullParameter(mdmProcessRemoveDemoServerUseCase, "mdmProcessRemoveDemoServerUseCase");
        Intrinsics.checkNotNullParameter(mdmProcessForcePinUseCase, "mdmProcessForcePinUseCase");
        Intrinsics.checkNotNullParameter(mdmProcessForceAnalyticsUseCase, "mdmProcessForceAnalyticsUseCase");
        Intrinsics.checkNotNullParameter(mdmLogAnalyticsUseCase, "mdmLogAnalyticsUseCase");
        Intrinsics.checkNotNullParameter(mdmProcessAllowCustomServersListUseCase, "mdmProcessAllowCustomServersListUseCase");
        Intrinsics.checkNotNullParameter(mdmProcessManagedServersUseCase, "mdmProcessManagedServersUseCase");
        Intrinsics.checkNotNullParameter(mdmProcessMinimumPINLengthUseCase, "mdmProcessMinimumPINLengthUseCase");
        Intrinsics.checkNotNullParameter(mdmProcessPerformDeviceCheckUseCase, "mdmProcessPerformDeviceCheckUseCase");
        Intrinsics.checkNotNullParameter(mdmProcessCurrentServerDeletedUseCase, "mdmProcessCurrentServerDeletedUseCase");
        Intrinsics.checkNotNullParameter(coroutineDispatcherProvider, "coroutineDispatcherProvider");

        // Assignment starts only after all ten Intrinsics.checkNotNullParameter calls have returned, so if any of them
        // throws, no field is ever set.
        this.removeDemoServerUseCase = mdmProcessRemoveDemoServerUseCase;
        this.forcePinUseCase = mdmProcessForcePinUseCase;
        this.forceAnalyticsUseCase = mdmProcessForceAnalyticsUseCase;
        this.logAnalyticsUseCase = mdmLogAnalyticsUseCase;
        this.allowCustomServersListUseCase = mdmProcessAllowCustomServersListUseCase;
        this.managedServersUseCase = mdmProcessManagedServersUseCase;
        this.minimumPinLengthUseCase = mdmProcessMinimumPINLengthUseCase;
        this.performDeviceCheckUseCase = mdmProcessPerformDeviceCheckUseCase;
        this.currentServerDeletedUseCase = mdmProcessCurrentServerDeletedUseCase;
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    }
}
