package com.solsalor.client.sunshine.dialog;

/**
 * Fluent builder for label content; setText returns the builder for chaining.
 */
public interface LabelBuilder {
    public LabelBuilder setTitle(String text);
    public LabelBuilder2 asLabelBuilder2();
}
