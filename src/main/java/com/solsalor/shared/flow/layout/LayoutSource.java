package com.solsalor.shared.flow.layout;

/**
 * Picks the view type: single leads straight to its one container, the others to the screen panels.
 */
public interface LayoutSource {

  ContainerStep setSingleViewType();

  ViewTypeStep setTripleViewType();

  ViewTypeStep setQuadViewType();

  ViewTypeStep setAlternateQuadViewType();
}
