/*
 * Holds the flow state that the record types below share: an integer level kept in flowIndex, an
 * enabled flag and a synced flag, each set and read through plain accessors with no checks.
 * Subclasses may write flowIndex and enabled directly. toStringValue gives static help for
 * unwrapping a value that may arrive as a string array.
 */
package com.solsalor.shared.flow.state;

import com.solsalor.shared.Counter;
import com.solsalor.shared.flow.AbstractAction;

public abstract class BaseFlowElement extends AbstractAction implements Counter, FlowStatus {

	protected int flowIndex = 0;
	protected boolean enabled = false;
	/**
	 * Private, unlike the other two fields, so subclasses reach it only through setSynced and
	 * isSynced.
	 */
	private boolean locked = false;

	public BaseFlowElement() {
	}

	@Override
	public void setLevel(int status) {
		this.flowIndex = status;
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void setSynced(boolean locked) {
		this.locked = locked;
	}

	@Override
	public int getLevel() {
		return this.flowIndex;
	}

	@Override
	public boolean isEnabled() {
		return this.enabled;
	}

	@Override
	public boolean isSynced() {
		return this.locked;
	}

	/**
	 * Returns the first element of a String array, the String itself, or an empty String otherwise.
	 */
	protected static final String toStringValue(Object value) {
		return value instanceof String[] ? ((String [])value)[0] : (value instanceof String ? (String)value : "");
	}
}
