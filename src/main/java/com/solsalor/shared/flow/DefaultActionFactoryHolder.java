/*
 * Holds the single DefaultActionFactory, created when INSTANCE is first read, as in getInstance.
 */
package com.solsalor.shared.flow;

class DefaultActionFactoryHolder {
  public static final DefaultActionFactory INSTANCE = new DefaultActionFactory();

  private DefaultActionFactoryHolder() {}
}
