package com.solsalor.shared.flow.layout;

/**
 * Returns a page's layout by number, or the current page's layout.
 */
public interface PageSource {
  public LayoutSource getPage(Integer number);
  public LayoutSource getCurrentPage();
}
