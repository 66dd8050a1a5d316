package com.solsalor.sdk.billing.spi.impl.storeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solsalor.client.context.ClientComponent;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.example.SdkSingletons;
import com.solsalor.sdk.billing.BillingContext;
import com.solsalor.sdk.billing.spi.impl.NoOpBillingServiceProvider;
import com.solsalor.stubs.backend.BackendStandIn;
import com.solsalor.spi.billing.shared.domain.Item;
import com.solsalor.spi.billing.shared.domain.ItemType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ServerFallbackItemDecoratorTest {

    /** A store provider that answers item queries with the given items. */
    private static ServerFallbackItemDecorator decorate(final Map<String, Item> storeItems) {
        return decorate(storeItems, false, true);
    }

    private static ServerFallbackItemDecorator decorate(final Map<String, Item> storeItems, boolean cacheFallback, boolean placeholderFallback) {
        ServerFallbackItemDecorator decorator = new ServerFallbackItemDecorator(new NoOpBillingServiceProvider() {
            @Override
            public String getProvider() {
                return "operator";
            }

            @Override
            public Map queryItemDetails(ItemType itemType, List items) {
                return storeItems;
            }
        }, cacheFallback, placeholderFallback);
        Map<String, String> config = new HashMap<>();
        config.put("placeholderPriceEnabled", "true");
        config.put("placeholderPriceText", "0.99");
        decorator.configure(config);
        return decorator;
    }

    @Test
    public void itemsTheStoreDoesNotReturnGetThePlaceholderPrice() {
        Map<String, Item> items = decorate(new HashMap<String, Item>())
                .queryItemDetails(ItemType.IN_APP, Arrays.asList("gold", "gems"));

        assertEquals(2, items.size());
        assertEquals("0.99", items.get("gold").getPrice());
        assertEquals("USD", items.get("gems").getPriceCurrencyCode());
    }

    @Test
    public void storeItemsPassUntouchedAndSubscriptionsGetNoPlaceholder() {
        Item gold = new Item("gold", ItemType.IN_APP, "1.99", "Gold", "", 1990000L, "EUR");
        Map<String, Item> items = decorate(Collections.singletonMap("gold", gold))
                .queryItemDetails(ItemType.IN_APP, Arrays.asList("gold", "gems"));

        assertEquals(Collections.singletonMap("gold", gold), items);
        assertTrue(decorate(new HashMap<String, Item>())
                .queryItemDetails(ItemType.SUBSCRIPTION, Arrays.asList("vip")).isEmpty());
    }

    @Test
    public void itemsTheStoreDoesNotReturnComeFromTheServer() throws Exception {
        BackendStandIn backend = new BackendStandIn(0, new File("stubs/backend/data.json"));
        try {
            ClientComponent container = ClientContextImpl.getOrCreate(RuntimeEnvironment.getApplication());
            container.getSharedConfig().load();
            BackendStandIn.pointAt(container.getSharedConfig(), backend.start(), 5);
            ServerFallbackItemDecorator decorator = decorate(new HashMap<String, Item>(), true, false);
            decorator.receive(container);
            decorator.attachContext(BillingContext.createInstance(container));

            Map<String, Item> items = decorator.queryItemDetails(ItemType.IN_APP, Arrays.asList("gold"));

            assertEquals("Gold", items.get("gold").getTitle());
        } finally {
            backend.stop();
            SdkSingletons.clear();
        }
    }
}
