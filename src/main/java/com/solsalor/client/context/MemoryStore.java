/*
 * Keeps typed property values in memory and persists them as an encrypted file, grouping them into
 * sub maps by bits 16-23 of each integer key. The first commit or load calls rollback, which reads
 * the stored file; if there is no file or it can't be read, rollback falls back to a bundled asset
 * and rewrites it under the account key. flush writes a copy of the store back. Keys with bit 28
 * set are stripped from what flush writes and carried across reloads. Some keys take a sub index
 * from a pair value kept in sub map 0xff0000, and onSave and onRestore carry seven selected values
 * through an Android Bundle.
 */
package com.solsalor.client.context;

import android.os.Bundle;

import com.solsalor.client.BundleObserver;
import com.solsalor.client.SdkState;
import com.solsalor.shared.ProductTranscodable;
import com.solsalor.shared.PropertyKeys;
import com.solsalor.shared.VersionProvider;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.TransportException;
import com.solsalor.shared.c.a.PasswordCipher;
import com.solsalor.shared.core.serial.MapSerializer;
import com.solsalor.shared.c.b.BooleanValue;
import com.solsalor.shared.c.b.IntPairValue;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.LongValue;
import com.solsalor.shared.c.b.HashMapValue;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.util.StringUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class MemoryStore implements BundleObserver, RecordStore {

   /**
    * Key under which onSave puts the serialized values into the Bundle and onRestore reads them
    * back.
    */
   static final String BUNDLE_KEY = "BBA_V";

   /**
    * Maps a sub-map id (key & 0xff0000) to a map from full property key to value; null until
    * commit, load, rollback or reset fills it.
    */
   private Map store;

   /**
    * Keys from PropertyKeys with bit 28 set; their values are removed from the copy that flush
    * writes, kept across loadMemory and dropped by clear.
    */
   private final Set persistentKeys = new HashSet();

   /**
    * Maps a key with bits 8-15 cleared to its sub-index lookup id, (index >> 8) | 0xff0000, built
    * once by indexFields.
    */
   private final HashMap subIndexes = new HashMap();

   /**
    * Encodes the set of values that onSave puts into the Bundle and decodes it again in onRestore.
    */
   private final SetSerializer serializer;

   private final PasswordCipher crypto;

   private final FileStore storage;

   /**
    * Second part of every encryption key: writeMemory and loadMemory join it with an identity
    * string, while initialize only prefixes it.
    */
   private final String storageKey;

   private final DeviceIdentity identity;

   public MemoryStore(PasswordCipher crypto, SetSerializer serializer, FileStore storage, String storageKey, DeviceIdentity identity) {
      this.serializer = serializer;
      this.storage = storage;
      this.storageKey = storageKey;
      this.identity = identity;
      this.crypto = crypto;
      // Indexing runs before any lookup because resolveKey, clear and flush depend on subIndexes
      // and persistentKeys.
      indexFields();
   }

   /**
    * Clears bits 8-15, the sub index; for example, 0x00120300 gives 0x00120000.
    */
   public static final Integer clearSubId(int propKey) {
      return Integer.valueOf(propKey & 0xffff00ff);
   }

   /**
    * Decrypts with the given key, then deserializes the plain bytes into the two-level sub-map
    * structure.
    */
   private Map readMemory(byte[] fileContent, String existingStoreKey) throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      byte[] memory = crypto.decrypt(existingStoreKey, fileContent);
      return MapSerializer.deserialize(memory);
   }

   /**
    * Removes each persistent key's value from the given store and returns the removed values; a
    * null store gives an empty set. The argument is changed in place, which is why flush passes a
    * copy.
    */
   private Set extractPersistent(Map store) {
      Set result = new HashSet(persistentKeys.size());
      if (store != null) {
         Iterator persistentKeyIt = persistentKeys.iterator();
         while (persistentKeyIt.hasNext()) {
            Integer key = (Integer) persistentKeyIt.next();
            // The sub map is chosen by bits 16-23 of the key, the same way register places values.
            Map map = (Map) store.get(clearKeyBits(key.intValue()));
            if (map != null) {
               ProductTranscodable pt = (ProductTranscodable) map.remove(key);
               if (pt != null) {
                  result.add(pt);
               }
            }
         }
      }
      return result;
   }

   private void writeMemory(String storeKey, Map store) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      String accountName = identity.getAccountKey();
      // Account key first and storage key second; loadMemory joins in the same order to decrypt a
      // file carrying the header.
      String encryptionKey = crypto.joinName(accountName, storeKey);
      byte[] encryptable = MapSerializer.serialize(store);
      byte[] encrypted = crypto.encrypt(encryptionKey, encryptable);
      // The header marks the file as encrypted under the account key, so loadDynamic picks that
      // identity next time, whatever identity the last read used.
      byte[] content = HeaderUtil.addHeader(encrypted);
      this.storage.write(content, MEMORY_KEY);
   }

   private void loadMemory(String key, byte[] imported) throws TransportException {
      String encryptionKey = crypto.joinName(key, storageKey);
      // Persistent values are taken out of the current store before it is replaced and registered
      // again into the new one, so they survive a reload.
      Set extract = extractPersistent(store);
      try {
         store = readMemory(imported, encryptionKey);
      } catch (Exception x) {
         throw new TransportException("Error during reading memory!", x);
      }
      restorePersistent(extract);
   }

   private void restorePersistent(Set persistentValues) {
      for (Iterator iterator = persistentValues.iterator(); iterator.hasNext(); ) {
         ProductTranscodable prop = (ProductTranscodable) iterator.next();
         register(prop);
      }
   }

   /**
    * Returns the key a value is stored under; keys without a sub index come back unchanged.
    * Example: 0x00120300 has subIndexes entry 0x00ff0003, so the pair at 0x10ff0003 in sub map
    * 0xff0000 is read. If its second value is 5 the result is 0x00120500; with no pair it is
    * 0x00120000. The input's own bits 8-15 are ignored.
    */
   private final Integer resolveKey(int fullKey) {
      Integer result;
      int keyPart = clearSubId(fullKey).intValue();
      Integer index = (Integer) subIndexes.get(Integer.valueOf(keyPart));
      if (index != null) {
         IntPairValue sub = (IntPairValue) getFromSubMap(Integer.valueOf(0xff0000), Integer.valueOf(index.intValue() | 0x10000000));
         if (sub != null) {
            result = combineKey(Integer.valueOf(keyPart), sub.getSecond().intValue());
         } else {
            result = Integer.valueOf(keyPart);
         }
      } else {
         result = Integer.valueOf(fullKey);
      }
      return result;
   }

   private void indexFields() {
      // Each declared field of PropertyKeys is read as a static Integer through f.get(null).
      Field[] fields = PropertyKeys.class.getDeclaredFields();
      for (int i = 0, len = fields.length; i < len; i++) {
         Field f = fields[i];
         try {
            Integer key = (Integer) f.get(null);
            // Skips the value 0xff00 and any key whose low 28 bits are zero, such as one with only
            // bit 28 set.
            if (key.intValue() != 0xff00 && (key.intValue() & 0xfffffff) > 0) {
               indexKey(key);
            }
         } catch (IllegalAccessException ignore) {
         }
      }
   }

   private void initialize() throws TransportException {
      // The asset is decrypted with a key built from storageKey alone, while the stored file needs
      // an identity string too.
      String encryptionKey = crypto.prefixName(storageKey);
      try {
         byte[] imported = storage.readAsset(MEMORY_KEY);
         store = readMemory(imported, encryptionKey);
         // Rewrites the asset contents to storage under the account key. The MEMORY_FROM_ASSET
         // flag is registered after this write, so it stays in memory only until the next flush.
         writeMemory(storageKey, store);
         register(new BooleanValue(PropertyKeys.MEMORY_FROM_ASSET, Boolean.TRUE));
      } catch (Exception x) {
         // Any failure here becomes a TransportException, which rollback does not catch.
         throw new TransportException("Error during reading memory!", x);
      }
   }

   private void loadDynamic() throws TransportException {
      String accountName = identity.getAccountKey();
      String imei = identity.getImei();
      String deviceId = identity.getDeviceId();
      try {
         byte[] imported = storage.read(MEMORY_KEY);
         // Picks the decryption identity: a header means the account key; otherwise the IMEI if
         // permission is held, else the device id.
         if (HeaderUtil.hasHeader(imported)) {
            loadMemory(accountName, HeaderUtil.stripHeader(imported));
         } else if (identity.hasImeiPermission()) {
            if (StringUtil.isNotEmpty(imei)) {
               loadMemory(imei, imported);
            } else {
               // With permission but an empty IMEI the file can't be decrypted, so this fails and
               // rollback falls back to the asset.
               throw new TransportException("Memory was encoded with imei but we don't have permission to get it");
            }
         } else {
            loadMemory(deviceId, imported);
         }
      } catch (Exception x) {
         // The TransportExceptions thrown inside the try are wrapped here as well.
         throw new TransportException("Failed to read dynamic memory!", x);
      }
   }

   // Key layout: bits 16-23 select the sub map, bits 8-15 hold a sub index,
   // bit 28 marks keys that are kept out of the written memory.
   private void indexKey(Integer key) {
      if (((key.intValue()) & 0x10000000) != 0) {
         persistentKeys.add(key);
      }
      // Example: key 0x00120300 has index 0x0300 and is entered in subIndexes under 0x00120000
      // with the value 0x00ff0003.
      int index = key.intValue() & 0xff00;
      if (index > 0) {
         int keyPart = clearSubId(key.intValue()).intValue() & ~0xff00;
         subIndexes.put(Integer.valueOf(keyPart), Integer.valueOf(index >> 8 | 0xff0000));
      }
   }

   public ProductTranscodable getOrDefault(Integer key, ProductTranscodable def) {
      ProductTranscodable prop = getMapValue(key);
      return prop != null ? prop : def;
   }

   /**
    * Returns null when the sub map is missing or has no entry; fullKey is used as given, without
    * resolveKey.
    */
   public ProductTranscodable getFromSubMap(Integer baseKey, Integer fullKey) {
      ProductTranscodable result;
      Map subMap = getSubMap(baseKey);
      if (subMap != null) {
         result = (ProductTranscodable) subMap.get(fullKey);
      } else {
         result = null;
      }
      return result;
   }

   /**
    * Puts index into bits 8-15; for example, basicKey 0x00120000 with index 5 gives 0x00120500.
    * index must lie in 0..255 to stay below bit 16, which starts the sub-map bits.
    */
   public final Integer combineKey(Integer basicKey, int index) {
      return Integer.valueOf(basicKey.intValue() | index << 8);
   }

   /**
    * The typed getters cast whatever is stored: a value of another type at that key throws
    * ClassCastException, and the default is returned only when nothing is found.
    */
   @Override
   public <T extends ProductTranscodable> T getProperty(Integer key, T def) {
      return (T) getOrDefault(key, def);
   }

   @Override
   public HashMapValue getMap(Integer key, HashMapValue def) {
      return (HashMapValue) getOrDefault(key, def);
   }

   @Override
   public StringValue getStringValue(Integer key, StringValue def) {
      return (StringValue) getOrDefault(key, def);
   }

   @Override
   public BooleanValue getBooleanValue(Integer key, BooleanValue def) {
      return (BooleanValue) getOrDefault(key, def);
   }

   @Override
   public IntPairValue getIntPair(Integer key, IntPairValue def) {
      return (IntPairValue) getOrDefault(key, def);
   }

   @Override
   public LongValue getLongValue(Integer key, LongValue def) {
      return (LongValue) getOrDefault(key, def);
   }

   @Override
   public IntegerProperty getStatusListener(Integer key, IntegerProperty def) {
      return (IntegerProperty) getOrDefault(key, def);
   }

   /**
    * Replaces the store with an empty map without touching the file; register works afterwards
    * because store is non-null.
    */
   void reset() {
      store = new HashMap();
   }

   @Override
   public synchronized void onSave(Bundle bundle) {
      Set vector = new HashSet();
      vector.add(getStatusListener(PropertyKeys.SAVED_STATUS, IntegerProperty.DEFAULT));
      vector.add(getStringValue(PropertyKeys.SAVED_TEXT, StringValue.EMPTY));
      vector.add(getBooleanValue(PropertyKeys.SAVED_FLAG, BooleanValue.FALSE_VALUE));
      vector.add(getBooleanValue(PropertyKeys.SAVED_OPTION, BooleanValue.FALSE_VALUE));
      vector.add(getBooleanValue(PropertyKeys.SAVED_SWITCH, BooleanValue.FALSE_VALUE));
      vector.add(getStatusListener(PropertyKeys.SAVED_COUNT, IntegerProperty.DEFAULT));
      vector.add(getStatusListener(PropertyKeys.SAVED_MODE, IntegerProperty.DEFAULT));
      try {
         // If serializing fails, the exception is dropped and the Bundle gets no entry.
         byte[] serialized = serializer.serialize(vector);
         bundle.putByteArray(BUNDLE_KEY, serialized);
      } catch (Exception x) {
      }
   }

   @Override
   public void register(ProductTranscodable prop) {
      Integer key = prop.getId();
      Integer subKey = clearKeyBits(key.intValue());
      Map subMap = getSubMap(subKey);
      if (subMap == null) {
         subMap = new HashMap();
         store.put(subKey, subMap);
      }
      subMap.put(key, prop);
   }

   @Override
   public void remove(Integer key) {
      Map subMap = getSubMap(clearKeyBits(key.intValue()));
      // Removes the entry under the resolved key, the same key getMapValue reads.
      if (subMap != null) subMap.remove(resolveKey(key.intValue()));
   }

   @Override
   public BooleanValue getBoolean(Integer key) {
      return (BooleanValue) getMapValue(key);
   }

   public final Integer clearKeyBits(int key) {
      return Integer.valueOf(key & 0xff0000);
   }

   @Override
   public void load() throws TransportException {
      // Reads from disk only while store is null; later calls keep the loaded store.
      commit();
   }

   @Override
   public synchronized void commit() throws TransportException {
      if (store == null) {
         rollback();
      }
   }

   @Override
   public synchronized void onRestore(Bundle bundle) {
      try {
         byte[] imported = bundle.getByteArray(BUNDLE_KEY);
         // Any exception, for example from decoding, or from register when no store is loaded, is
         // dropped; values registered before the failure stay.
         Set vector = (Set) serializer.deserialize(imported);
         for (Iterator iterator = vector.iterator(); iterator.hasNext(); ) {
            ProductTranscodable transcodable = (ProductTranscodable) iterator.next();
            register(transcodable);
         }
      } catch (Exception x) {
      }
   }

   @Override
   public IntegerProperty getListener(Integer key) {
      return (IntegerProperty) getMapValue(key);
   }

   @Override
   public synchronized void rollback() throws TransportException {
      // An existing file that can't be read is replaced by the asset contents; with no file, the
      // asset is used.
      if (storage.exists(MEMORY_KEY)) {
         try {
            loadDynamic();
         } catch (TransportException ignore) {
            initialize();
         }
      } else {
         initialize();
      }
      if (SdkState.isEnabled()) {
         Iterator mapIt = store.keySet().iterator();
         while (mapIt.hasNext()) {
            Integer mapId = (Integer) mapIt.next();
            Map map = (Map) store.get(mapId);
            Iterator keyIt = new TreeSet(map.keySet()).iterator();
            while (keyIt.hasNext()) {
               Integer key = (Integer) keyIt.next();
               if (key.intValue() == PropertyKeys.TRACED_KEY.intValue()) {
               }
            }
         }
      }
   }

   @Override
   public IntPairValue getPair(Integer key) {
      return (IntPairValue) getMapValue(key);
   }

   @Override
   public synchronized void flush() throws TransportException {
      // Copies both map levels while sharing the values, so extractPersistent strips persistent
      // keys from the copy and the live store keeps them.
      Map clone = new HashMap(store.size());
      Iterator mapIt = store.entrySet().iterator();
      while (mapIt.hasNext()) {
         Map.Entry entry = (Map.Entry) mapIt.next();
         Map origMap = (Map) entry.getValue();
         Map cloneMap = new HashMap(origMap.size());
         clone.put(entry.getKey(), cloneMap);
         Iterator subMapIt = origMap.entrySet().iterator();
         while (subMapIt.hasNext()) {
            Map.Entry subEntry = (Map.Entry) subMapIt.next();
            cloneMap.put(subEntry.getKey(), subEntry.getValue());
         }
      }
      this.extractPersistent(clone);
      try {
         this.writeMemory(storageKey, clone);
      } catch (Exception ex) {
         throw new TransportException("Error during persisting memory!", ex);
      }
   }

   @Override
   public LongValue getLong(Integer key) {
      return (LongValue) getMapValue(key);
   }

   @Override
   public synchronized void clear() {
      if (store != null) {
         Iterator removeIt = persistentKeys.iterator();
         while (removeIt.hasNext()) {
            Integer temp = (Integer) removeIt.next();
            Map subMap = (Map) store.get(clearKeyBits(temp.intValue()));
            if (subMap != null) {
               subMap.remove(temp);
            }
         }
      }
   }

   @Override
   public StringValue getNetworkType(Integer key) {
      return (StringValue) getMapValue(key);
   }

   @Override
   public Set keys() {
      // Collects the stored values, not their keys, across all sub maps; store must be loaded.
      Set keys = new HashSet();
      Iterator mapIt = store.entrySet().iterator();
      while (mapIt.hasNext()) {
         Map.Entry entry = (Map.Entry) mapIt.next();
         Map subMap = (Map) entry.getValue();
         Iterator keyIt = subMap.values().iterator();
         while (keyIt.hasNext()) {
            ProductTranscodable property = (ProductTranscodable) keyIt.next();
            keys.add(property);
         }
      }
      return keys;
   }

   @Override
   public VersionProvider getHandle(Integer key) {
      return (VersionProvider) getMapValue(key);
   }

   @Override
   public ProductTranscodable getMapValue(Integer key) {
      // The sub map comes from the key as given and the entry from its resolved form; both share
      // bits 16-23 because resolveKey keeps them.
      Integer subKey = clearKeyBits(key.intValue());
      Integer value = resolveKey(key.intValue());
      return getFromSubMap(subKey, value);
   }

   public final Map getSubMap(Integer key) {
      if (store != null) {
         return (Map) store.get(key);
      }
      return null;
   }

   private final String TAG = "ExampleACS-" + MemoryStore.class.getSimpleName();

   /**
    * Name of both the stored file and the bundled asset that initialize falls back to.
    */
   private static final String MEMORY_KEY = "memory";
}
