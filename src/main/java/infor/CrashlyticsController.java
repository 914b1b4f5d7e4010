/*
 * Runs crash report processing on a task runner wrapped around the background executor.
 * processCrashReports creates a lock file, registers a report handler and checks the cached
 * collectReports flag before it submits pending reports. Whatever the outcome, deleteCrashFile
 * then queues removal of the lock file on the same runner.
 */
package infor;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

/**
 * This class configures and manages all of the Crashlytics backend tasks.
 */
public class CrashlyticsController {

  public final CollectionArbiter dataCollectionArbiter;
  public final Context context;
  public final SettingsProvider settingsProvider;
  public final SerialTaskRunner asyncTaskManager;
  public final ExecutorService backgroundExecutor;
  public final SessionStore sessionStorage;

  public final ReportHandlerRegistry reportExecutor;
  public final long startTime;
  public final EventLogger analyticsEventLogger;

  public ReportingController reportingController;
  public FileMarker nativeFileStore;
  /**
   * Must be set before processCrashReports runs; it supplies the lock file that is created there
   * and deleted afterwards.
   */
  public FileMarker fileStore;

  public CrashlyticsController(
      com.google.firebase.FirebaseApp firebaseApp,
      SettingsProvider settingsProvider,
      SessionStore sessionStore,
      CollectionArbiter dataCollectionArbiter,
      ReportHandlerRegistry reportExecutor,
      EventLogger analyticsEventLogger,
      ExecutorService backgroundExecutor) {
    this.dataCollectionArbiter = dataCollectionArbiter;
    this.context = firebaseApp.getApplicationContext();
    this.settingsProvider = settingsProvider;
    this.sessionStorage = sessionStore;
    this.reportExecutor = reportExecutor;
    this.analyticsEventLogger = analyticsEventLogger;
    this.backgroundExecutor = backgroundExecutor;

    // Tasks submitted here, such as the deletion of the lock file, go through this runner over the
    // background executor.
    this.asyncTaskManager = new SerialTaskRunner(backgroundExecutor);
    this.startTime = System.currentTimeMillis();
  }

  public static AsyncResult<Void> processCrashReports(
      CrashlyticsController controller, SettingsDataSource settingsDataTask) {
    // Must be called on the runner's background thread; the check comes before any file work.
    controller.asyncTaskManager.checkBackgroundThread();
    FileMarker fileStore = controller.fileStore;
    Objects.requireNonNull(fileStore);
    try {
      // A failure to create the lock file is caught and processing goes on without it.
      fileStore.getLockFile().createNewFile();
    } catch (IOException e) {
      String fileName = (String) fileStore.fileName;
    }
    Log.isLoggable("FirebaseCrashlytics", 3);
    try {
      controller.reportExecutor.register(new ControllerReportHandler(controller));

      // The settings source is cast to the settings manager, so any other implementation fails the
      // cast and yields a failed result through the catch below.
      CrashlyticsSettingsManager settingsManager = (CrashlyticsSettingsManager) settingsDataTask;
      // When report collection is off, a failed result is returned instead of submitting, and the
      // finally block still deletes the lock file.
      if (!settingsManager.getCachedSettings().getFeatureFlags().collectReports) {
        Log.isLoggable("FirebaseCrashlytics", 3);
        return AsyncResults.forException(
            new RuntimeException("Collection of crash reports disabled in Crashlytics settings."));
      }
      if (!controller.reportingController.hasPendingReports()) {
        Log.isLoggable("FirebaseCrashlytics", 3);
      }

      return controller.reportingController.submitReports(settingsManager.settingsTask.get().task);
    } catch (Exception e) {
      return AsyncResults.forException(e);
    } finally {
      // Runs on every path, including the early return and caught exceptions.
      controller.deleteCrashFile();
    }
  }

  public void deleteCrashFile() {
    asyncTaskManager.submit(
        new Callable<Boolean>() {
          @Override
          public Boolean call() {
            // Any exception during deletion becomes false instead of escaping the queued task.
            try {
              // An individual delete operation should fail gracefully if a crash file
              // does not exist
              boolean wasSuccessful = fileStore.getLockFile().delete();
              Log.isLoggable("FirebaseCrashlytics", 3);
              return wasSuccessful;
            } catch (Exception e) {
              // There was a problem deleting the crash file
              return false;
            }
          }
        });
  }

  public static final class CallbackHolder implements ComponentRegistry.Callback {
    public final ConfigOverridesProvider ctx;

    public CallbackHolder(ConfigOverridesProvider ctx) {
      this.ctx = ctx;
    }

  }
}
