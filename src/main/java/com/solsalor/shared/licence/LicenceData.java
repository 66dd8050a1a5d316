/*
 * Holds one licence record: a fixed id, type, description and ticketId, plus an expiry time,
 * duration and offline-access count that can change after construction through setExpiry and
 * consumeOffline. equals, hashCode and toString all cover all seven fields.
 */
package com.solsalor.shared.licence;

public class LicenceData {

    private final int id;
    private final int type;
    private final String description;
    private long expiryTime;
    private int offlineAccess;
    private long duration;
    private final int ticketId;

    /**
     * Note the argument order: expiryTime, duration, then offlineAccess, which differs from the
     * field and toString order.
     */
    public LicenceData(int id, int type, String description,
                       long expiryTime, long duration, int offlineAccess, int ticketId) {
        this.id = id;
        this.type = type;
        this.description = description;
        this.expiryTime = expiryTime;
        this.offlineAccess = offlineAccess;
        this.duration = duration;
        this.ticketId = ticketId;
    }

    public int getId() {
        return id;
    }

    public void setExpiry(long expiryTime, long duration) {
        this.expiryTime = expiryTime;
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LicenceData that = (LicenceData) o;

        if (id != that.id) return false;
        if (type != that.type) return false;
        if (expiryTime != that.expiryTime) return false;
        if (duration != that.duration) return false;
        if (offlineAccess != that.offlineAccess) return false;
        if (ticketId != that.ticketId) return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;

        return true;
    }

    public int getOfflineAccess() {
        return offlineAccess;
    }

    public int getTicketId() {
        return ticketId;
    }

    /**
     * Lowers the offline access count by one with no lower bound, so repeated calls take it below
     * zero.
     */
    public void consumeOffline() {
        offlineAccess--;
    }

    /**
     * expiryTime, duration and offlineAccess are mutable and part of equality, so changing them
     * through setExpiry or consumeOffline changes the hash; don't mutate an instance while it sits
     * in a hash-based set or map.
     */
    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + type;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        // Folds the long into an int by XORing its high and low halves, the same result
        // Long.hashCode gives; an expiryTime of 0 contributes 0.
        result = 31 * result + (int) (expiryTime ^ (expiryTime >>> 32));
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        result = 31 * result + offlineAccess;
        result = 31 * result + ticketId;
        return result;
    }

    @Override
    public String toString() {
        return "LicenceData{" +
                "id=" + id +
                ", type=" + type +
                ", description='" + description + '\'' +
                ", expiryTime=" + expiryTime +
                ", duration=" + duration +
                ", offlineAccess=" + offlineAccess +
                ", ticketId=" + ticketId +
                '}';
    }
}
