/*
 * Immutable pair of product version and platform, both returned as given. DefaultActionFactory
 * uses it for its default target, and AbstractAction prints it as platform/version.
 */
package com.solsalor.shared.flow;

import com.solsalor.shared.Platform;
import com.solsalor.shared.ProductInfo;
import com.solsalor.shared.ProductVersion;

public class SimpleProductTarget implements ProductInfo {

  private final ProductVersion version;
  private final Platform platform;

  public SimpleProductTarget(ProductVersion version, Platform platform) {
    this.version = version;
    this.platform = platform;
  }
  
  @Override
  public ProductVersion getProductVersion() {
    return version;
  }

  @Override
  public Platform getPlatform() {
    return platform;
  }

}
