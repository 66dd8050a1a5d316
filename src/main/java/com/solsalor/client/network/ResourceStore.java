package com.solsalor.client.network;

import java.io.IOException;
import java.util.List;

/**
 * Store of downloadable entries. Each entry is identified by plugin id, version and hash. Clearing
 * needs no I/O.
 */
public interface ResourceStore {

    /**
     * Refreshes the stored entries.
     *
     * @throws java.io.IOException for I/O errors.
     */
    void refresh() throws IOException;

    /**
     * Downloads an entry.
     *
     * @param pluginId the id of the plugin
     * @param version  the version of the plugin
     * @param hash     the hash of the plugin code
     * @throws java.io.IOException for I/O errors.
     */
    void download(int pluginId, String version, String hash) throws IOException;

    /**
     * Obtains the list of entries.
     *
     * @return the list of entries
     * @throws java.io.IOException for I/O errors.
     */
    List getEntries() throws IOException;

    /**
     * Clears the stored entries.
     */
    void clear();

}
