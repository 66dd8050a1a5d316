/*
 * Names the outcomes a dialog can report, each carrying the lowercase id that the transition list
 * matches on.
 */
package com.solsalor.sdk.billing.promotion.inappitem.flow;

import com.solsalor.shared.sunshine.identity.Identifiable;

public enum DialogResult implements Identifiable {

  SUCCESS( "success" ), DISMISS( "dismiss" );

  /**
   * Matches constant names such as "SUCCESS", not ids such as "success"; an unknown name throws
   * IllegalArgumentException.
   */
  public static DialogResult fromName( String name ) {
    return Enum. valueOf( DialogResult. class, name );
  }

  public static DialogResult[] all() {
    return values().clone();
  }

  private String value;

  private DialogResult( String value ) {
    this.value = value;
  }

  @Override
  public String getId() {
    return value;
  }
}
