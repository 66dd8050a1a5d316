/*
 * Holds a fixed provider registry in the four-map layout of ServiceProviderMap, with every key and
 * value stored as an opaque Base64 string. The constructor fills all four maps once, and the
 * getters hand out the live maps without copying. The strings are returned as they are stored;
 * readers such as DecryptingServiceProviderMap Base64-decode and decipher each key and value on
 * its own.
 */
package com.solsalor.client.spi;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GeneratedServiceProviderMap implements ServiceProviderMap{
    /**
     * Maps a service name to the Set of provider ids registered for it.
     */
    private final Map serviceProviders = new HashMap();
    /**
     * Maps a ServiceKey of service name and provider id to a provider type string, which is in
     * turn a key of providerClasses.
     */
    private final Map providerTypes = new HashMap();
    /**
     * Maps a ServiceKey to that provider's config Map of string keys to string values.
     */
    private final Map providerConfigs = new HashMap();
    /**
     * Maps a provider type string to a factory class name string.
     */
    private final Map providerClasses = new HashMap();

    /**
     * Registers three providers under one service name. For each one, the provider id goes into
     * that service's set. One ServiceKey object is then created and used as the key in both
     * providerTypes and providerConfigs.
     */
    public GeneratedServiceProviderMap(){        serviceProviders.put("GkGjwQOPf81EaYxporlkdQ==", new HashSet());
        ((Set)serviceProviders.get("GkGjwQOPf81EaYxporlkdQ==")).add("sR5xJvAB1v01KRVmlbPIRA==");
        // All three providers get the same type string. It equals the key of the third
        // providerClasses entry, so all three share one factory class.
        ServiceKey key1 = new ServiceKey("GkGjwQOPf81EaYxporlkdQ==","sR5xJvAB1v01KRVmlbPIRA==");
        providerTypes.put(key1,"YJguhzEDjYeEOThld9NrlyXRHvhLMi8GkOnAPraMS2c=");
        providerConfigs.put(key1, new HashMap());
        ((Map)providerConfigs.get(key1)).put("OQQEIB2H7JrdDj4UPX/cx1mO9wTCP8JXl7EPZ8uxXA0=", "bBtAHCSteVlMCeghRiT/2DYAoCX36Obee5lP4yju75jTpEHdkgygkcW81na04mayz7VIkRXmCvtoLA6622Lqp0/TU3sVt7IJknZjBqsC5ujYv0iq/N62WaqilhKv6czW1Vc1+3uR9Q8ayHaNYjrdJQ==");
        ((Map)providerConfigs.get(key1)).put("wrKel4InnKHjv0xAE4QyfAbW1yABGoDIoP7Cdf/nqJc=", "act/XHcISThwvZFS2SAE/y7ab3SFvMju3R4PMgx61/tmblKtbXurdB5EK/57Zf93Ldphgyp7872RFgIFHgVwSU56D58AUwbuRrm66xnnu7M=");
        ((Map)providerConfigs.get(key1)).put("BikfGrs/e3kve407Jq+IYB+bMGoTPCKmZm++KOCWHj4=", "xKdECkEzBKYL5Ww+pvKGZA==");
        ((Set)serviceProviders.get("GkGjwQOPf81EaYxporlkdQ==")).add("GN2BkI63gnUtui3pHDb0FGQ3fWplIP9L+O8d5V6Nkjs=");
        // Like the first provider, this one has one config key of its own plus the two keys that
        // every provider here carries. The shared last key has the same value for all three
        // providers.
        ServiceKey key6 = new ServiceKey("GkGjwQOPf81EaYxporlkdQ==","GN2BkI63gnUtui3pHDb0FGQ3fWplIP9L+O8d5V6Nkjs=");
        providerTypes.put(key6,"YJguhzEDjYeEOThld9NrlyXRHvhLMi8GkOnAPraMS2c=");
        providerConfigs.put(key6, new HashMap());
        ((Map)providerConfigs.get(key6)).put("Hc06z6Ou8dr0Ev3/vMClLjjXqYeKkZKu5aqQGN7WatA=", "IbBkNw3G5NfLTEedHOuu6Q==");
        ((Map)providerConfigs.get(key6)).put("wrKel4InnKHjv0xAE4QyfAbW1yABGoDIoP7Cdf/nqJc=", "act/XHcISThwvZFS2SAE/y7ab3SFvMju3R4PMgx61/vkEa6l8EoVyqQAOkubJZ21YjC1EBxdRwbbltUqjxNA76MqJUjeTOYKbUNy/XoobcXLIRZn7YQPUepOHsNAGJQq");
        ((Map)providerConfigs.get(key6)).put("BikfGrs/e3kve407Jq+IYB+bMGoTPCKmZm++KOCWHj4=", "xKdECkEzBKYL5Ww+pvKGZA==");
        ((Set)serviceProviders.get("GkGjwQOPf81EaYxporlkdQ==")).add("5uUkLrgVBy0G1KhVAmxjaA==");
        // This third provider has only the two config keys that every provider here carries.
        ServiceKey key7 = new ServiceKey("GkGjwQOPf81EaYxporlkdQ==","5uUkLrgVBy0G1KhVAmxjaA==");
        providerTypes.put(key7,"YJguhzEDjYeEOThld9NrlyXRHvhLMi8GkOnAPraMS2c=");
        providerConfigs.put(key7, new HashMap());
        ((Map)providerConfigs.get(key7)).put("wrKel4InnKHjv0xAE4QyfAbW1yABGoDIoP7Cdf/nqJc=", "act/XHcISThwvZFS2SAE/y7ab3SFvMju3R4PMgx61/uFaVEtSGUGYthaGUd+r/FWt2L9ge9xgLKDf7mohCs+emBvYl81SOLuMT2rLSvtl8A=");
        ((Map)providerConfigs.get(key7)).put("BikfGrs/e3kve407Jq+IYB+bMGoTPCKmZm++KOCWHj4=", "xKdECkEzBKYL5Ww+pvKGZA==");

        // Six type-to-class entries in all. Only the one whose key equals the providers' shared
        // type string is reached through providerTypes.
        providerClasses.put("g2Xnayo7wIbLdXxn0TkmW8pwEiUjT+D1R8JWXrWdWQE=", "act/XHcISThwvZFS2SAE/9R88MOfDKDGtbmN8dqGS1EvBfxxDVDT1j7SXfcILQNos3VtyBswvSa9xYMmvmhyLeKLj47Rrh5HFrGO69Mw5T7t2TQ+z5PwlFPIzLmufcod");
        providerClasses.put("PO53Wy0tlRNrN6oQXU1xsVA13LWtTRvPaHaQxAvf1zE=", "act/XHcISThwvZFS2SAE/9R88MOfDKDGtbmN8dqGS1FRJUfhL94oVJhsKdPXO8b9Uk8vtwR3VuwY/QQRE0KmIKxC6JFU3hTonhsG3zTSDRk=");
        providerClasses.put("YJguhzEDjYeEOThld9NrlyXRHvhLMi8GkOnAPraMS2c=", "act/XHcISThwvZFS2SAE/y7ab3SFvMju3R4PMgx61/uk2q+mtkTE/51K8S3wa4WsnAq5hSJvWljDBJu1ghUUEw==");
        providerClasses.put("SGhePDZpx59Sf4tixTS3V64VJdBZnwTv4iW8FqEHl24=", "act/XHcISThwvZFS2SAE/wLNeEdamntxZc5jRCs3wJ3PgpXRqmbOMWpvNTgSaBSLAg+5q8I36NV+yW+8AXHT4IwOkNHphIlU2pqsV7D7SCw=");
        providerClasses.put("FR+g03SXTuoe3oTu7IRjLhymDeP8Y4a5p9pFscMnUDE=", "act/XHcISThwvZFS2SAE/wLNeEdamntxZc5jRCs3wJ0/RSDhAaQXPLUlD/TJaJxePssxh9179hi4VU4TBa3g/NN1gJSbaFuPgQHkl9fQwfmQziS1Dyv9yrkMyAwJ4E9a");
        providerClasses.put("on+1TTJxEHNs20OBqROjkkmU2BBiMtzseQ7f+HOLSR/a5qlbzkndY6/mv1FOU8tg", "act/XHcISThwvZFS2SAE/62Xkh0QazTWTRQCZ3xSrbJg7BOZiR8lJfGsmCysmKGQGAjDwFah9vh4FgpSpvIK0HaJhYjvgmXbvsQW43u1TjMfdEvoWFah0nZHvf73taCb");
    }

    /**
     * Returns the live map, so any change a caller makes stays for every later reader of this
     * instance. The other three getters work the same way.
     */
    @Override
    public Map getServiceProviders() {
        return serviceProviders;
    }

    @Override
    public Map getProviderTypes() {
        return providerTypes;
    }

    @Override
    public Map getProviderConfigs() {
        return providerConfigs;
    }

    @Override
    public Map getProviderClasses() {
        return providerClasses;
    }
}
