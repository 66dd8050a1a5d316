/*
 * Adapts a Task to View.OnClickListener so that every click on the attached view runs that Task,
 * keeping the DialogBuilderImpl it was created for.
 */
package com.solsalor.client.sunshine.dialog;

import android.view.View;

import com.solsalor.client.sunshine.tasks.Task;

class ClickForwarder implements View.OnClickListener {
    final DialogBuilderImpl host;
    final Task action;
        
    ClickForwarder(DialogBuilderImpl host, Task action) {
        this.host = host;
        this.action = action;
    }
    
    @Override
    public void onClick(View view) {
        action.run();
    }
}
