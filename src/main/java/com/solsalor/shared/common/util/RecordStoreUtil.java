package com.solsalor.shared.common.util;

import com.solsalor.shared.SharedConstants;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.IntegerProperty;

/**
 * Reads for flow steps what the record store keeps for all of them.
 */
public final class RecordStoreUtil {

    private RecordStoreUtil() {
    }

    /**
     * The flow index (level) stored under the status key, as NamedRecord reads it; 0 when none is stored.
     */
    public static int readIndex(RecordStore store) {
        return store.getStatusListener(SharedConstants.KEY_STATUS, IntegerProperty.DEFAULT).getValue();
    }
}
