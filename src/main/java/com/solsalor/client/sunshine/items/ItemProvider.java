/*
 * Supplies a raw List of entries; the providers here fill it with Item2 objects.
 */
package com.solsalor.client.sunshine.items;

import java.util.List;

public interface ItemProvider {

    List getItems();

}
