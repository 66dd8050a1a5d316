package com.solsalor.shared.flow.layout;

/**
 * Stage after a header is chosen: a given layout type, or the default one.
 */
public interface PageSource {
  public LayoutSource setLayoutType(Integer layoutType);
  public LayoutSource setDefaultLayout();
}
