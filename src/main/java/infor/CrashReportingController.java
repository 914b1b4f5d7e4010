/*
 * Builds the crash-report pipeline and sends stored reports. create derives a hidden reports
 * folder under the files directory of the overrides provider's context. It wires a CrashHandler, a
 * ReportStore over that folder and a ReportSender over a JSON-encoded transport.
 * sendPendingReports reads every stored report file, passes each to the sender's transport at
 * highest priority with a fresh ResultSource, and attaches a DispatchTask2 for this controller
 * using the caller's executor. listReportNames returns the store's file names in the store's own
 * ordering.
 */
package infor;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public class CrashReportingController {

    public final CrashHandler crashHandler;
    public final ReportStore reportStore;
    public final ReportSender reportSender;
    public final SessionManager sessionManager;
    public final DataHolder2 pendingReportsCallback;

    public CrashReportingController(
            CrashHandler crashHandler,
            ReportStore reportStore,
            ReportSender reportSender,
            SessionManager sessionManager,
            DataHolder2 pendingReportsCallback) {
        this.crashHandler = crashHandler;
        this.reportStore = reportStore;
        this.reportSender = reportSender;
        this.sessionManager = sessionManager;
        this.pendingReportsCallback = pendingReportsCallback;
    }

    public List<String> listReportNames() {
        // Sorted with ReportStore.FILE_ORDER before the names are taken, so the result follows
        // that order rather than the file system's listing order.
        List files = ReportStore.listFiles(reportStore.reportsDir);
        Collections.sort(files, ReportStore.FILE_ORDER);
        final ArrayList<String> arrayList = new ArrayList<>();

        for (File file : (List<File>) files) {
            arrayList.add(file.getName());
        }
        return arrayList;
    }

    public static CrashReportingController create(
            final Context context,
            Context2 context2,
            ConfigOverridesProvider preferences,
            final CrashlyticsListener nonPersistentKeyValueStore,
            final SessionManager reportPersistence,
            final DataHolder2 reportManager,
            final StackTraceTransformer fileStore,
            final ReportPolicy sessionReportingCoordinator) {
        // The files directory comes from the overrides provider's context. The context parameter
        // is only used for the crash handler and the transport factory.
        final Context context3 = preferences.context;
        String reportsFolderName = ".com.google.firebase.crashlytics";

        File reportsDirectory =
                new File(new File(context3.getFilesDir(), reportsFolderName).getPath());


        CrashHandler crashHandler =
                new CrashHandler(
                        context, context2, nonPersistentKeyValueStore, fileStore);
        ReportStore reportStore =
                new ReportStore(reportsDirectory, sessionReportingCoordinator);

        ReportTransform reportTransform = ReportSender.TRANSFORM;

        CctTransportFactory.initialize(context);
        TaggedWorker transport = CctTransportFactory.getInstance().newTransport(
                new TransportConfig(
                        ReportSender.ENDPOINT,
                        ReportSender.API_KEY));

        JsonEncoding jsonEncoding = new JsonEncoding("json");
        Converter versionConverter = ReportSender.ENCODER;

        // Reports go out under the FIREBASE_CRASHLYTICS_REPORT name as JSON, converted by
        // ReportSender.ENCODER, which is the same converter the ReportSender receives.
        t52 jsonTransport = transport.createEncoder("FIREBASE_CRASHLYTICS_REPORT",
                jsonEncoding,
                versionConverter);

        ReportSender reportSender = new ReportSender(jsonTransport, versionConverter);

        CrashReportingController crashReportingController = new CrashReportingController(crashHandler,
                reportStore,
                reportSender,
                reportPersistence,
                reportManager);

        return crashReportingController;
    }

    public h22<Void> sendPendingReports(Executor executor) {
        List<File> availableReports = reportStore.getReportFiles();
        ArrayList updateStatusTasks = new ArrayList();
        ArrayList toUpdate = new ArrayList();
        toUpdate.ensureCapacity(availableReports.size());

        // Each file is read and decoded. A file that throws IOException is deleted, so it is
        // neither sent now nor found on a later call.
        for (File reportFile : reportStore.getReportFiles()) {
            try {
                ReportData data = ReportStore.reportReader.read(ReportStore.readBytes(reportFile));
                String fileName = reportFile.getName();
                toUpdate.add(new ReportWithLabel(data, fileName));
            } catch (IOException e) {
                Objects.toString(reportFile);
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
                reportFile.delete();
            }
        }

        for (SourceKeyPair aboutReport : (ArrayList<SourceKeyPair>) toUpdate) {
            ReportSender sender = reportSender;

            ReportData report = aboutReport.getSource();
            // A fresh ResultSource per report; its source is what the follow-up below is attached
            // to.
            ResultSource updateStatusTask = new ResultSource();
            yg1 priority = yg1.HIGHEST;
            Object obj = null;
            sender.transport.a(new SimpleEvent(obj,  report, priority), new DataHolder2(updateStatusTask, aboutReport));
            // The source's g is called with the caller's executor and a DispatchTask2 bound to
            // this controller, and each returned task is collected for the combined result.
            h22<Void> updateStatusThen = updateStatusTask.source.g(executor, new DispatchTask2(this));
            updateStatusTasks.add(updateStatusThen);
        }

        // With no readable reports, the list handed to r22.d is empty.
        return r22.d(updateStatusTasks);
    }
}
