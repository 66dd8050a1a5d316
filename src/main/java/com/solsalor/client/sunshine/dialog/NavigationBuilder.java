/*
 * Interface whose next returns another NavigationBuilder, so calls can be chained.
 */
package com.solsalor.client.sunshine.dialog;

public interface NavigationBuilder {

	NavigationBuilder next();

	LabelBuilder asLabelBuilder();

}
