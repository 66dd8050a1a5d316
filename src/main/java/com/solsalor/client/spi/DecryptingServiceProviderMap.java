/*
 * Wraps another ServiceProviderMap and serves the same four maps, with every key and value turned
 * from Base64 text into UTF-8 text by a PasswordCipher. Each getter builds its decrypted map on
 * the first call from the wrapped map and keeps it in a field. Later calls return that same
 * object, so changes made to the wrapped map after the first call are not seen. Maps keyed by
 * ServiceKey are rebuilt with both key parts decrypted. Config maps are decrypted one level
 * deeper, so callers can look entries up by plain names.
 */
package com.solsalor.client.spi;

import android.util.Base64;

import com.solsalor.shared.c.a.PasswordCipher;
import com.solsalor.util.LogTag;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class DecryptingServiceProviderMap implements ServiceProviderMap{
    private final static String TAG = LogTag.COMMON.getTag(DecryptingServiceProviderMap.class);

    /**
     * Holds the result of cipher.prefixName applied to the constructor's key, not the key as
     * given. Every decrypt call uses this prepared value.
     */
    private final String encryptionKey;
    private final PasswordCipher cipher;
    private final ServiceProviderMap providerMap;
    /**
     * Null until getServiceProviders first runs, and afterwards the cached decrypted map. The next
     * three fields follow the same rule for their own getters.
     */
    private Map decryptedServiceProviders;
    private Map decryptedProviderTypes;
    private Map decryptedProviderConfigs;
    private Map decryptedProviderClasses;

    public DecryptingServiceProviderMap(ServiceProviderMap providerMap, String encryptionKey, PasswordCipher cipher) {
        this.providerMap = providerMap;
        this.encryptionKey = cipher.prefixName(encryptionKey);
        this.cipher = cipher;
    }

    /**
     * Reverses one stored field in three steps: Base64 text to bytes with the default flags, those
     * bytes through the cipher with the prepared key, then the plain bytes read as UTF-8. Any of
     * the listed crypto exceptions goes to the caller.
     */
    private String decrypt(String encryptedField) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encBytes = Base64.decode(encryptedField, Base64.DEFAULT);
        byte[] fieldBytes = cipher.decrypt(encryptionKey, encBytes);
        String field = new String(fieldBytes, Charset.forName("UTF8"));
        return field;
    }

    @Override
    public Map getServiceProviders() {
        if (decryptedServiceProviders == null) {
            // The size of the wrapped map is only a capacity hint; the loop below adds the entries
            // one by one.
            decryptedServiceProviders = new HashMap(providerMap.getServiceProviders().size());
            try {
                // Both the service name and every provider key in its set are decrypted on their
                // own. If two stored strings decrypt to the same text, they collapse into one
                // entry, and for map keys the later put wins.
                for (Map.Entry<String, Set<String>> providerEntryMapEntry : ((Map<String, Set<String>>) providerMap.getServiceProviders()).entrySet()) {
                    String decryptedServiceName = decrypt(providerEntryMapEntry.getKey());
                    Set<String> providerKeys = providerEntryMapEntry.getValue();
                    Set decryptedProviderKeys = new HashSet(providerKeys.size());
                    for (String providerKey : providerKeys) {
                        String s = decrypt(providerKey);
                        decryptedProviderKeys.add(s);
                    }
                    decryptedServiceProviders.put(decryptedServiceName, decryptedProviderKeys);
                }
            } catch (Exception ex) {
            }
        }

        return decryptedServiceProviders;
    }

    @Override
    public Map getProviderTypes() {
        if (decryptedProviderTypes == null) {
            decryptedProviderTypes = new HashMap(providerMap.getProviderTypes().size());
            try {
                for (Object serviceKeyEntryMapEntry : providerMap.getProviderTypes().entrySet()) {
                    Map.Entry<ServiceKey, String> serviceKeyEntry = (Map.Entry<ServiceKey, String>) serviceKeyEntryMapEntry;
                    ServiceKey serviceKey = serviceKeyEntry.getKey();
                    // A new ServiceKey is built from the two decrypted parts, so that callers can
                    // match entries with plain-text keys.
                    ServiceKey decryptedServiceKey = new ServiceKey(decrypt(serviceKey.getName()), decrypt(serviceKey.getProvider()));
                    decryptedProviderTypes.put(decryptedServiceKey, decrypt(serviceKeyEntry.getValue()));
                }
            } catch (Exception ex) {
            }
        }
        return decryptedProviderTypes;
    }

    @Override
    public Map getProviderConfigs() {
        if (decryptedProviderConfigs == null) {
            decryptedProviderConfigs = new HashMap(providerMap.getProviderConfigs().size());
            try {
                for (Object mapEntry : providerMap.getProviderConfigs().entrySet()) {
                    Map.Entry<ServiceKey, Map<String, String>> providerConfigMapEntry = (Map.Entry<ServiceKey, Map<String, String>>) mapEntry;

                    ServiceKey serviceKey = providerConfigMapEntry.getKey();
                    ServiceKey decryptedServiceKey = new ServiceKey(decrypt(serviceKey.getName()), decrypt(serviceKey.getProvider()));

                    // Each provider's config map is copied into a fresh map in which both keys and
                    // values are decrypted.
                    Map decryptedConfigEntities = new HashMap();
                    Map<String, String> configEntities = providerConfigMapEntry.getValue();
                    for (Map.Entry<String, String> configEntityEntry : configEntities.entrySet()) {
                        decryptedConfigEntities.put(decrypt(configEntityEntry.getKey()), decrypt(configEntityEntry.getValue()));
                    }
                    decryptedProviderConfigs.put(decryptedServiceKey, decryptedConfigEntities);
                }
            } catch (Exception ex) {
            }
        }
        return decryptedProviderConfigs;
    }

    @Override
    public Map getProviderClasses() {
        if (decryptedProviderClasses == null) {
            // Maps provider type names to factory class names, with both sides decrypted.
            decryptedProviderClasses = new HashMap();
            try {
                for (Object classEntry : providerMap.getProviderClasses().entrySet()) {
                    Map.Entry<String, String> providerClassEntry = (Map.Entry<String, String>) classEntry;

                    decryptedProviderClasses.put(decrypt(providerClassEntry.getKey()), decrypt(providerClassEntry.getValue()));
                }
            } catch (GeneralSecurityException ex) {
            }
        }
        return decryptedProviderClasses;
    }
}
