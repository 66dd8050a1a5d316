package com.solsalor.shared.flow.layout;

/**
 * Walks view nodes. next returns another source rather than a node.
 */
public interface ViewSource {

  ViewNode resolve(boolean transcode);

  ViewNode current();

  ViewSource next();

  ViewNode first();

  ViewNode last();
}
