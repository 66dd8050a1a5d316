/*
 * An immutable pair of an enum response type and a description, equal to another when both fields
 * match.
 */
package com.solsalor.spi.common.client;

public class SpiError<T extends Enum> {

    private final T responseType;

    private final String description;

    public SpiError(T responseType, String description) {
        this.responseType = responseType;
        this.description = description;
    }

    public T getResponseType() {
        return responseType;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // For a type FAILED and the description "timeout", this prints {FAILED: timeout}.
        return "{" + responseType + ": " + description + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison means a subclass instance never equals a plain SpiError.
        if (o == null || getClass() != o.getClass()) return false;

        SpiError<?> spiError = (SpiError<?>) o;

        // responseType must be non-null here and in hashCode; description may be null, and two
        // null descriptions count as equal.
        if (!responseType.equals(spiError.responseType)) return false;
        return description != null ? description.equals(spiError.description) : spiError.description == null;

    }

    @Override
    public int hashCode() {
        int result = responseType.hashCode();
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }
}
