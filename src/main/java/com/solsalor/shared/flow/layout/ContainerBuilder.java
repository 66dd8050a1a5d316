/*
 * Builder stage that fills containers one at a time, then yields a layout definition or a
 * version-dependent action list.
 */
package com.solsalor.shared.flow.layout;

import com.solsalor.shared.ProductInfo;

import java.util.List;

public interface ContainerBuilder {
    LayoutDefinition build();

    List buildForProduct(ProductInfo productInfo);

    ContainerAddedStep addContainer(Integer contentId);

    ContainerAddedStep addEmptyContainer();
}
