package com.solsalor.client.executors;

import com.solsalor.client.analytics.FlexionAnalytics;
import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.network.ActionClient;
import com.solsalor.client.network.EventListener;
import com.solsalor.shared.ConfigKeys;
import com.solsalor.shared.Counter;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.flow.state.FlowStatus;

import java.util.List;

/**
 * Client action that saves a {@link FlowStatus} and fetches the follow-up actions for it
 * from the {@link ActionClient}.
 * 
 */
public class RequestExecutor extends AbstractClientAction {
  // timeouts at or below this value are replaced by the default of 60 seconds
  private static final int MIN_TIMEOUT_SECONDS = 4;

  private ActionClient executorRef;
  /**
   * This field hides the inherited context, so receive() does not change the one used in this
   * class.
   */
  private ClientComponent context;

  public RequestExecutor(ActionClient executorRef, ClientComponent context) {
    this.executorRef = executorRef;
    this.context = context;
  }

  @Override
  public List<ProductDescriptor> queryList(ProductDescriptor payload)
                                                                     throws ErrorCodeException {
    return executeRequest((FlowStatus) payload);
  }

  /**
   * The status is saved before the fetch, so it is stored even when fetchActions throws. The
   * returned actions are dispatched in order by ClientActionDispatcher.
   */
  public List<ProductDescriptor> executeRequest(FlowStatus statusToSend)
                                                                        throws ErrorCodeException {

    // save the status locally before sending the request
    context.getServiceModule().dispatch(statusToSend);

    // read the configured timeout
    int requestTimeoutSeconds =
        context.getSharedConfig()
            .getStatusListener(ConfigKeys.TIMEOUT_KEY, IntegerProperty.DEFAULT)
            .getValue();
    // if not present, try to initialize it using the level if it is a Counter
    if (requestTimeoutSeconds <= 0 && statusToSend instanceof Counter) {
      // The Counter level is used only when the configured timeout is zero or negative. For
      // example, a level of 10 gives 10 s, while a level of 3 becomes 60 s below.
      requestTimeoutSeconds = ((Counter) statusToSend).getLevel();
    }

    // check the timeout and overwrite it with a default value if it is at or
    // below the minimum
    requestTimeoutSeconds =
        requestTimeoutSeconds <= MIN_TIMEOUT_SECONDS ? 60 : requestTimeoutSeconds;

    // The timeout here is always above 4. A configured 30 stays 30, and 0 with no Counter becomes
    // 60.
    FlexionAnalytics analytics = context.getAnalytics();
    // A new listener for each request sends that request's events to analytics.
    EventListener eventListener = new RequestEventLogger(this, analytics);
    List<ProductDescriptor> actionList = executorRef.fetchActions(statusToSend,
        requestTimeoutSeconds, eventListener);
    return actionList;
  }
}
