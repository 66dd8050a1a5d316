/*
 * Pairs a service name with a provider name so the pair can act as a map or set key, with value
 * equality over both fields.
 */
package com.solsalor.client.spi;

class ServiceKey {

    private final String name;
    private final String provider;

    public ServiceKey(String name, String provider) {
        this.name = name;
        this.provider = provider;
    }

    public String getName() {
        return name;
    }

    public String getProvider() {
        return provider;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Because classes are compared exactly, an instance of a subclass is never equal to a
        // ServiceKey.
        if (getClass() != obj.getClass())
            return false;
        ServiceKey other = (ServiceKey) obj;
        if (provider == null) {
            if (other.provider != null)
                return false;
        } else if (!provider.equals(other.provider))
            return false;
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Both fields feed the hash, with null counting as 0, to match equals. With both fields
        // null the result is 31 * 31 = 961.
        result = prime * result + ((provider == null) ? 0 : provider.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }
}
