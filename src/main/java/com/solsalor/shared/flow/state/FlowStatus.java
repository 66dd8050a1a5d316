/*
 * Declares paired setters and getters for enabled and synced flags on a product descriptor.
 */
package com.solsalor.shared.flow.state;

import com.solsalor.shared.ProductDescriptor;

public interface FlowStatus
		extends ProductDescriptor {
	public void setEnabled(boolean enabled);

	public void setSynced(boolean synced);

	public boolean isEnabled();

	public boolean isSynced();
}
