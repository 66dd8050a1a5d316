/*
 * Immutable value for one licence detail: id, type, displayOrder and sdkItemId, all final and set
 * once in the constructor. LicenceCollectionMessage builds these when reading and pulls each field
 * back out when writing. Equality and hashing use all four fields, and a null sdkItemId equals
 * only another null.
 */
package com.solsalor.shared.licence;

public class LicenceDetailsData {

    private final int id;
    private final int type;
    private final int displayOrder;
    private final String sdkItemId;

    public LicenceDetailsData(int id, int type, int displayOrder, String sdkItemId) {
        this.id = id;
        this.type = type;
        this.displayOrder = displayOrder;
        this.sdkItemId = sdkItemId;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getSdkItemId() {
        return sdkItemId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LicenceDetailsData that = (LicenceDetailsData) o;

        if (id != that.id) return false;
        if (type != that.type) return false;
        if (displayOrder != that.displayOrder) return false;
        if (sdkItemId != null ? !sdkItemId.equals(that.sdkItemId) : that.sdkItemId != null) return false;

        return true;
    }

    /**
     * Combines fields in order with multiplier 31; a null sdkItemId adds 0, so id 1, type 0,
     * displayOrder 0 gives 1*31*31*31 = 29791.
     */
    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + type;
        result = 31 * result + displayOrder;
        result = 31 * result + (sdkItemId != null ? sdkItemId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LicenceDetailsData{" +
                "id=" + id +
                ", type=" + type +
                ", displayOrder=" + displayOrder +
                ", sdkItemId='" + sdkItemId + '\'' +
                '}';
    }
}
