/*
 * Final stage: produce the layout as one definition or as version-specific actions.
 */
package com.solsalor.shared.flow.layout;

import com.solsalor.shared.ProductInfo;

import java.util.List;

public interface LayoutProvider {
    LayoutDefinition build();

    List buildForProduct(ProductInfo productInfo);
}
