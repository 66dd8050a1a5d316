/*
 * Always-enabled item that returns the label and task given at construction unchanged; the fields
 * are protected so subclasses can read them.
 */
package com.solsalor.client.sunshine.items;

import com.solsalor.client.sunshine.tasks.Task;

public class StaticItem implements Item2 {

    protected final Label label;
    protected final Task action;

    public StaticItem( Label label, Task action ) {
        this.label = label;
        this.action = action;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public Label getLabel() {
        return label;
    }

    @Override
    public Task getAction() {
        return action;
    }

}
