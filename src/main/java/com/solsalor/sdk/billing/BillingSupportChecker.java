package com.solsalor.sdk.billing;

import com.solsalor.shared.ConfigKeys;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.BooleanValue;

/**
 * Checks billing capability flags from the record store, with default values.
 */
public class BillingSupportChecker {
  private final RecordStore store;

  public BillingSupportChecker(RecordStore store) {
    this.store = store;
  }

  /**
   * Determines if the first capability is supported.
   *
   * @return value of the first field
   */
  public boolean isFirstCapabilitySupported() {
    // Defaults to false, so with no stored value the first capability reads as unsupported.
    final BooleanValue value =
        store.getBooleanValue(ConfigKeys.BILLING_FIRST_CAPABILITY, BooleanValue.FALSE_VALUE);
    return value.getFlag();
  }

  /**
   * Determines if the second capability is supported.
   *
   * @return value of the second field
   */
  public boolean isSecondCapabilitySupported() {
    // Unlike the first capability, this defaults to true when nothing is stored.
    final BooleanValue value =
        store.getBooleanValue(ConfigKeys.BILLING_SECOND_CAPABILITY, BooleanValue.TRUE_VALUE);
    return value.getFlag();
  }
}
