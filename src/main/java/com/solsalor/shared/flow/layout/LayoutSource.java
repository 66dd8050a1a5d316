package com.solsalor.shared.flow.layout;

/**
 * A layout consists of one root container plus left, right and center steps.
 */
public interface LayoutSource {

  ContainerStep getRoot();

  ViewTypeStep getLeft();

  ViewTypeStep getRight();

  ViewTypeStep getCenter();
}
