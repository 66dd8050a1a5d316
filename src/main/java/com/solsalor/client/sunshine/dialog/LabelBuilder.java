package com.solsalor.client.sunshine.dialog;

/**
 * Fluent builder for label content; setTitle returns the builder for chaining.
 */
public interface LabelBuilder {
    public LabelBuilder setTitle(String text);
    public LabelBuilder2 asLabelBuilder2();
}
