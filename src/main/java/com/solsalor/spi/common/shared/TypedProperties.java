package com.solsalor.spi.common.shared;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * Typed access to a map of String properties.
 * Values are stored as Strings and converted to the requested type when read.
 *
 */
public class TypedProperties implements Serializable {


    /**
     * Holds only strings; every typed getter parses the value again on each read.
     */
    private final Map<String,String> propertyMap;


    public TypedProperties() {
        this.propertyMap = new HashMap<String, String>();

    }

    /**
     * The map is kept as given, not copied. Later changes by the caller show through, and put
     * writes into the caller's map. It must be serializable for this object to serialize, and null
     * values in it are not rejected here.
     */
    public TypedProperties(Map<String,String> propertyMap) {
        this.propertyMap = propertyMap;
    }

    public int size() {
        return this.propertyMap.size();
    }

    /**
     * Values are stored in their toString form. A null key is accepted by the default HashMap.
     */
    public void put(String key, Object value) {
        if (value == null) {
            throw new IllegalArgumentException("Storing null for key '" + key + "' is not allowed");
        }
        this.propertyMap.put(key, value.toString());
    }

    /**
     * Returns a copy of the underlying property map.
     */
    public Map<String, String> asMap() {
        return new HashMap<String, String>(this.propertyMap);
    }

    /**
     * Inspects the property map for the value associated with key.
     * @param key key value mapping
     * @return value associated with the key key
     */
    public Object get(String key) {
        // Returns the raw string, or null for a missing key, without throwing.
        return this.propertyMap.get(key);
    }

    /**
     * Get the boolean value associated with the key key
     * @param key key value mapping
     * @return boolean value associated with the key key
     * @throws PropertyNotFoundException if key is not contained in the property map
     * @throws InvalidPropertyValueException if the value is neither "true" nor "false" (case-insensitive)
     */
    public boolean getBoolean(String key) {
        // The key is checked before parsing, so a missing key and a bad value raise different
        // exceptions. The default-value overloads rely on this difference.
        checkIfExists(key);

        String value = this.propertyMap.get(key);
        // Only "true" or "false" pass, in any case; "yes" or "1" throw.
        if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false")) {
            throw new InvalidPropertyValueException(key, value);
        }
        return Boolean.valueOf(value);
    }

    private void checkIfExists(String key) {
        if (!this.propertyMap.containsKey(key)) {
            throw new PropertyNotFoundException(key);
        }
    }

    /**
     * Get the boolean value associated with the key, or use the default value if no key found
     *
     * @param key key value mapping
     * @param defaultValue default value to be returned if no such key was found
     *
     * @return value associated with the key key
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        // Only a missing key falls back to the default. A present but unparsable value still
        // throws.
        try {
            return this.getBoolean(key);
        } catch (PropertyNotFoundException pne) {
            return defaultValue;
        }
    }

    /**
     * Get the integer value associated with the key
     *
     * @param key key value mapping
     * @throws PropertyNotFoundException if key is not contained in the property map
     *
     * @return the integer value associated with the key
     */
    public int getInteger(String key) {
        checkIfExists(key);

        String value = this.propertyMap.get(key);
        try {
            // No trimming or widening: " 5" and "3000000000" both end as
            // InvalidPropertyValueException.
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            throw new InvalidPropertyValueException(key, value, e);
        }
    }

    /**
     * Get the integer value associated with the key, or use a default value if the property can't be found
     *
     * @param key key value mapping
     * @param defaultValue value to return if no such key was found
     *
     * @return the integer value associated with the key
     */
    public int getInteger(String key, int defaultValue) {
        try {
            return this.getInteger(key);
        } catch (PropertyNotFoundException pne) {
            return defaultValue;
        }
    }

    /**
     * Get the text value associated with the key
     *
     * @param key key value mapping
     * @throws PropertyNotFoundException if key is not contained in the property map
     *
     * @return the text value associated with the key
     */
    public String getText(String key) {
        checkIfExists(key);
        return this.propertyMap.get(key);
    }

    /**
     * Get the text value associated with the key, or use a default value if the property can't be found
     *
     * @param key key value mapping
     * @param defaultValue value to return if no such key was found
     *
     * @return the text value associated with the key if key is contained in
     *          the property map, else defaultValue
     */
    public String getText(String key, String defaultValue) {
        try {
            return this.getText(key);
        } catch (PropertyNotFoundException pne) {
            return defaultValue;
        }
    }

    /**
     * Gets the url value associated with the key key
     * @param key key value mapping
     * @return url value associated with the key key
     */
    public String getUrl(String key){
        checkIfExists(key);

        String value = this.propertyMap.get(key);
        if (!value.startsWith("http://") && !value.startsWith("https://")) {
            throw new InvalidPropertyValueException(key, value);
        }
        return value;
    }



    /**
     * Gets the url value associated with the key key, or default value
     * @param key key value mapping
     * @param defaultValue value to return if no such key was found
     * @return url value associated with the key key
     */
    public String getUrl(String key, String defaultValue) {
        try {
            return this.getUrl(key);
        } catch (PropertyNotFoundException pne) {
            return defaultValue;
        }
    }



    /**
     * Gets the enumeration value associated with the key key
     * @param key key value mapping
     * @param enumType the enumeration to cast to
     * @param <T> the base type of this enum
     * @return value associated with the key key
     *
     * @throws PropertyNotFoundException if key is not contained in the property map
     * @throws InvalidPropertyValueException if value in the property map is not compatible with T
     */
    public <T extends Enum<T>> T getEnumeration(String key, Class<T> enumType) {
        checkIfExists(key);

        String value = this.propertyMap.get(key);
        try {
            // Matches the exact constant name, case-sensitive; "debug" does not match DEBUG.
            return Enum.valueOf(enumType, value);
        } catch (IllegalArgumentException e) {
            throw new InvalidPropertyValueException(key, value, e);
        }
    }


    /**
     * Gets the enumeration value associated with the key key, or default value
     * @param key key value mapping
     * @param enumType the enumeration to cast to
     * @param defaultValue value to return if no such key was found
     * @param <T> the base type of this enum
     *
     * @return value associated with the key key, or defaultValue
     * @throws InvalidPropertyValueException if value in the property map is not compatible with T
     *
     */
    public <T extends Enum<T>> T getEnumeration(String key, Class<T> enumType, T defaultValue) {
        try {
            return this.getEnumeration(key, enumType);
        } catch (PropertyNotFoundException pne) {
            return defaultValue;
        }
    }


    /**
     * Compares only the maps, so instances with equal contents are equal even if the map
     * implementations differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TypedProperties that = (TypedProperties) o;

        if (propertyMap != null ? !propertyMap.equals(that.propertyMap) : that.propertyMap != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return propertyMap != null ? propertyMap.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "TypedProperties{" +
                "propertyMap=" + propertyMap +
                '}';
    }

    /**
     * Thrown when a stored value can't be parsed as the expected type.
     * @see TypedProperties
     */
    public static class InvalidPropertyValueException extends RuntimeException {
        public InvalidPropertyValueException(String key, String value) {
            super ("Could not parse property value '" + value+ "' for key '" + key + "' ");
        }

        public InvalidPropertyValueException (String key, String value, Throwable cause) {
            super ("Could not parse property value '" + value + "' for key '" + key + "' ", cause);

        }
    }

    /**
     * Thrown when a property can't be found to its reserved key.
     */
    public static class PropertyNotFoundException extends RuntimeException {
        public PropertyNotFoundException(String key) {
            super("Property with key '" + key + "' not found");
        }
    }
}
