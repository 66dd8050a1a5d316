/*
 * Event listener that ServiceRequestDispatcher.executeAll creates for each batch send; every
 * RequestEvent it receives is passed to FlexionAnalytics.log, as in ActionEventLogger.
 */
package com.solsalor.client.executors;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.analytics.event.RequestEvent;
import com.solsalor.client.network.EventListener;

/**
 * Event listener that forwards received events to {@link FlexionAnalytics}.
 * 
 */
class ServiceEventLogger implements EventListener {
  final ServiceRequestDispatcher executor;
  final FlexionAnalytics analytics;

  /**
   * A new instance is made for each non-empty batch.
   */
  ServiceEventLogger(ServiceRequestDispatcher executor, FlexionAnalytics analytics) {
    this.executor = executor;
    this.analytics = analytics;
  }

  @Override
  public void onEvent(RequestEvent event) {
    analytics.log(event);
  }
}
