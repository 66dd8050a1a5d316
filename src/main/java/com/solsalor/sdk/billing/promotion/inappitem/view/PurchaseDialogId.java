/*
 * Identifies the flow's three dialogs as text pairs: the primary text is the shared flow name, and
 * the secondary text is each dialog's own label.
 */
package com.solsalor.sdk.billing.promotion.inappitem.view;

import com.solsalor.client.sunshine.dialog.TextPair;

public enum PurchaseDialogId implements TextPair {
  PURCHASE_SUCCESS("purchaseSuccess"),
  CUSTOMIZED_PURCHASE_SUCCESS("customizedPurchaseSuccess"),
  PROGRESS_DIALOG("progressDialog");
  
  
  private static final String FLOW_NAME = "inappitem-promotion-purchaseflow";
  
  /**
   * Matches constant names such as PROGRESS_DIALOG, not labels such as progressDialog.
   */
  public static PurchaseDialogId fromName( String name ) {
    return Enum. valueOf( PurchaseDialogId.class, name );
  }

  public static PurchaseDialogId[] all() {
    return values().clone();
  }
  
  private String label;
  
  private PurchaseDialogId(String label) {
    this.label = label;
  }
  
  @Override
  public String getPrimaryText() {
    // This is the same for every constant, so only getSecondaryText tells the dialogs apart.
    return FLOW_NAME;
  }

  @Override
  public String getSecondaryText() {
    return label;
  }
}
