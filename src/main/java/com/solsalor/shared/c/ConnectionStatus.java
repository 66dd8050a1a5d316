/*
 * Snapshots a count and a label from a RecordStore once, in the constructor, so later changes to
 * the store are not seen. The count comes from the COUNT record, or from FALLBACK_COUNT when the
 * first reading is zero or negative.
 */
package com.solsalor.shared.c;

public class ConnectionStatus {
    private int count;
    private final String countText;
    private final String label;

    public ConnectionStatus(RecordStore recordStore) {
        this.count = recordStore.getStatusListener(com.solsalor.shared.RecordIds.COUNT,
                com.solsalor.shared.c.b.IntegerProperty.DEFAULT).getValue();
        // fall back to the second count record when the first one is not positive
        if(this.count <= 0) {
            // This second reading is kept even if it is also not positive; there is no further
            // fallback.
            this.count = recordStore.getStatusListener(com.solsalor.shared.RecordIds.FALLBACK_COUNT,
                    com.solsalor.shared.c.b.IntegerProperty.DEFAULT).getValue();
        }
        // The text is fixed here from the final count, so it always matches getCount(); for
        // example, 3 gives "3".
        this.countText = String.valueOf(this.count);
        this.label = recordStore.getStringValue(com.solsalor.shared.RecordIds.LABEL,
                com.solsalor.shared.c.b.StringValue.EMPTY).getValue();
    }
    
    public int getCount() {
        return count;
    }

    public String getCountText() {
        return countText;
    }

    public String getLabel() {
        return label;
    }
}
