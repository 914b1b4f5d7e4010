/*
 * Runs one HTTP request to the backend on an AsyncTask and turns the response into JSON, a bitmap
 * or a saved file, chosen by the sourceType each constructor sets. start() registers observers and
 * calls startRequest(), which makes a fresh FetchTask, renews an expired OAuth session if needed
 * and runs the task serially or on EXECUTOR. fetch() does the exchange off the main thread; for an
 * HTML sign-in page handleResponse() posts the next form and calls fetch() again. onPostExecute()
 * passes the product to ResultListener or schedules a timed retry, and ResultListener records the
 * outcome and calls notifyFinished(), which delivers it now or after a later observer update.
 */
package com.branerix.dashboards.backend_communicator;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;


import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;

import infor.AlertBuilder;
import infor.CredentialStore;
import infor.ApiError;
import infor.AppUtils;
import infor.AuthCallback;
import infor.AuthenticationType;
import infor.BackendClient;
import infor.ApiResult;
import infor.BitmapCache;
import infor.BitmapCallback;
import infor.CancelListener;
import infor.Cancelable;
import infor.CollectionLoader;
import infor.DashboardServer;
import infor.DialogActionListener;
import infor.DownloadFileNames;
import org.jsoup.select.Elements;
import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;
import infor.FileCallback;
import infor.FileDownloadJob;
import org.jsoup.Jsoup;
import infor.ImageUtils;
import infor.LoginManager;
import infor.ObservableData;
import infor.TaskCallback;
import infor.RetryListener;
import infor.SaveModeResolver;
import infor.BaseResponse;
import infor.SessionManager;
import infor.SilentLogonManager;
import infor.StateHolder2;
import infor.StateMachineListener;
import org.jsoup.helper.Validate;
import infor.Tagged2;
import org.jsoup.select.Collector;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.JsonObject;

/**
 * Request to the backend that is executed in a background task and reports its result to a listener.
 */
public class BackendRequest implements Cancelable, Observer
{
	/**
	 * Shared pool for parallel requests; execute(FetchTask) uses it only when serialExecution is
	 * false.
	 */
	public static final ThreadPoolExecutor EXECUTOR;

	static
	{
		int processors = Runtime.getRuntime().availableProcessors();
		// Worked sizes: with 8 processors coreSize is min(7, 4) = 4, minSize 4 and maxSize 17;
		// with 2 processors coreSize is 1, raised to minSize 2, and maxSize is 5.
		int coreSize = Math.min(processors - 1, 4);
		int minSize = Math.max(2, coreSize);
		int maxSize = 2 * processors + 1;
		// The 30-second keep-alive applies only to threads above the core size, since core thread
		// timeout is switched off below.
		int timeout = 30; // seconds
		// The queue is unbounded, so once minSize threads are busy further tasks wait here rather
		// than growing the pool toward maxSize.
		LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
		ThreadFactory factory = new ThreadFactory() {
			private final AtomicInteger counter = new AtomicInteger(1);

			@Override
			public Thread newThread(Runnable r)
			{
				// Numbered names (BackendRequest #1, #2, ...) make the pool threads recognisable
				// in thread dumps.
				return new Thread(r, "BackendRequest #" + counter.getAndIncrement());
			}
		};

		EXECUTOR = new ThreadPoolExecutor(minSize, maxSize, timeout, TimeUnit.SECONDS, queue, factory);
		EXECUTOR.allowCoreThreadTimeOut(false);
	}

	/**
	 * handleResponse treats any URL containing either marker as a placeholder page that succeeds
	 * with {"success":true} without reading the body.
	 */
	public static final String[] EMPTY_MARKERS = new String[] { "Application/Empty", "Default/Empty" };
	/**
	 * Used only for image requests (sourceType 3); a match decodes the body with BitmapFactory,
	 * either directly or through a temporary file.
	 */
	public static final String[] IMAGE_TYPES = new String[] { "image/png", "image/jpg", "image/jpeg", "image/gif", "image/x-icon", "application/octet-stream" };
	/**
	 * SVG bodies of image requests are rendered into a bitmap with AndroidSVG.
	 */
	public static final String[] SVG_TYPES = new String[] { "image/svg+xml" };
	/**
	 * Because containsType compares the complete header, "application/json;charset=utf-8" does not
	 * match and such a response goes to handleResponse.
	 */
	public static final String[] JSON_TYPES = new String[] { "application/json" };

	static
	{
		// containsType() performs a binary search on these arrays
		Arrays.sort(IMAGE_TYPES);
		Arrays.sort(SVG_TYPES);
		Arrays.sort(JSON_TYPES);
	}

	public final StateMachineListener<BackendRequest, BackendRequest, BackendRequest> completionHook;
	/**
	 * Always a ResultListener bound to this request; fetch, onPostExecute and toUrl report through
	 * it, and it in turn sets state and calls notifyFinished.
	 */
	public final TaskCallback<Object> listener;
	public final HttpRequestExecutor.RequestConfig config;
	/**
	 * Set by cancelInternal(true) and also by ResultListener and RetryCallback whenever an outcome
	 * is recorded, so it marks a finished request as well as a cancelled one; start() and
	 * startIfIdle() refuse to run while it is true.
	 */
	public boolean cancelled;
	public boolean cancelRequested;
	/**
	 * Set after a login form has been handled; a second login form with allowUserInteraction off
	 * then fails as invalid credentials instead of prompting again.
	 */
	public boolean credentialsSent;
	/**
	 * When true, notifyFinished delivers at once without waiting for background work or network
	 * activity to settle.
	 */
	public boolean immediate;
	/**
	 * True while retryTask is scheduled on retryTimer, so cancelInternal cancels the timer task
	 * instead of the AsyncTask.
	 */
	public boolean retryScheduled;
	/**
	 * True runs the FetchTask through AsyncTask's serial default executor instead of EXECUTOR;
	 * forced on for Windows-authenticated servers.
	 */
	public boolean serialExecution;
	/**
	 * Lets notifyFinished deliver even while networkMonitor reports activity.
	 */
	public boolean alwaysRefresh = false;
	/**
	 * Skips the OAuth session-expiry check in startRequest.
	 */
	public boolean silent;
	/**
	 * NOTHING means no outcome is waiting to be delivered; ResultListener sets CANCEL, ERROR or
	 * SUCCESS and notifyFinished resets it to NOTHING when it delivers.
	 */
	public CompletionState state;
	/**
	 * Parsed body of JSON requests; a top-level array is held under the key "array".
	 */
	public JSONObject json;
	public Object result; // whatever the result listener wants to receive on success
	public ApiError error; // contains information about the error (caused by) or the cancellation state
	public ApiError lastFailure; // error information of the last unsuccessful try
	/**
	 * Downloaded file of sourceType 4; cleared on IOException so onPostExecute reports failure.
	 */
	public File file;
	/**
	 * Decoded image of sourceType 3, from raster or SVG content.
	 */
	public Bitmap bitmap;
	public BitmapCallback bitmapListener;
	/**
	 * Upper bound for decoded images; null keeps the image at its own size.
	 */
	public Point targetSize;
	public FileCallback progressListener; // request result as file containing data written when transferred
	public TaskCallback<Object> alternateListener;
	public ObservableData<Tagged2<JsonObject>> resultSource;
	public BackendClient client;
	/**
	 * Observed from start() until delivery; while it reports activity, notifyFinished holds back
	 * unless immediate or alwaysRefresh is set.
	 */
	public StateHolder2 networkMonitor;
	/**
	 * Replaced with a new FetchTask by every startRequest, since an AsyncTask runs only once.
	 */
	public FetchTask task;
	/**
	 * Daemon timer created for the first retry and reused for later ones; dispose cancels it.
	 */
	public Timer retryTimer;
	public TimerTask retryTask;
	public int retryCount; // How many times the request has been tried
	/**
	 * Clearing it makes onPostExecute report failures at once instead of scheduling a retry.
	 */
	public boolean retryEnabled = true;
	public final int sourceType; // 1: JSON for the result source, 2: JSON for the alternate listener, 3: bitmap, 4: file

	/**
	 * Request whose JSON result is meant for resultSource (sourceType 1). The configuration takes
	 * the server SessionManager holds as current at construction time, and each request starts
	 * with a fresh FetchTask in state NOTHING.
	 */
	public BackendRequest(URI url, ObservableData<Tagged2<JsonObject>> resultSource, int method, String body, StateMachineListener<BackendRequest, BackendRequest, BackendRequest> completionHook)
	{
		HttpRequestExecutor.RequestConfig config = new HttpRequestExecutor.RequestConfig();
		config.session = SessionManager.getInstance().dashboardState.currentServer;
		config.authType = RequestOrigin.OTHERS;
		config.allowUserInteraction = true;
		config.hook = new HttpRequestExecutor.RequestHook() {};
		this.config = config;
		this.listener = new ResultListener(this);
		this.task = new FetchTask();
		this.state = CompletionState.NOTHING;

		DashboardServer server = config.session;
		// Windows authentication forces serial execution; setSerialExecution keeps it from being
		// turned off later.
		this.serialExecution = server != null && server.isWindowsAuth();
		// listener must already be assigned here, since configure() calls toUrl(), which reports a
		// malformed URL through listener.onError.
		configure(url, method);
		this.resultSource = resultSource;
		this.completionHook = completionHook;
		config.body = body;
		this.sourceType = 1;
	}

	/**
	 * Constructor for requests that deliver their JSON result to an alternate listener.
	 */
	public BackendRequest(URI url, TaskCallback<Object> listener, int method, String body, StateMachineListener<BackendRequest, BackendRequest, BackendRequest> completionHook)
	{
		HttpRequestExecutor.RequestConfig config = new HttpRequestExecutor.RequestConfig();
		config.session = SessionManager.getInstance().dashboardState.currentServer;
		config.authType = RequestOrigin.OTHERS;
		config.allowUserInteraction = true;
		config.hook = new HttpRequestExecutor.RequestHook() {};
		this.config = config;
		this.listener = new ResultListener(this);
		this.task = new FetchTask();
		this.state = CompletionState.NOTHING;

		DashboardServer server = config.session;
		this.serialExecution = server != null && server.isWindowsAuth();
		configure(url, method);
		this.alternateListener = listener;
		this.completionHook = completionHook;
		config.body = body;
		this.sourceType = 2;
	}

	/**
	 * Constructor for requests that send a stream and deliver their JSON result to an alternate listener.
	 */
	public BackendRequest(URI url, TaskCallback<Object> listener, int method, BufferedInputStream body, StateMachineListener<BackendRequest, BackendRequest, BackendRequest> completionHook)
	{
		HttpRequestExecutor.RequestConfig config = new HttpRequestExecutor.RequestConfig();
		config.session = SessionManager.getInstance().dashboardState.currentServer;
		config.authType = RequestOrigin.OTHERS;
		config.allowUserInteraction = true;
		config.hook = new HttpRequestExecutor.RequestHook() {};
		this.config = config;
		this.listener = new ResultListener(this);
		this.task = new FetchTask();
		state = CompletionState.NOTHING;

		DashboardServer server = config.session;
		this.serialExecution = server != null && server.isWindowsAuth();
		configure(url, method);
		this.alternateListener = listener;
		this.completionHook = completionHook;
		// The stream goes to config.bodyStream, leaving config.body unset.
		config.bodyStream = body;
		this.sourceType = 2;
	}

	/**
	 * Constructor that is used for Image requests.
	 */
	public BackendRequest(URI url, BitmapCallback listener, int method, StateMachineListener<BackendRequest, BackendRequest, BackendRequest> completionHook, Point targetSize)
	{
		HttpRequestExecutor.RequestConfig config = new HttpRequestExecutor.RequestConfig();
		config.session = SessionManager.getInstance().dashboardState.currentServer;
		config.authType = RequestOrigin.OTHERS;
		config.allowUserInteraction = true;
		config.hook = new HttpRequestExecutor.RequestHook() {};
		this.config = config;
		this.listener = new ResultListener(this);
		this.task = new FetchTask();
		state = CompletionState.NOTHING;

		DashboardServer server = config.session;
		this.serialExecution = server != null && server.isWindowsAuth();
		configure(url, method);
		this.bitmapListener = listener;
		// sourceType 3 lets fetch() decode image and SVG content types; other types fall through
		// to the JSON and HTML handling.
		this.sourceType = 3;
		this.completionHook = completionHook;
		// Null keeps decoded images at their own size and skips the temporary-file path for large
		// images.
		this.targetSize = targetSize;
	}

	/**
	 * Constructor that is used for File requests.
	 */
	public BackendRequest(URI url, FileCallback listener, int method, StateMachineListener<BackendRequest, BackendRequest, BackendRequest> completionHook)
	{
		HttpRequestExecutor.RequestConfig config = new HttpRequestExecutor.RequestConfig();
		config.session = SessionManager.getInstance().dashboardState.currentServer;
		config.authType = RequestOrigin.OTHERS;
		config.allowUserInteraction = true;
		config.hook = new HttpRequestExecutor.RequestHook() {};
		this.config = config;
		this.listener = new ResultListener(this);
		this.task = new FetchTask();
		state = CompletionState.NOTHING;

		DashboardServer server = config.session;
		this.serialExecution = server != null && server.isWindowsAuth();
		configure(url, method);
		this.progressListener = listener;
		// sourceType 4 saves a 200 response in the download directory and reports progress through
		// this listener.
		this.sourceType = 4;
		this.completionHook = completionHook;
	}

	/**
	 * Stops the request unless its connection is to be closed.
	 */
	public synchronized void dispose()
	{
		// With closeConnection set, dispose leaves the request, its observers and any retry timer
		// untouched.
		if (!config.closeConnection)
		{
			// Resetting state first keeps notifyFinished from delivering a pending outcome
			// afterwards.
			state = CompletionState.NOTHING;

			ApplicationState.backgroundNotifier.deleteObserver(this);
			networkMonitor.removeObserver(this);

			// close=true marks the request cancelled without calling listener.onCancelled, so no
			// CANCEL outcome is delivered.
			cancelInternal(true);

			if (retryTimer != null)
			{
				// Cancelling ends the timer's thread; clearing the field lets onPostExecute create
				// a new Timer if a retry is scheduled later.
				retryTimer.cancel();
				retryTimer = null;
			}
		}
	}

	/**
	 * Shared by every constructor: registers the request with the application module, installs the
	 * cancel token and sets method, timeout and URL; config.url stays null if the URI cannot be
	 * converted.
	 */
	public void configure(URI url, int method)
	{
		ApplicationState.instance.appModule.registerRequest(this);

		config.httpMethod = method;
		// CancelToken gives the request executor a handle back to this request.
		config.cancelCheck = new CancelToken(this);

		// 2 minutes
		config.timeout = 120 * 1000;

		// we need an URL object
		config.url = toUrl(url);
	}

	/**
	 * Reconfigures this request for the next step of a sign-in flow instead of creating a new one:
	 * a null url keeps the current URL, the connection is reopened and form headers are set.
	 * Returns false and records the cause in error when reopening throws IOException;
	 * handleResponse calls fetch() again only on true.
	 */
	public boolean prepareRequest(URI url, int method, String body)
	{
		try
		{
			if (url != null)
			{
				config.url = url.toURL();
			}

			config.httpMethod = method;
			config.body = body;
			ImageUtils.reopenConnection(config);

			// The headers go on the reopened connection, so they must follow reopenConnection.
			config.connection.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
			// Matches the bodies built in handleResponse, which are URL-encoded name=value pairs
			// joined with &.
			config.connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");

			return true;
		}
		catch (IOException e)
		{
			error.setCause(e);
			return false;
		}
	}

	/**
	 * Starts the request (i.e. sends it to the server) unless
	 * it is still running or has been cancelled.
	 *
	 * @param forceRestart if true, the request is started even
	 * if it is still running
	 *
	 * @return true if the request has been started;
	 * otherwise false
	 */
	public final synchronized boolean startIfIdle(boolean forceRestart)
	{
		// is the request running already?
		if ((!forceRestart && task.getStatus() != AsyncTask.Status.FINISHED) || cancelled)
		{
			// Without forceRestart a PENDING or RUNNING task counts as busy; cancelled refuses
			// even a forced restart, which RetryCallback uses to rerun the request after an OAuth
			// login.
			return false;
		}
		else
		{
			startRequest();
			return true;
		}
	}

	/**
	 * Defines whether to perform a sequential or parallel async task execution.
	 * For Windows auth, serial execution cannot be turned off.
	 *
	 * @param serialExecution determines whether the execution is serial or parallel.
	 */
	public void setSerialExecution(boolean serialExecution)
	{
		// Turning serial execution on is always allowed; turning it off is ignored for a
		// Windows-authenticated session, so setSerialExecution(false) on such a server leaves the
		// flag true.
		if (serialExecution || config.session == null || !config.session.isWindowsAuth())
		{
			this.serialExecution = serialExecution;
		}
	}

	/**
	 * Ignored without notice unless the current FetchTask is still PENDING; a failed conversion
	 * leaves config.url null and reports the error through the listener.
	 */
	public void updateUrl(URI url)
	{
		// the URL can only be changed before the request has started
		if (task.getStatus() == AsyncTask.Status.PENDING)
		{
			config.url = toUrl(url);
		}
	}

	/**
	 * Serial mode uses AsyncTask.execute(), which runs tasks one at a time on AsyncTask's shared
	 * serial executor; otherwise the task runs on EXECUTOR.
	 */
	public final void execute(FetchTask task)
	{
		if (serialExecution)
		{
			task.execute();
		}
		else
		{
			task.executeOnExecutor(EXECUTOR, (Void) null);
		}
	}

	/**
	 * Converts the URI, reporting a MalformedURLException through listener.onError and returning
	 * null; the error reaches ResultListener.fail, which marks the request cancelled with state
	 * ERROR, so a later start() returns false.
	 */
	public final URL toUrl(URI uri)
	{
		try
		{
			return uri.toURL();
		}
		catch (MalformedURLException e)
		{
			// error may still be null here because the constructors call this before any fetch has
			// run.
			if (error == null)
			{
				error = new ApiError();
			}
			error.setCause(e);
			logError(e);

			// deliver error to callback
			listener.onError(error);
			return null;
		}
	}

	/**
	 * Non-static AsyncTask tied to this request: doInBackground runs fetch() on a worker thread
	 * and onPostExecute reports on the main thread. startRequest creates a new instance for each
	 * attempt.
	 */
	@SuppressLint ("StaticFieldLeak")
	public class FetchTask extends AsyncTask<Void, Void, Void>
	{
		public final BackendRequest outer = BackendRequest.this;

		@Override
		public Void doInBackground(Void... voids)
		{
			// A task cancelled before its thread picked it up returns without contacting the
			// server.
			if (isStopRequested())
			{
				return null;
			}

			return fetch();
		}

		// Performs one exchange and stores its product in json, bitmap or file, chosen by
		// sourceType and the response Content-Type; anything else goes to handleResponse, which
		// may call fetch() again for a sign-in step. Errors are recorded in error rather than
		// thrown, and the finally block schedules the session timer when a product was obtained.
		public final Void fetch()
		{
			// increase the number of tries of this request
			retryCount++;

			// retryCount, just incremented, counts every call including the recursive ones from
			// handleResponse, so a sign-in chain uses up part of the three attempts onPostExecute
			// allows before retries stop.
			try
			{
				// reset error
				error = new ApiError();

				// client must have been assigned before the task runs; the request itself is
				// described entirely by config.
				ApiResult exchange = client.request(config);
				BaseResponse response = exchange.getResponse();

				if (response != null)
				{
					// Checked again after the exchange so a request cancelled meanwhile does not
					// read the body.
					if (isStopRequested())
					{
						return null;
					}

					InputStream stream = response.getStream();
					try
					{
						String contentType = response.getContentType();
						int statusCode = response.getStatusCode();
						// From here error is the exchange's own error object, replacing the fresh
						// one set above.
						error = exchange.getError();

						if (sourceType == 3 && containsType(contentType, IMAGE_TYPES))
						{
							Point size = targetSize;
							// The temporary-file path needs a target size and a body whose length
							// is unknown (-1) or at least 100000 bytes. Example: a 50000-byte PNG
							// is decoded in memory; a chunked response reporting -1 is written to
							// disk first.
							if (size != null && config.connection != null && (config.connection.getContentLength() == -1 || config.connection.getContentLength() >= 100000))
							{
								// large images are buffered in a temporary file and decoded to the target size
								File directory = AppUtils.getTempSubDirectory("Downloaded images");
								// Without a temporary directory the image is decoded in memory
								// instead.
								if (directory != null)
								{
									// A random name keeps concurrent downloads from sharing a
									// file.
									File tempFile = new File(directory, UUID.randomUUID().toString());
									try
									{
										try (OutputStream output = new FileOutputStream(tempFile))
										{
											// Copied in 128 KiB chunks, checking for cancellation
											// between chunks.
											byte[] buffer = new byte[131072];
											int read;
											while ((read = stream.read(buffer)) != -1)
											{
												if (isStopRequested())
												{
													return null;
												}
												output.write(buffer, 0, read);
											}
										}
										logMessage("saved temporary image to file");
										if (isStopRequested())
										{
											return null;
										}

										BitmapFactory.Options options = new BitmapFactory.Options();
										// The first pass reads only the dimensions, without
										// allocating pixels; they are kept for the fallback
										// decode.
										options.inJustDecodeBounds = true;
										try (InputStream input = new BufferedInputStream(new FileInputStream(tempFile)))
										{
											BitmapFactory.decodeStream(input, null, options);
										}
										int outWidth = options.outWidth;
										int outHeight = options.outHeight;
										options.inJustDecodeBounds = false;
										logMessage("read image size");
										if (isStopRequested())
										{
											return null;
										}

										try
										{
											try (InputStream input = new BufferedInputStream(new FileInputStream(tempFile)))
											{
												// The file is reopened because the bounds pass
												// consumed the first stream;
												// BitmapCache.configureOptions adjusts the options
												// for the target size before the full decode.
												BitmapCache.getInstance().configureOptions(options, targetSize.x, targetSize.y);
												bitmap = BitmapFactory.decodeStream(input, null, options);
											}
										}
										catch (IllegalArgumentException e)
										{
											// If that decode throws IllegalArgumentException, it
											// is repeated with fresh options holding only the
											// measured size and the sample size from
											// computeSampleSize.
											BitmapFactory.Options fallbackOptions = new BitmapFactory.Options();
											fallbackOptions.outWidth = outWidth;
											fallbackOptions.outHeight = outHeight;
											try (InputStream input = new BufferedInputStream(new FileInputStream(tempFile)))
											{
												BitmapCache.getInstance().computeSampleSize(fallbackOptions, targetSize.x, targetSize.y);
												bitmap = BitmapFactory.decodeStream(input, null, fallbackOptions);
											}
										}
									}
									finally
									{
										// Runs on every exit, including the early returns on
										// cancellation, so the temporary image is removed.
										tempFile.delete();
									}
								}
								else
								{
									decodeBitmap(stream);
								}
							}
							else
							{
								// Small bodies, or any image without a target size, are decoded in
								// memory by decodeBitmap.
								decodeBitmap(stream);
							}
							logMessage("bitmap decoded");
						}
						else if (sourceType == 3 && containsType(contentType, SVG_TYPES))
						{
							try
							{
								// The SVG is parsed from the stream, resized to fit the target if
								// one is given, and rendered into a bitmap.
								SVG svg = SVG.getFromInputStream(new BufferedInputStream(stream));
								if (isStopRequested())
								{
									return null;
								}
								// Document width and height are truncated to int; for example
								// 120.7 by 40.2 becomes 120 by 40 before scaling.
								Point size = new Point((int) svg.getDocumentWidth(), (int) svg.getDocumentHeight());
								if (targetSize != null)
								{
									size = AppUtils.scaleToFit(size.x, size.y, targetSize.x, targetSize.y);
								}
								svg.setDocumentWidth(size.x);
								svg.setDocumentHeight(size.y);
								BitmapFactory.Options options = new BitmapFactory.Options();
								options.outWidth = size.x;
								options.outHeight = size.y;
								// reuseBitmap may supply an existing bitmap for the requested
								// size; only when it returns null is a new ARGB_8888 bitmap
								// allocated.
								Bitmap image = BitmapCache.getInstance().reuseBitmap(options);
								if (image == null)
								{
									image = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
								}
								svg.renderToCanvas(new Canvas(image));
								bitmap = image;
							}
							catch (SVGParseException e)
							{
								// A parse failure leaves bitmap null, which onPostExecute reports
								// as a failure.
								logError(e);
							}
							logMessage("SVG parsed");
						}
						else if (sourceType == 4 && statusCode == 200)
						{
							File directory = AppUtils.getTempSubDirectory("Downloaded files");
							String url = config.url.toString();
							String disposition = config.connection.getHeaderField("Content-Disposition");
							String mimeType = config.connection.getContentType();
							// The name is derived from the URL, the Content-Disposition header and
							// the MIME type by DownloadFileNames.resolve.
							file = new File(directory, DownloadFileNames.resolve(url, disposition, mimeType));
							// use a generated name if the resolved name points outside of the download directory
							if (!Objects.equals(directory, file.getParentFile()))
							{
								// Example: a resolved name that includes a directory part gives a
								// different parent, so the file becomes "download_" plus the first
								// ten characters of a random UUID plus the extension for the MIME
								// type.
								file = new File(directory, "download_" + UUID.randomUUID().toString().substring(0, 10) + AppUtils.getExtensionForMimeType(mimeType));
							}
							try (FileOutputStream output = new FileOutputStream(file))
							{
								byte[] buffer = new byte[131072];
								long total = 0L;
								int read;
								while ((read = stream.read(buffer)) != -1)
								{
									total += read;
									if (isStopRequested())
									{
										return null;
									}
									// The length is read per chunk and progress is sent only when
									// it is known. Example: 1310720 of 5000000 bytes gives 100 *
									// 1310720 / 5000000 = 26; the long product avoids int overflow
									// for files above about 21 MB.
									int length = config.connection.getContentLength();
									// progressListener must be a FileDownloadJob.ProgressListener,
									// since it is cast for each report; any other FileCallback
									// makes the cast throw, which the generic catch records.
									if (progressListener != null && length > 0)
									{
										int percent = (int) (100L * total / length);
										((FileDownloadJob.ProgressListener) progressListener).onProgress(percent);
									}
									output.write(buffer, 0, read);
								}
								output.flush();
								output.close();
								logMessage("file saved");
							}
						}
						else if (containsType(contentType, JSON_TYPES))
						{
							// The body is trimmed before its first character is tested; an empty
							// body makes charAt(0) throw, which the generic catch records as the
							// error cause.
							String text = readText(stream).trim();
							StringBuilder builder = new StringBuilder(text);
							// a top level array is wrapped into an object
							if (builder.charAt(0) == '[')
							{
								// Example: "[1,2]" becomes {"array":[1,2]}, since JSONObject only
								// accepts an object at the top level.
								builder.insert(0, "{\"array\":").append('}');
							}
							json = new JSONObject(builder.toString());
							logMessage("JSON parsed");
						}
						else
						{
							// Anything else, such as HTML sign-in pages, error pages or
							// placeholder URLs, is classified by handleResponse.
							return handleResponse(stream, statusCode);
						}
					}
					finally
					{
						// Closing here covers the normal path and the early returns inside this
						// block.
						if (stream != null)
						{
							stream.close();
							logMessage("input stream closed");
						}
					}
				}
				else
				{
					// No response at all is reported like an unexpected 200, with the generic
					// unexpected-data message.
					reportServerError(null, -1);
				}
			}
			catch (IOException e)
			{
				// An I/O failure also cancels the client and drops the reference to any partly
				// written file, so onPostExecute treats the download as failed.
				client.cancel();
				file = null;

				error.setCause(e);
				logError(e);
			}
			catch (Exception e)
			{
				error.setCause(e);
				logError(e);
			}
			finally
			{
				// The connection is kept open unless closeConnection is set.
				if (config.connection != null && config.closeConnection)
				{
					config.connection.disconnect();
					logMessage("connection disconnected");
				}

				// For JSON requests the parsed object, including the placeholder from
				// handleResponse, is passed to error.setCancelled before onPostExecute checks
				// error.success.
				if ((sourceType == 2 || sourceType == 1) && json != null)
				{
					error.setCancelled(json);
				}

				// Each mode checks the field its kind of request fills, and a request that
				// produced one calls SessionTimeoutManager.scheduleNow.
				switch (SaveModeResolver.resolveMode(sourceType))
				{
					case 0:
					case 1:
						if (json != null)
						{
							SessionTimeoutManager.getInstance().scheduleNow();
						}
						break;
					case 2:
						if (bitmap != null)
						{
							SessionTimeoutManager.getInstance().scheduleNow();
						}
						break;
					case 3:
						if (file != null)
						{
							SessionTimeoutManager.getInstance().scheduleNow();
						}
						break;
				}
			}

			return null;
		}

		// Exact, case-sensitive match by binary search, hence the sorted arrays; a null header
		// never matches. Example: "image/PNG" is not found in IMAGE_TYPES.
		public final boolean containsType(String type, String... types)
		{
			return type != null && Arrays.binarySearch(types, type) > -1;
		}

		// Runs on the main thread after doInBackground. A produced json (with error.success TRUE),
		// bitmap or file is passed to listener.onSuccess; otherwise the error is reported or
		// retried after a delay.
		@Override
		public void onPostExecute(Void result)
		{
			boolean success = true;
			// Stopped requests, and any request while offline unless closeConnection is set,
			// return without any callback, so no outcome is recorded.
			if (isStopRequested() || SessionManager.getInstance().dashboardState.offline && !config.closeConnection)
			{
				// exit
				return;
			}

			if (isStopRequested())
			{
				return;
			}

			switch (SaveModeResolver.resolveMode(sourceType))
			{
				case 0:
				case 1:
					// JSON also needs error.success to be TRUE; a parsed body with success FALSE
					// or null counts as a failure.
					if (json != null && (error.success != null && error.success))
					{
						listener.onSuccess(json);
						success = true;
					}
					else
					{
						success = false;
					}
					break;
				case 2:
				{
					if (bitmap != null)
					{
						listener.onSuccess(bitmap);
						success = true;
					}
					else
					{
						success = false;
					}
				}
				break;

				case 3:
				{
					if (file != null)
					{
						listener.onSuccess(file);
						success = true;
					}
					else
					{
						success = false;
					}
				}
				break;
			}

			if (!success)
			{
				long idleSince = ApplicationState.idleSinceMillis;
				// Idle means idleSinceMillis is 0 or at most 20 seconds ago. Example: idle since
				// 25 s makes idle false, and the error is reported instead of retried.
				boolean idle = idleSince == 0L || SystemClock.elapsedRealtime() - idleSince <= 1000 * 20;

				// A retry needs a retryable error, retries enabled, no sign-in follow-up
				// (reuseConnection), no closeConnection and fewer than three attempts so far.
				if (error.isRetryable() && retryEnabled && !config.reuseConnection && idle && !config.closeConnection && retryCount < 3)
				{
					// retry after several seconds.
					retryTask = new SessionTimerTask(this);

					if (retryTimer == null)
					{
						retryTimer = new Timer(true);
					}

					// wait, then retry
					retryTimer.schedule(retryTask, retryCount * 5 * 1000L);
					// The delay grows with the attempt count, 5 s after the first attempt and 10 s
					// after the second, while a third failure reaches onError; the flag makes
					// cancelInternal cancel retryTask instead of the AsyncTask.
					retryScheduled = true;
				}
				else
				{
					// ResultListener.fail marks the request finished with state ERROR and keeps
					// this error as lastFailure.
					listener.onError(error);
				}
			}
		}

		// Handles responses that are neither image, SVG, saved file nor JSON. Placeholder URLs
		// succeed with a synthetic body; otherwise the HTML is classified into a page type and an
		// identity provider, and a sign-in page leads to the next form being posted through
		// prepareRequest and fetch() being called again on this thread. A page outside a sign-in
		// flow becomes a server error.
		public final Void handleResponse(InputStream stream, int statusCode) throws IOException
		{
			if (isStopRequested())
			{
				// exit
				if (client.cancel() != null)
				{
					new InterruptedIOException("Thread has been cancelled.");
				}
				return null;
			}

			// requests to the empty placeholder pages succeed without evaluating the response body
			String url = config.url.toString();
			// Example: a URL containing "Default/Empty" gets json {"success":true} and
			// error.success TRUE without reading the stream.
			boolean handleErrorInBody = url.contains(EMPTY_MARKERS[0]) || config.url.toString().contains(EMPTY_MARKERS[1]);

			if (handleErrorInBody)
			{
				error.success = Boolean.TRUE;
				JSONObject json = new JSONObject();

				try
				{
					json.put("success", error.success);
				}
				catch (JSONException e)
				{
					throw new RuntimeException(e);
				}

				BackendRequest.this.json = json;
			}
			else
			{
				String responseText = readText(stream);
				// Detection runs on a lower-case copy, so names such as SAMLRequest or PF.Pass
				// match their lower-case spelling; the form handlers below parse responseText so
				// posted values keep their case.
				String lowerCaseText = responseText.toLowerCase();

				// page type: 1 home realm discovery, 2 login form, 3 WS-Federation result, 4 SAML request, 5 SAML response, 6 other
				int pageType;
				// break detection leaves with pageType already set; break loginPage, and falling
				// out of the loginPage block when the text contains "ping-signin", both end at
				// pageType 2.
				detection:
				{
					loginPage:
					{
						// Only pages mentioning adfs or samlresponse are scanned for the hrd and
						// loginform forms; the first such form with an action decides.
						if (lowerCaseText.contains("adfs") || lowerCaseText.contains("samlresponse"))
						{
							Iterator<Element> iterator = Jsoup.parse(lowerCaseText).select("form").iterator();
							while (iterator.hasNext())
							{
								Element form = iterator.next();
								if (form.hasAttr("action"))
								{
									if (form.attr("id").equals("hrd"))
									{
										pageType = 1;
										break detection;
									}
									if (form.attr("id").equals("loginform"))
									{
										break loginPage;
									}
								}
							}
						}
						// Example: a page without ping-signin but with both wresult and wctx is
						// type 3; otherwise the inputs of the first form decide, and a page with
						// no deciding input is type 6.
						if (!lowerCaseText.contains("ping-signin"))
						{
							if (lowerCaseText.contains("wresult") && lowerCaseText.contains("wctx"))
							{
								pageType = 3;
								break detection;
							}
							Elements forms = Jsoup.parse(lowerCaseText).select("form");
							Element firstForm = forms.isEmpty() ? null : forms.get(0);
							if (firstForm != null)
							{
								// The first matching input name in document order wins.
								Iterator<Element> inputs = firstForm.select("input").iterator();
								while (inputs.hasNext())
								{
									Element input = inputs.next();
									switch (input.attr("name"))
									{
										case "samlrequest":
											pageType = 4;
											break detection;
										case "pf.pass":
										case "pf.username":
											break loginPage;
										case "samlresponse":
											pageType = 5;
											break detection;
										default:
											break;
									}
								}
							}
							pageType = 6;
							break detection;
						}
					}
					pageType = 2;
				}

				// identity provider: 1 Okta, 2 ADFS, 3 PingFederate, 4 other
				int provider;
				// Checked in this order, so a page mentioning both okta and adfs counts as
				// provider 1.
				if (lowerCaseText.contains("okta"))
				{
					provider = 1;
				}
				else if (lowerCaseText.contains("adfs"))
				{
					provider = 2;
				}
				else if (lowerCaseText.contains("ping-signin"))
				{
					provider = 3;
				}
				else
				{
					provider = 4;
				}

				// Provider 1 pages are not automated: the session switches to IFSorADFS
				// authentication and the request fails with an ADFSAuthentication error and status
				// 401.
				if (provider == 1)
				{
					config.session.setAuthType(AuthenticationType.IFSorADFS);
					error.errorType = ApiError.ErrorType.ADFSAuthentication;
					error.responseUrl = config.connection.getURL().toString();
					error.requestUrl = config.url;
					error.setHttpStatus(401);
					error.message = "ADFS";
					error.success = Boolean.FALSE;
				}
				else if (pageType != 6)
				{
					// Marks a sign-in exchange, for which onPostExecute schedules no timed
					// retries.
					config.reuseConnection = true;
					boolean prepared = false;

					if (pageType == 1)
					{
						// home realm discovery: post the selected identity provider
						HttpURLConnection connection = config.connection;
						try
						{
							Element html = Jsoup.parse(responseText);
							Elements forms = html.select("form");
							// Captures the argument of HRD.selection('...'); for example
							// HRD.selection('idp1'); yields idp1.
							Pattern pattern = Pattern.compile("HRD\\.selection\\('(.*)'\\);");
							for (int i = 0; i < forms.size(); i++)
							{
								Element form = forms.get(i);
								if (form.hasAttr("action"))
								{
									String action = form.attr("action");
									String responseUrl = connection.getURL().toString();
									String baseUrl = responseUrl.substring(0, responseUrl.indexOf(connection.getURL().getPath()));
									if (!action.startsWith("http"))
									{
										action = baseUrl.concat(action);
									}
									// The form's method name is converted to the numeric method
									// code by SaveModeResolver.parseRequestMethod.
									int method = SaveModeResolver.parseRequestMethod(form.attr("method").toUpperCase());
									Elements scripts = html.select("script");
									StringBuilder bodyValue = new StringBuilder();
									DashboardServer server = config.session;
									// The identity provider is first looked for in the first child
									// node of the last script element on the page.
									if (scripts.size() > 0)
									{
										Element last = scripts.isEmpty() ? null : scripts.get(scripts.size() - 1);

										String mainScript = Collections.unmodifiableList(last.childNodes()).get(0).toString();
										Matcher matcher = pattern.matcher(mainScript);
										if (matcher.find())
										{
											String selectedIdp = matcher.group(1);
											if (server != null)
											{
												server.customValues.adfsAuthSelectionValue = selectedIdp;
											}
											bodyValue.append(selectedIdp);
										}
									}

									// Otherwise each element with class idp offers a choice
									// through its onclick handler, with its description taken from
									// a descendant of class idpDescription.
									if (TextUtils.isEmpty(bodyValue))
									{
										Validate.notEmpty("idp");
										Elements idpNodes = Collector.collect(new Evaluator.Class("idp"), html);
										if (idpNodes.size() > 0)
										{
											ArrayList<String> options = new ArrayList<>(idpNodes.size());
											ArrayList<String> descriptions = new ArrayList<>(idpNodes.size());
											for (int i1 = 0; i1 < idpNodes.size(); i1++)
											{
												Element node = idpNodes.get(i1);
												Matcher matcher = pattern.matcher(node.attr("onclick"));
												if (matcher.find())
												{
													options.add(matcher.group(1));
													Validate.notEmpty("idpDescription");
													descriptions.add(Collector.collect(new Evaluator.Class("idpDescription"), node).text());
												}
											}
											// A single offered provider is chosen without asking;
											// with several, a remembered choice is reused only if
											// it is still offered and rememberChoice is on.
											if (options.size() == 1)
											{
												String selectedIdp = options.get(0);
												if (server != null)
												{
													server.customValues.adfsAuthSelectionValue = selectedIdp;
												}
												bodyValue.append(selectedIdp);
											}
											else if (options.size() > 1)
											{
												String rememberedIdp;
												if (server != null && (rememberedIdp = server.customValues.adfsAuthSelectionValue) != null && options.contains(rememberedIdp) && SilentLogonManager.getInstance().logonState.rememberChoice)
												{
													bodyValue.append(server.customValues.adfsAuthSelectionValue);
												}
												else
												{
													// let the user pick the identity provider and wait for the choice
													Object lock = new Object();
													// The worker thread blocks on this lock until one of
													// the dialog listeners, which receive it, wakes it;
													// because show() and wait() run while holding the
													// monitor, a listener, which must hold the lock to
													// notify, cannot do so before wait() releases it.
													synchronized (lock)
													{
														AlertBuilder builder = AlertBuilder.createWithContext(ApplicationState.getCurrentStartedRmActivity());
														builder.setTitle(R.string.login_authentication_account_selection_message);
														CharSequence[] items = descriptions.toArray(new String[0]);
														DialogActionListener itemListener = new DialogActionListener(options, server, bodyValue, lock);
														androidx.appcompat.app.AlertDialog.Builder params = builder;
														params.setItems(items, itemListener);
														builder.withCancelListener(new CancelListener(lock));
														builder.withButton(R.string.general_cancel, new RetryListener(lock));
														builder.setCancelable(true);
														builder.show();
														lock.wait();

														if (TextUtils.isEmpty(bodyValue))
														{
															// This break leaves the loop over the forms, so
															// prepared stays false and the request ends as a
															// cancelled sign-in.
															break; // no identity provider has been selected
														}
													}
												}
											}
										}
									}

									if (TextUtils.isEmpty(bodyValue))
									{
										bodyValue.append("http://");
										bodyValue.append(connection.getURL().getHost());
										bodyValue.append("/adfs/services/trust");
									}

									if (!TextUtils.isEmpty(action))
									{
										// The selected value is appended without URL encoding.
										prepared = prepareRequest(new URI(action), method, "HomeRealmSelection=" + bodyValue.toString());
									}
									break;
								}
							}
						}
						catch (Exception e)
						{
							// Any failure while parsing or asking the user leaves prepared false,
							// which ends in ADFSAuthenticationCancelled.
							prepared = false;
						}
					}
					else if (pageType == 3 || pageType == 4 || pageType == 5)
					{
						// post the hidden form fields back to the form's action
						HttpURLConnection connection = config.connection;
						try
						{
							Elements forms = Jsoup.parse(responseText).select("form");
							String action = null;
							String body = null;
							// Defaults used when no form has an action; action then stays null and
							// nothing is posted.
							int method = 2;
							for (int i = 0; i < forms.size(); i++)
							{
								Element form = forms.get(i);
								if (form.hasAttr("action"))
								{
									action = form.attr("action");
									String responseUrl = connection.getURL().toString();
									String baseUrl = responseUrl.substring(0, responseUrl.indexOf(connection.getURL().getPath()));
									if (!action.startsWith("http"))
									{
										action = baseUrl.concat(action);
									}
									method = SaveModeResolver.parseRequestMethod(form.attr("method").toUpperCase());
									StringBuilder builder = new StringBuilder();
									Elements inputs = form.select("input");
									// Every named input of the first form with an action is
									// copied, URL-encoded, in document order; unnamed inputs are
									// skipped. Example: inputs wa=x and wresult=y give
									// wa=x&wresult=y.
									for (int i1 = 0; i1 < inputs.size(); i1++)
									{
										Element input = inputs.get(i1);
										String name = input.attr("name");
										if (!name.isEmpty())
										{
											String value = input.attr("value");
											// Each encoded pair is at least two characters long,
											// so this puts & before every pair but the first.
											if (builder.length() > 1)
											{
												builder.append("&");
											}
											builder.append(URLEncoder.encode(name, "UTF-8"));
											builder.append("=");
											builder.append(URLEncoder.encode(value, "UTF-8"));
										}
									}
									body = builder.toString();
									break;
								}
							}
							prepared = action != null && prepareRequest(new URI(action), method, body);
						}
						catch (Exception e)
						{
							prepared = false;
						}
					}
					else if (pageType == 2)
					{
						boolean wasSent = credentialsSent;
						// A repeated login form without user interaction is treated as rejected
						// credentials: the request fails at once as a non-retryable 401 instead of
						// asking again.
						if (wasSent && !config.allowUserInteraction)
						{
							error.retryable = Boolean.FALSE;
							error.setHttpStatus(401);
							error.errorType = ApiError.ErrorType.AuthenticationFailed;
							error.message = AppUtils.getStringResource(R.string.error_authentication_invalid_credentials_depm);
							return null;
						}

						HttpURLConnection connection = config.connection;
						boolean firstAttempt = !wasSent;
						boolean allowUserInteraction = config.allowUserInteraction;
						try
						{
							Elements forms = Jsoup.parse(responseText).select("form");
							String action = null;
							String body = null;
							int method = 2;
							for (int i = 0; i < forms.size(); i++)
							{
								Element form = forms.get(i);
								if (form.hasAttr("action"))
								{
									String formAction = form.attr("action");
									String responseUrl = connection.getURL().toString();
									String baseUrl = responseUrl.substring(0, responseUrl.indexOf(connection.getURL().getPath()));
									if (!formAction.startsWith("http"))
									{
										formAction = baseUrl.concat(formAction);
									}
									method = SaveModeResolver.parseRequestMethod(form.attr("method").toUpperCase());

									String protocol = connection.getURL().getProtocol();
									// credentials are only posted back to the host that asked for them, without leaving https
									URL target = new URL(formAction);
									if (!connection.getURL().getHost().equalsIgnoreCase(target.getHost())
											|| ("https".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(target.getProtocol())))
									{
										break;
									}

									// Passed as the prompt, telling the installed Authenticator
									// whether this is the first attempt and whether it may ask the
									// user; for example "true|false".
									String credentialState = String.format("%b|%b", firstAttempt, allowUserInteraction);
									int port = connection.getURL().getPort();
									if (port == -1)
									{
										// A URL without an explicit port reports -1, so the scheme
										// default 443 or 80 is used.
										port = "https".equalsIgnoreCase(protocol) ? 443 : 80;
									}
									CredentialStore.getInstance().getCredentials(config.session.getCredentialKey());
									// Authenticator.requestPasswordAuthentication asks the default
									// Authenticator installed for the process and returns null if
									// none is installed or it declines.
									PasswordAuthentication authentication = Authenticator.requestPasswordAuthentication(connection.getURL().getHost(), null, port, protocol, credentialState, "ADFS");

									// no credentials: the login is cancelled
									if (authentication != null)
									{
										String username = "UserName";
										String password = "Password";
										// When SaveModeResolver.resolveMode(provider) returns 2,
										// the fields pf.username and pf.pass are posted instead of
										// UserName and Password.
										if (SaveModeResolver.resolveMode(provider) == 2)
										{
											username = "pf.username";
											password = "pf.pass";
										}

										StringBuilder sb = new StringBuilder();

										sb.append(URLEncoder.encode(username, "UTF-8"));
										sb.append("=");
										sb.append(URLEncoder.encode(authentication.getUserName(), "UTF-8"));
										sb.append("&");
										sb.append(URLEncoder.encode(password, "UTF-8"));
										sb.append("=");
										sb.append(URLEncoder.encode(new String(authentication.getPassword()), "UTF-8"));
										sb.append("&");
										sb.append(URLEncoder.encode("AuthMethod", "UTF-8"));
										sb.append("=");
										sb.append(URLEncoder.encode("FormsAuthentication", "UTF-8"));

										// Example body:
										// UserName=u&Password=p&AuthMethod=FormsAuthentication,
										// each part URL-encoded.
										body = sb.toString();
										action = formAction;
									}
									break;
								}
							}
							prepared = action != null && prepareRequest(new URI(action), method, body);
						}
						catch (Exception e)
						{
							prepared = false;
						}
						// Set even when nothing could be posted, so the next login form in this
						// request is treated as a repeat.
						credentialsSent = true;
					}

					if (prepared)
					{
						// The follow-up runs on the same background thread and counts as a new
						// attempt; its outcome is what onPostExecute will see.
						return fetch();
					}

					// Reached whenever no follow-up could be prepared, including a declined
					// credential prompt or an empty provider choice.
					error.errorType = ApiError.ErrorType.ADFSAuthenticationCancelled;
					error.message = AppUtils.getStringResource(R.string.error_authentication_cancelled_depm);
				}
				else
				{
					// A page outside a sign-in flow becomes a server error built from the body and
					// status.
					reportServerError(responseText, statusCode);
				}
			}

			return null;
		}

		// Sets error.message from the status and keeps a short body for display. Statuses -1 and
		// 200 mean the content was not usable and get the unexpected-data message; other codes
		// include the HTTP reason phrase when the connection has one.
		public final void reportServerError(String responseText, int statusCode) throws IOException
		{
			String statusMessage;
			if (statusCode == -1 || statusCode == 200)
			{
				error.message = AppUtils.getStringResource(R.string.error_unexpected_data);
			}
			else
			{
				statusMessage = config.connection == null ? null : config.connection.getResponseMessage();
				if (TextUtils.isEmpty(statusMessage))
				{
					error.message = AppUtils.getFormattedString(R.string.error_server_error_status, statusCode);
				}
				else
				{
					error.message = AppUtils.getFormattedString(R.string.error_server_error, statusCode, statusMessage);
				}
			}
			// Only bodies up to 280 characters without "<html" are kept; a 300-character JSON
			// error or any HTML page leaves responseBody null.
			error.responseBody = responseText == null || responseText.length() > 280 || responseText.contains("<html") ? null : responseText;
		}

		// True when the AsyncTask was cancelled or cancelled is set; since ResultListener also
		// sets cancelled on every recorded outcome, a finished request counts as stopped too.
		public final boolean isStopRequested()
		{
			return isCancelled() || cancelled;
		}
	}

	/**
	 * Cancels the running task or pending retry and reports onCancelled, which records state
	 * CANCEL; returns false if the request was already cancelled or finished.
	 */
	@Override
	public synchronized boolean cancel()
	{
		return cancelInternal(false);
	}

	/**
	 * Only compares the URLs of both requests.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}

		if (obj == null)
		{
			return false;
		}

		// Exact class comparison, so a subclass instance never equals a BackendRequest.
		if (BackendRequest.class != obj.getClass())
		{
			return false;
		}

		BackendRequest other = (BackendRequest)obj;

		// consider url as criterion for equality which means that two requests are considered the same
		// also if method or request properties are different
		return config.url.equals(other.config.url);
	}

	/**
	 * Returns the hash of the URL.
	 *
	 * @see #equals(Object)
	 */
	@Override
	public int hashCode()
	{
		// Consistent with equals, so requests with the same URL share a hash.
		return config.url.hashCode();
	}

	/**
	 * Receives notifications of the observed application and network state.
	 */
	@Override
	public synchronized void update(Observable o, Object arg)
	{
		// Any change in background work or network activity retries a pending delivery;
		// notifyFinished returns at once while state is NOTHING.
		notifyFinished(true);
	}

	/**
	 * close=true (dispose) marks the request cancelled silently; close=false (cancel) goes through
	 * listener.onCancelled, which sets cancelled and delivers CANCEL. Either way a scheduled retry
	 * is cancelled in place of the task, and a request already cancelled or finished is left alone
	 * with false returned.
	 */
	public final synchronized boolean cancelInternal(boolean close)
	{
		if (close)
		{
			cancelRequested = true;
		}

		if (!cancelled)
		{
			// Stop retry attempts
			if (retryScheduled)
			{
				retryTask.cancel();
				retryScheduled = false;
			}
			else
			{
				// task.cancel(true) may interrupt the worker thread; fetch() also notices through
				// isStopRequested between steps.
				task.cancel(true);
			}

			// Signal the task that it's cancelled
			if (close)
			{
				cancelled = true;
			}
			else
			{
				listener.onCancelled();
			}

			return true;
		}

		return false;
	}

	/**
	 * A fresh FetchTask is needed because an AsyncTask instance can be executed only once; it is
	 * stored before the cancelled check, so getStatus() reports PENDING even when nothing is
	 * started.
	 */
	public final synchronized void startRequest()
	{
		FetchTask task = new FetchTask();
		this.task = task;
		if (cancelled)
		{
			return;
		}

		// An expired OAuth session is renewed first, unless silent, and the task runs only after a
		// successful login; config.session must be non-null here when silent is false.
		if (!silent && config.session.isOAuth() && config.session.isSessionExpired())
		{
			LoginManager.loginWithOAuth(config.session, new AuthCallback() {

				@Override
				public void onSuccess(String cookieContainerId, String sessionId, Calendar expiryDate)
				{
					// start request
					execute(task);
				}

				@Override
				public void onError(ApiError error)
				{
					// fail to obtain token
					BackendRequest.this.error = error;
					// A failed login is reported as the request's error without running the task.
					listener.onError(error);
				}

				@Override
				public void onCancelled()
				{
					listener.onCancelled();
				}
			});
		}
		else
		{
			// start request in different thread
			execute(task);
		}
	}

	/**
	 * Delivers a recorded outcome once. While delivery is not yet allowed, state and the observer
	 * registrations are kept, so the next update() from either observable tries again.
	 */
	public final synchronized void notifyFinished(boolean delayed)
	{
		if (state == CompletionState.NOTHING)
		{
			return;
		}

		// Delivery happens when immediate is set, or when no background work is pending and the
		// network monitor is idle or alwaysRefresh is set.
		if (immediate || (!ApplicationState.backgroundPending && (!networkMonitor.isActive() || alwaysRefresh)))
		{
			CompletionState state = this.state;
			// State is cleared before dispatch so a second call, for example from update(), cannot
			// deliver the same outcome again.
			this.state = CompletionState.NOTHING;

			ApplicationState.backgroundNotifier.deleteObserver(this);
			networkMonitor.removeObserver(this);

			// A CollectionLoader built from this request and the captured state performs the
			// delivery.
			CollectionLoader runnable = new CollectionLoader(this, state);

			Looper mainLooper = Looper.getMainLooper();
			boolean mainDispatch = mainLooper.getThread() == Thread.currentThread();
			// Delayed delivery never blocks the main thread: there it moves to a new thread, while
			// on any other thread it sleeps one second and then runs in place.
			if (delayed)
			{
				if (mainDispatch)
				{
					// the main thread is not blocked, the notification runs on a new thread
					Thread backgroundThread = new Thread(new CollectionLoader(this, runnable));
					backgroundThread.start();
				}
				else
				{
					try
					{
						Thread.sleep(1000);
					}
					catch (InterruptedException e)
					{
						// ignored
					}
					runnable.run();
				}
			}
			else
			{
				// Undelayed delivery runs on the calling thread.
				runnable.run();
			}
		}
	}

	/**
	 * Starts the request unless offline mode is active or the request has been cancelled.
	 *
	 * @return true if the request has been started; otherwise false
	 */
	public synchronized boolean start()
	{
		// Ignore the current request if offline mode is active
		if (!config.closeConnection && SessionManager.getInstance().dashboardState.offline)
		{
			// Offline, the request is not started and no callback is made unless closeConnection
			// is set.
			return false;
		}

		if (!cancelled)
		{
			// Registered with both observables and in SessionManager's active requests before
			// starting, so a deferred outcome can be delivered later by update().
			ApplicationState.backgroundNotifier.addObserver(this);
			networkMonitor.addObserver(this);
			SessionManager.getInstance().activeRequests.add(this);

			startRequest();
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * start2, execute and send all just call start().
	 */
	public boolean start2()
	{
		return start();
	}

	public boolean execute()
	{
		return start();
	}

	public boolean send()
	{
		return start();
	}

	/**
	 * Status of the most recent FetchTask; it changes each time startRequest creates a new one.
	 */
	public AsyncTask.Status getStatus()
	{
		return task.getStatus();
	}

	/**
	 * Reads the whole body line by line with the platform default charset, ending every line, the
	 * last included, with a newline, so CRLF line ends become LF. A null stream gives null, and
	 * closing the reader also closes the stream.
	 */
	private String readText(InputStream stream) throws IOException
	{
		if (stream == null)
		{
			return null;
		}

		StringBuilder builder = new StringBuilder(128);
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream)))
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				builder.append(line);
				builder.append("\n");
			}
		}
		return builder.toString();
	}

	/**
	 * Decodes the stream and scales the bitmap down to fit into the target size.
	 */
	private void decodeBitmap(InputStream stream)
	{
		Bitmap decoded = BitmapFactory.decodeStream(new BufferedInputStream(stream));
		if (targetSize == null)
		{
			bitmap = decoded;
		}
		else
		{
			// Never enlarges: when both scales exceed 1 the image is kept; otherwise the smaller
			// scale applies to both sides. Example: 800x200 into 200x100 gives scales 0.25 and
			// 0.5, so 200x50.
			float scaleX = (float) targetSize.x / decoded.getWidth();
			float scaleY = (float) targetSize.y / decoded.getHeight();
			if (scaleX > 1.0F && scaleY > 1.0F)
			{
				bitmap = decoded;
			}
			else
			{
				float scale = Math.min(scaleX, scaleY);
				bitmap = Bitmap.createScaledBitmap(decoded, (int) (decoded.getWidth() * scale), (int) (decoded.getHeight() * scale), false);
			}
		}
	}

	private void logMessage(String message)
	{
		// intentionally empty
	}

	public static void logError(Exception exception)
	{
		// intentionally empty
	}

	/**
	 * Lets the executor see whether this request has been called off.
	 */
	public static final class CancelToken implements HttpRequestExecutor.CancelCheck
	{
		public final BackendRequest outer;

		public CancelToken(BackendRequest outer)
		{
			this.outer = outer;
		}
	}

	/**
	 * Every constructor here sets OTHERS as config.authType.
	 */
	public enum RequestOrigin
	{
		OTHERS, LOGIN, OPEN_DASHBOARD, MINGLE
	}

	public enum CompletionState
	{
		NOTHING, CANCEL, ERROR, SUCCESS
	}
}
