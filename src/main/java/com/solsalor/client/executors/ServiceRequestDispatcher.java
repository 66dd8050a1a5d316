/*
 * Sends FlowStatus values through an ActionClient after handing each one to the ServiceRegistry's
 * dispatch. execute does this for a single status, then fetches its response asynchronously
 * through the given callback with an ActionEventLogger attached. executeAll dispatches every
 * status first and then sends the whole list in one sendActions call, with a ServiceEventLogger
 * attached.
 */
package com.solsalor.client.executors;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.network.ActionClient;
import com.solsalor.client.network.EventListener;
import com.solsalor.client.network.ResponseCallback;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.ServiceRegistry;
import com.solsalor.shared.flow.state.FlowStatus;

import java.util.List;

public class ServiceRequestDispatcher implements RequestDispatcher {
private static final String TAG = "FlexionAW3-" + ServiceRequestDispatcher.class.getSimpleName();
private final ActionClient executorRef;
private final ServiceRegistry store;
private final ClientComponent context;
public ServiceRequestDispatcher(ActionClient executorRef, ServiceRegistry store, ClientComponent context) {
  this.executorRef = executorRef;
  this.store = store;
  this.context = context;
}
@Override
public void execute(FlowStatus action, ResponseCallback callback) {
  // The status goes to the registry before the fetch starts, so it is recorded even if the
  // response never arrives.
  store.dispatch(action);
  FlexionAnalytics analytics = context.getAnalytics();
  EventListener eventListener = new ActionEventLogger(this, analytics);
  executorRef.fetchActionsAsync(action, callback, eventListener);
}
@Override
public void executeAll(List<FlowStatus> actions) throws ErrorCodeException {
  // A null or empty list does nothing: no registry call, no listener and no send.
  if (actions != null && !actions.isEmpty()) {
    for (FlowStatus action : actions) {
      store.dispatch(action);
    }
    FlexionAnalytics analytics = context.getAnalytics();
    EventListener eventListener = new ServiceEventLogger(this, analytics);
    // The send comes only after every status has been dispatched, so an exception from any
    // dispatch stops the whole batch from being sent.
    executorRef.sendActions(actions, eventListener);
  }
}
}
