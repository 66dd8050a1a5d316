/*
 * Runs client actions locally. The id of each action selects a QueryHandler from the
 * ServiceRegistry. The list that the handler's queryList returns is treated as follow-up actions,
 * which are dispatched recursively, depth first and in list order. Actions that implement
 * ModalAction show a dialog, but only while their own handler runs.
 */
package com.solsalor.client.executors;

import com.solsalor.client.ui.dialog.DialogController;
import com.solsalor.shared.ErrorCodeException;
import com.solsalor.shared.ModalAction;
import com.solsalor.shared.ProductDescriptor;
import com.solsalor.shared.QueryHandler;
import com.solsalor.shared.ServiceRegistry;

import java.util.List;

/**
 * Default Dispatcher implementation, which resolves and locally executes client actions.
 * 
 */
public class ClientActionDispatcher implements ClientActionHandler {
private static final String TAG = "FlexionAW3-" + ClientActionDispatcher.class.getSimpleName();
private final ServiceRegistry executorRegistry;
private final DialogController dialog;

public ClientActionDispatcher(final ServiceRegistry repo, final DialogController dialog) {
  this.dialog = dialog;
  this.executorRegistry = repo;
}
/**
 * A null list means the handler produced no follow-ups; each follow-up, with its own follow-ups,
 * finishes before the next one starts.
 */
private void dispatchAll(final List<ProductDescriptor> actions) throws ErrorCodeException {
  if (actions != null) {
    for (final ProductDescriptor action : actions) {
      dispatch(action); // execute them in the given order
    }
  }
}
private List<ProductDescriptor> resolveAndExecute(ProductDescriptor action) throws ErrorCodeException {
  final QueryHandler handler = executorRegistry.getHandler(action.getId());

  // An id with no registered handler is reported as IllegalStateException, which names the
  // action's class rather than its id.
  if (handler == null) {
    throw new IllegalStateException("Executor not found for client action: "
                                    + action.getClass().getSimpleName());
  }

  return handler.queryList(action);
}

@Override
public void dispatch(final ProductDescriptor action) throws ErrorCodeException {
  if (action != null) {
    final boolean showDialog = action instanceof ModalAction;
    List<ProductDescriptor> actionList = null;
    if (showDialog) {
      dialog.show();
    }
    try {
      actionList = resolveAndExecute(action);
    } finally {
      if (showDialog) {
        dialog.hide();
      }
    }
    // Follow-ups run after the dialog is hidden, so a modal action's children get a dialog only if
    // they are modal themselves.
    dispatchAll(actionList);
  }
}
}
