/*
 * Contract for sending FlowStatus values, either one at a time with a ResponseCallback or as a
 * whole list that may throw ErrorCodeException.
 */
package com.solsalor.client.executors;

import com.solsalor.client.network.ResponseCallback;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.flow.state.FlowStatus;

import java.util.List;

public interface RequestDispatcher {
  public void execute(FlowStatus action, ResponseCallback callback);

  public void executeAll(List<FlowStatus> actions) throws ErrorCodeException;
}
