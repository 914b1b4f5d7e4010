/*
 * Background WorkManager job that reads a cookie action name from its input data under the key
 * "Work data" and asks the session's cookie manager to either remove or renew the authentication
 * cookie.
 */
package com.branerix.dashboards.backend_communicator.authentication;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import infor.SessionManager;

public final class HandleAuthCookieWork extends Worker
{
	public enum CookieAction
	{
		REMOVE, RENEW
	}

	public HandleAuthCookieWork(@NonNull Context appContext, @NonNull WorkerParameters workerParams)
	{
		super(appContext, workerParams);
	}

	@NonNull
	@Override
	public ListenableWorker.Result doWork()
	{
		String it = getInputData().getString("Work data");
		if (it != null)
		{
			// valueOf throws IllegalArgumentException for any name other than REMOVE or RENEW, so
			// such input ends the work with an exception instead of Success.
			switch (CookieAction.valueOf(it))
			{
				case REMOVE:
					SessionManager.getInstance().cookieManager.handleAuthCookie(true);
					break;
				case RENEW:
					SessionManager.getInstance().cookieManager.handleAuthCookie(false);
					break;
			}
			return new ListenableWorker.Result.Success();
		}
		else
		{
			throw new IllegalStateException("The worker requires input data.");
		}
	}
}
