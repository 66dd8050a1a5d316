package com.solsalor.shared.sunshine.identity;

/**
 * Something that can be referred to by a string id.
 */
public interface Identifiable {
    /**
     * @return the id of this object.
     */
    String getId();
}
