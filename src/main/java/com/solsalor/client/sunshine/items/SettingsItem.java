/*
 * Item whose enabled state is read from the ValueStore on every call, with a fixed empty label and
 * a Task supplied by the caller.
 */
package com.solsalor.client.sunshine.items;

import com.solsalor.client.sunshine.ValueStore;
import com.solsalor.client.sunshine.tasks.Task;

public class SettingsItem implements Item2 {

    private final ValueStore settings;
    private final Task action;
    private final Label label;

    public SettingsItem( ValueStore settings, Task action ) {
        this.settings = settings;
        this.action = action;
        this.label = new Label( "" );
    }

    @Override
    public boolean isEnabled() {
        // Boolean.valueOf is true only for "true" in any letter case, so a null or any other
        // stored string disables the item.
        return Boolean.valueOf( (String)settings.get( "languagesAvailable" ) );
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
