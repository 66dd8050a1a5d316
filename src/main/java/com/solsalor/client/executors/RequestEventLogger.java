/*
 * Event listener that RequestExecutor.executeRequest creates for each synchronous fetch; every
 * RequestEvent it receives is passed to FlexionAnalytics.log.
 */
package com.solsalor.client.executors;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.analytics.event.RequestEvent;
import com.solsalor.client.network.EventListener;

/**
 * Event listener that forwards received events to {@link FlexionAnalytics}.
 * 
 */
class RequestEventLogger implements EventListener {
  final RequestExecutor executor;
  final FlexionAnalytics analytics;

  /**
   * Built fresh for each request, together with the executor that issued it.
   */
  RequestEventLogger(RequestExecutor executor, FlexionAnalytics analytics) {
    this.executor = executor;
    this.analytics = analytics;
  }

  @Override
  public void onEvent(RequestEvent event) {
    analytics.log(event);
  }
}
