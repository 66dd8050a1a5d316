/*
 * Wraps one LanguageItem, built once in the constructor, and returns that same instance in an
 * immutable single-element list on every call.
 */
package com.solsalor.client.sunshine.items;

import com.solsalor.client.sunshine.flow.FlowListener;
import com.solsalor.client.sunshine.state.FlowControl;

import java.util.Collections;
import java.util.List;

public class SingleItemProvider implements ItemProvider {

    private final Item2 item;

    public SingleItemProvider( FlowControl controller, FlowListener view, String step ) {
        this.item = new LanguageItem( controller, view, step );
    }

    @Override
    public List getItems() {
        return Collections.<Item2>singletonList( item );
    }

}
