package com.solsalor.sdk.promotion.inappitem.ui;

import com.solsalor.client.sunshine.dialog.TextPair;

/**
 * Screens of the free-gift module: the module id as primary text, the screen id that
 * DefaultClientModuleService registers as secondary text.
 */
public enum InAppItemPromotionScreen implements TextPair {
  FREE_GIFT("freeGift"),
  CUSTOMIZED_FREE_GIFT("customizedFreeGift");

  private static final String MODULE_NAME = "inappitem-promotion";

  private String label;

  private InAppItemPromotionScreen(String label) {
    this.label = label;
  }

  @Override
  public String getPrimaryText() {
    return MODULE_NAME;
  }

  @Override
  public String getSecondaryText() {
    return label;
  }
}
