/*
 * Runs a download as an intent service and relays its state and progress to a bound client. Each
 * incoming intent re-reads the pending intent and alarm receiver class and registers a
 * connectivity receiver once. It then either starts the DownloadController or, if already started,
 * re-sends state and progress through the DownloadClientRelay. The controller reports back through
 * publishProgress, notifyDownloadState and endDownloadState, while stopRequested is what
 * shouldStop hands to the base class. Client requests arrive through the stub's Messenger, and
 * continue requests and network recovery both re-enter via startService with the same extras.
 */
package com.solsalor.sdk.obbdownloader;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.Messenger;
import android.util.Log;

import com.solsalor.sdk.filedownloader.network.ConnectivityReceiver;
import com.solsalor.sdk.filedownloader.network.NetworkStatus;
import com.solsalor.sdk.filedownloader.network.NetworkStatusListener;
import com.solsalor.sdk.obbdownloader.mediator.CustomIntentService;
import com.solsalor.sdk.obbdownloader.mediator.DownloaderService;
import com.solsalor.sdk.obbdownloader.mediator.IDownloaderService;
import com.solsalor.sdk.obbdownloader.mediator.IStub;
import com.solsalor.sdk.obbdownloader.support.BitFlags;

public class DownloadService extends CustomIntentService implements NetworkStatusListener, IDownloaderService {

  private static final String TAG = "FlexionDS-" + DownloadService.class.getSimpleName();
  
  /**
   * Built at field initialisation with this service; onCreate takes its Messenger and onDestroy
   * disconnects it.
   */
  private final IStub stub = DownloaderServiceMarshaller.CreateStub(DownloadService.this);
  private DownloadClientRelay progressNotifier;
  private Messenger messenger;

  private DownloadController downloadController;
  private ConnectivityReceiver connectivityReceiver;

  /**
   * Resolved once from the class named in the intent extra; while it stays null, a regained
   * connection never restarts the service.
   */
  private String alarmReceiverClassName;
  private String alarmReceiverClass;
  private PendingIntent pendingIntent;
  private int downloadFlags;
  private boolean started;
  private boolean stopRequested;

  void publishProgress(DownloadProgressInfo progress) {
    progressNotifier.onDownloadProgress(progress);
  }

  void notifyDownloadState(int newState) {
    progressNotifier.onDownloadStateChanged(newState);
    
    // State 5 makes shouldStop return true until the next intent clears the flag at the start of
    // onHandleIntent.
    if (5 == newState) {
      stopRequested = true;
    }
  }
  
  void endDownloadState(int newState) {
    notifyDownloadState(newState);
    // Clearing started lets the next intent or a regained connection start the controller again.
    started = false;
  }

  public DownloadService() {
    super(TAG);
  }

  @Override
  public IBinder onBind(Intent paramIntent) {
    Log.d(TAG, "onBind() called");
    // A client Messenger passed in the EMH extra is attached before the binder is returned;
    // without that extra setMessenger is not called here.
    Messenger clientMessenger = paramIntent.getParcelableExtra("EMH");
    if (clientMessenger != null) {
      progressNotifier.setMessenger(clientMessenger);
    }
    return messenger.getBinder();
  }

  @Override
  public void onClientUpdated(Messenger clientMessenger) {
    Log.d(TAG, "onClientUpdated() called");
    progressNotifier.setMessenger(clientMessenger);
    requestDownloadStatus();
  }

  @Override
  public void onCreate() {
    Log.d(TAG, "onCreate() called");
    super.onCreate();

    downloadFlags = 0;

    // These three must exist before onBind or any intent runs, since both use them without null
    // checks.
    this.messenger = this.stub.getMessenger();
    this.progressNotifier = new DownloadClientRelay();
    this.downloadController = new DownloadController(this);
  }

  @Override
  public void onDestroy() {
    Log.d(TAG, "onDestroy() called");
    stub.disconnect(this);
    if (connectivityReceiver != null) {
      unregisterReceiver(connectivityReceiver);
      connectivityReceiver = null;
    }
    super.onDestroy();
  }

  
  @Override
  public void onNetworkStatusChanged(NetworkStatus networkStatus) {
    if (downloadController != null)
      downloadController.onNetworkStatusChanged(networkStatus);
    
    /*
     * If we aren't already running and we have an alarm service defined, try
     * to restart the downloader service. This is needed so that we can
     * automatically restart the service in the case where we ran out of network access and now we have
     * network access again but the download isn't running.
     */
    if (!started 
        && alarmReceiverClassName != null
        && networkStatus.isConnected()) {
      Log.d(TAG, "onNetworkStateChange() trying to restart the service using intent");
      Intent restartIntent = new Intent(DownloadService.this, DownloadService.this.getClass());
      if (alarmReceiverClassName != null)
        restartIntent.putExtra("EXTRA_ALARM_RECIEVER", alarmReceiverClass);
      restartIntent.putExtra("EPI", pendingIntent);
      startService(restartIntent);
    }
  }
  

  @Override
  protected void onHandleIntent(Intent paramIntent) {
    Log.d(TAG, "onHandleIntent() called");
    stopRequested = false;
    
    // Both values are overwritten on every intent, so any intent this service sends to itself must
    // carry them again, as requestContinueDownload and the network restart do.
    pendingIntent = paramIntent.getParcelableExtra("EPI");
    alarmReceiverClass = paramIntent.getStringExtra("EXTRA_ALARM_RECIEVER");
    
    if (alarmReceiverClassName == null) {
      try {
        // A null or unknown class name, or one that is not a DownloaderService, throws here and is
        // only logged, leaving alarmReceiverClassName null so the next intent tries again.
        Class<?> clazz = Class.forName(alarmReceiverClass);
        DownloaderService ds = (DownloaderService) clazz.newInstance();
        alarmReceiverClassName = ds.getAlarmReceiverClassName();
      } catch (Exception e) {
        Log.e(TAG, "Unable to instantiate downloader service implementation! class '" + alarmReceiverClass + "'");
      }
    }
    
    // Registered on the first intent so its status can be read just below, and unregistered in
    // onDestroy.
    if (connectivityReceiver == null) {
      connectivityReceiver = new ConnectivityReceiver(DownloadService.this, DownloadService.this);
      registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
    
    if (!started) {
      started = true;

      // Flag 1 allows downloading over a mobile connection
      boolean downloadOverMobile = BitFlags.hasFlags(downloadFlags, 1);
      
      Log.d(TAG, "Allow download over mobile: " + downloadOverMobile);
      
      NetworkStatus currentNetworkStatus = this.connectivityReceiver.getNetworkStatus();
      downloadController.start(getPackageName(), currentNetworkStatus, downloadOverMobile);
    } else {
      // A further intent while running, such as one sent by requestContinueDownload, only
      // refreshes the client with the current state and last progress.
      requestDownloadStatus();
      this.progressNotifier.resendProgress();
    }
  }

  @Override
  public void requestAbortDownload() {
    Log.d(TAG, "requestAbortDownload() called");
    downloadController.cancelDownload();
  }

  @Override
  public void requestContinueDownload() {
    Log.d(TAG, "requestContinueDownload() called");
    
    Intent addIntent = new Intent(this, getClass());
    if (alarmReceiverClassName != null) {
      addIntent.putExtra("EXTRA_ALARM_RECIEVER", alarmReceiverClass);
    }
    addIntent.putExtra("EPI", pendingIntent);
    startService(addIntent);
  }

  @Override
  public void requestDownloadStatus() {
    Log.d(TAG, "requestDownloadStatus() called");
    progressNotifier.resendState();
  }

  @Override
  public void requestPauseDownload() {
    Log.d(TAG, "requestPauseDownload() called");
    downloadController.pauseDownload();
  }

  @Override
  public void setDownloadFlags(int flags) {
    Log.d(TAG, "setDownloadFlags(" + flags + ") called");
    
    downloadFlags = flags;
    // The controller reads the mobile flag only when it starts, so new flags matter on the next
    // start; while stopped, a continue request queues that start.
    if (!started)
      requestContinueDownload();
  }
  
  @Override
  protected boolean shouldStop() {
    Log.d(TAG, "shouldStop() called: " + stopRequested);
    return this.stopRequested;
  }
}
