package com.solsalor.sdk.analytics.flurry;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.solsalor.client.analytics.AnalyticsException;
import com.solsalor.client.analytics.AnalyticsServiceProvider;

import flexion.com.flurry.android.FlurryAgent;

import java.util.Map;
import java.util.WeakHashMap;

public class FlurryAnalyticService implements AnalyticsServiceProvider {

	private static final String PROVIDER = "flurry";
	private static final String API_KEY_META = "flurryApiKey";
	private static final String TAG = "FlurryAnalyticService";

	// Map context to ContextAdapter store so that we can safely add in
	// decorator without worrying about directly working with context in
	// dependent client code
	private static final WeakHashMap contextAdapters = new WeakHashMap();

	private String apiKey = null;

	private String getApiKey(Context context) {
		String key = null;

		try {
			PackageManager packageManager = context.getPackageManager();
			// metaData is null when the manifest declares none; the resulting NullPointerException
			// is caught below and the key stays null.
			Bundle metaData = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			key = metaData.getString(API_KEY_META);
		} catch (PackageManager.NameNotFoundException nnfe) {
			Log.e(TAG, "Failed to load meta-data, NameNotFound: "
					+ nnfe.getMessage());
		} catch (NullPointerException npe) {
			Log.e(TAG, "Failed to load meta-data, NullPointer: "
					+ npe.getMessage());
		}
		// Null means the key could not be read; initialise turns that into an AnalyticsException.
		return key;
	}

	@Override
	public String getProvider() {
		return PROVIDER;
	}

	@Override
	public void configure(Map configParams) {
		// nothing to do so far
	}

	@Override
	public void initialise(Context context) throws AnalyticsException {

	    Log.d(TAG, "initialise called");

		apiKey = getApiKey(context);

		Log.d(TAG, "flurry api key from manifest: " + apiKey);
		// The exception stops initialise before FlurryAgent.init, so the agent is never set up
		// without a key.
		if (apiKey == null) {
			throw new AnalyticsException(
					"failed to read flurry api key from manifest");
		}

		/*
		 * This initialises the Flurry agent with the api key.
		 */
		FlurryAgent.init(context, apiKey);
	}

	@Override
	public void endTimedEvent(String eventName) {
		FlurryAgent.endTimedEvent(eventName);
	}

	@Override
	public void logError(String errId, String message, String exception) {
		FlurryAgent.onError(errId, message, exception);
	}

	@Override
	public void logEvent(String eventName, Map params, boolean timed) {
		FlurryAgent.logEvent(eventName, params, timed);
	}

	@Override
	public void startSession(Context context) {
		// One adapter per context, kept until endSession, so the start and end calls pass Flurry
		// the same object.
		ContextAdapter contextAdapter = (ContextAdapter) contextAdapters.get(context);
		if (contextAdapter == null) {
			contextAdapter = new ContextAdapter(context);
			contextAdapters.put(context, contextAdapter);
		}
		// the basic flurry calls
		FlurryAgent.onStartSession(contextAdapter);
		// These logging settings are applied again on every session start, after onStartSession.
		FlurryAgent.setLogEnabled(true);
		FlurryAgent.setLogEvents(true);
		FlurryAgent.setLogLevel(Log.VERBOSE);
	}

	/**
	 * Close a session.
	 * 
	 * The session is ended with the same adapter that was used to start it,
	 * if there is one, so that the end matches the start even when a
	 * different adapter instance would otherwise be passed to the Flurry
	 * Agent.
	 */
	@Override
	public void endSession(Context context) {
		// Removing the entry means a second endSession without a new start builds a fresh adapter
		// instead of reusing the old one.
		ContextAdapter contextAdapter = (ContextAdapter) contextAdapters.remove(context);
		if (contextAdapter == null) {
			contextAdapter = new ContextAdapter(context);
		}
		FlurryAgent.onEndSession(contextAdapter);
	}

	@Override
	public String getName() {
		return "Flurry Analytics";
	}
}
