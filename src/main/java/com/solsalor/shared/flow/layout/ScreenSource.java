/*
 * Gives the four panels of a screen as ViewSource steps and its summary as a content-options step.
 */
package com.solsalor.shared.flow.layout;

public interface ScreenSource {
  
  ViewSource getLeftPanel();
  ViewSource getRightPanel();
  ViewSource getTopPanel();
  
  ViewSource getBottomPanel();
  
  ContentOptionsStep getSummary();
}
