/*
 * Supplies the maintenance screen step by returning the MAINTENANCE_SCREEN pair from createPage.
 * The OK event fired by that screen's button then leads on to the no-op step.
 */
package com.solsalor.sdk.clientmaintenance.flow;

import com.solsalor.client.sunshine.dialog.TextPair;
import com.solsalor.client.sunshine.flow2.BaseFlowHandler;
import com.solsalor.sdk.clientmaintenance.view.MaintenanceScreen;

/**
 * The class is just a slightly customized {@link BaseFlowHandler} being the part of the client-maintenance Sequence.
 * <p/>
 * <h3>Implementation notes</h3>
 * <p>The overridden method sets the screen to show.</p>
 */
public class MaintenanceScreenStep extends BaseFlowHandler {

	/**
	 * Returns the const value of {@link MaintenanceScreen#MAINTENANCE_SCREEN}.
	 *
	 * @return An interface representing client-maintenance screen to be shown.
	 */
	@Override
	protected TextPair createPage() {
		return MaintenanceScreen.MAINTENANCE_SCREEN;
	}

}
