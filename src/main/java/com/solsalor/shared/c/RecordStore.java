/*
 * Declares a store of ProductTranscodable records addressed by Integer ids. It has typed getters,
 * registration and removal, and commit, rollback, flush and load, which can fail with
 * TransportException. The getters that take a default are in line with getProperty, which returns
 * the stored value or the default; the bare getters take only an id.
 */
package com.solsalor.shared.c;

import com.solsalor.shared.ProductTranscodable;
import com.solsalor.shared.VersionProvider;
import com.solsalor.shared.c.b.BooleanValue;
import com.solsalor.shared.c.b.HashMapValue;
import com.solsalor.shared.c.b.IntPairValue;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.LongValue;
import com.solsalor.shared.c.b.StringValue;

import java.util.Set;

public interface RecordStore {

    HashMapValue getMap(Integer id, HashMapValue defaultValue);
    
    StringValue getStringValue(Integer id,
            StringValue defaultValue);

    BooleanValue getBooleanValue(Integer id,
            BooleanValue defaultValue);
    
    IntPairValue getIntPair(Integer id, IntPairValue defaultValue);
    
    LongValue getLongValue(
            Integer id, LongValue defaultValue);
    
    /**
     * ConnectionStatus calls getValue() directly on what this returns, so it relies on a non-null
     * result, such as the supplied default.
     */
    IntegerProperty getStatusListener(Integer id,
            IntegerProperty defaultValue);
    
    /**
     * Registers a record
     * 
     * @param value to hand over
     */
    void register(ProductTranscodable value);
    
    /**
     * Removes a record
     * @param id the id of the record to remove
     */
    void remove(Integer id);
    
    BooleanValue getBoolean(Integer id);

    /**
     * The persisting operations report failures as a checked TransportException, so callers must
     * catch it or rethrow it.
     */
    void commit() throws TransportException;
    
    IntegerProperty getListener(Integer id);

    void rollback() throws TransportException;
    
    IntPairValue getPair(Integer id);

    void flush() throws TransportException;

    LongValue getLong(Integer id);

    void clear();

    StringValue getNetworkType(Integer id);

    /**
     * Returns the set of registered ids
     * 
     * @return a set of ids
     */
    Set keys();

    VersionProvider getHandle(Integer id);

    ProductTranscodable getMapValue(Integer id);

    /**
     * The stored value under id, or def when there is none.
     */
    <T extends ProductTranscodable> T getProperty(Integer id, T def);

    /**
     * Loads the stored records on first use, like commit.
     */
    void load() throws TransportException;
}
