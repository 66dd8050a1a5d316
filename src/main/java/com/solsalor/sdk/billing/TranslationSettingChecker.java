/*
 * Returns the negation of the TRANSLATION_ENABLED setting, read with BooleanValue.FALSE_VALUE
 * passed as the default to getBooleanValue.
 */
package com.solsalor.sdk.billing;

import com.solsalor.shared.SettingKeys;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.BooleanValue;

public class TranslationSettingChecker {

	private final RecordStore settings;
	
	public TranslationSettingChecker(RecordStore settings) {
		this.settings = settings;
	}
	
	public boolean isEnabled() {
		final BooleanValue failTo = BooleanValue.FALSE_VALUE;
		return !settings.getBooleanValue(SettingKeys.TRANSLATION_ENABLED, failTo).getFlag();
	}
	
}
