/*
 * Requests a URL on a background thread and reports the outcome to a callback on the main thread.
 * startRequest builds the request through create, stores the callback and then calls start. start
 * opens the connection on the calling thread and reads the response code on a new thread. The
 * result becomes a Status and goes through notifyURLFinishedUploading. The callback and status are
 * reached through synchronized accessors because they are written on the worker thread and read on
 * the main thread.
 */
package com.elleno.asotracking;

import android.os.Build;
import android.util.Log;

import org.apache.http.HttpStatus;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

class URLUploadRequest
{
    
    /**
     * Receives the finished request, from which getStatus and getURL can be read; it is called
     * only on the main thread.
     */
    abstract static class Callback
    {
        public abstract void requestDidFinish(final URLUploadRequest urlUploadRequest);
    }
    
    enum Status 
    {
        SUCCESS,
        FAILED,
    }

    private URL mURL;

    private Callback mCallback;

    /**
     * Stays FAILED until a finished request records its outcome, so reading it before the callback
     * fires gives FAILED.
     */
    private Status mStatus = Status.FAILED;

    /**
     * Invokes the first public method named create found on that class, statically with the URL;
     * any exception, including the class being absent, falls through to a plain instance.
     */
    private static URLUploadRequest create(URL anURL) {
    	try {
    		// Use reflection to call MockURLUploadRequest.create when that class is present.
    		Class<?> c = Class.forName("com.elleno.asotracking.MockURLUploadRequest");
    		Method[] theMethods = c.getMethods();
    		for (Method aMethod : theMethods) 
    		{
    			if (aMethod.getName().equals("create"))
    			{
    				return (URLUploadRequest)aMethod.invoke(null, anURL);
    			}
    		}
    	} catch (Exception e) {}
		return new URLUploadRequest(anURL);
    }

    protected URLUploadRequest(URL anURL)
    {
        mURL = anURL;
    }

    /**
     * Hook that runs on the main thread after the callback, including when no callback is set.
     */
    protected void didSendURL() {}

    /**
     * Reading the response code is what sends the request, so a subclass can override this to
     * avoid the network.
     */
    protected int getResponseCode(HttpURLConnection urlConnection) throws IOException {
    	return urlConnection.getResponseCode();
	}

	private synchronized Callback getCallback()
    {
        return mCallback;
    }
    
    /**
     * Records the status at once on the calling thread, while the callback and didSendURL run
     * later when the posted Runnable executes.
     */
    private void notifyURLFinishedUploading(final Status status) {
        setStatus(status);
        // Only call our callback from the Main Thread.
        final URLUploadRequest thisRequest = this;
        EllenoAsyncTask.runOnMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                Callback callback = getCallback();
                if (callback != null)
                {
                    callback.requestDidFinish(thisRequest);
                }
                
                didSendURL();
            }
        });
    }

    private synchronized void setCallback(Callback aCallback)
    {
        mCallback = aCallback;
    }
    
    private synchronized void setStatus(Status aStatus)
    {
        mStatus = aStatus;
    }

    /**
     * A null URL or a failure in openConnection reports FAILED without ever starting the worker
     * thread.
     */
    private void start()
    {
        if (mURL == null)
        {
            notifyURLFinishedUploading(Status.FAILED);
            return;
        }
        try
        {
            final HttpURLConnection ellenoConnection = (HttpURLConnection)mURL.openConnection();
            Thread asyncThread = new Thread() {
            	public void run() {
		            Status status = Status.FAILED;
		            try 
		            {
		                int responseCode = getResponseCode(ellenoConnection);
		                if (responseCode == HttpStatus.SC_OK)
		                {
		                    EllenoTrackingManager.logDebug("Successfully uploaded tracking information.");
		                    status = Status.SUCCESS;
		                }
		                else
		                {
		                    Log.e("EllenoTracking", "Failed to upload tracking information, bad response: " + responseCode);
		                    // Any non-200 code below 500 still counts as SUCCESS, so a 404 yields
		                    // SUCCESS while a 503 yields FAILED.
		                    if (responseCode < HttpStatus.SC_INTERNAL_SERVER_ERROR) {
		                    	status = Status.SUCCESS;
		                    }
		                }
		
		            }
		            catch (IOException exception)
		            {
		                Log.e("EllenoTracking", "Failed to upload tracking information: " + exception.getClass().getCanonicalName() + ":" + exception.getMessage());
		            }
		            catch (SecurityException exception)
		            {
		                Log.e("EllenoTracking", "Failed to upload tracking information: " + exception.getMessage());
		            }
		            catch (NullPointerException exception)
		            {
		                // Swallowed only on 3.x OS versions.
		                if (!Build.VERSION.RELEASE.startsWith("3.")) {
		                    String msg = "Caught NullPointerException with Android OS version " + Build.VERSION.RELEASE + " (Tracking rev= 50026)";
		                    throw new RuntimeException(msg, exception);
		                }
		            }
		            catch (Exception exception)
		            {
		                Log.e("EllenoTracking", "Failed to upload tracking information: " + exception.getClass().getCanonicalName() + ":" + exception.getMessage());
		            } finally {
			            // Runs on every path, so the callback gets its status even when a
			            // NullPointerException is rethrown; in that case the status is still
			            // FAILED.
			            if (ellenoConnection != null)
			            {
			                ellenoConnection.disconnect();
			            }
			            notifyURLFinishedUploading(status);
		            }
            	}
            };
            // Upload on a background thread
            asyncThread.start();
        }
        catch (IOException exception)
        {
            Log.e("EllenoTracking", "Failed to upload tracking information: " + exception.getClass().getCanonicalName() + ":" + exception.getMessage());
            notifyURLFinishedUploading(Status.FAILED);
        }
        catch (SecurityException exception)
        {
            Log.e("EllenoTracking", "Failed to upload tracking information: " + exception.getMessage());
            notifyURLFinishedUploading(Status.FAILED);
        }
        catch (NullPointerException exception)
        {
            // Reports FAILED before any rethrow, so the callback still fires even though the
            // exception then propagates to the caller of startRequest.
            notifyURLFinishedUploading(Status.FAILED);
            // Swallowed only on 3.x OS versions.
            if (!Build.VERSION.RELEASE.startsWith("3.")) {
                String msg = "Caught NullPointerException with Android OS version " + Build.VERSION.RELEASE + " (Tracking rev= 50026)";
                throw new RuntimeException(msg, exception);
            }
        }
    }

    synchronized Status getStatus()
    {
        return mStatus;
    }
      
    URL getURL()
    {
        return mURL;
    }
    
    /**
     * Sets the callback before start, because start can post its result right away, for example
     * when the URL is null.
     */
    static URLUploadRequest startRequest(URL anURL, Callback aCallback)
    {
        URLUploadRequest request = URLUploadRequest.create(anURL);
        request.setCallback(aCallback);
        request.start();
        return request;
    }

}
