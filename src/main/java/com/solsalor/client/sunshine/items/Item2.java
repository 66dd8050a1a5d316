/*
 * Selectable entry contract: enabled state, display label, and the Task to run.
 */
package com.solsalor.client.sunshine.items;

import com.solsalor.client.sunshine.tasks.Task;

public interface Item2 {

    boolean isEnabled();

    Label getLabel();

    Task getAction();

}
