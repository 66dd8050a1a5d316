/*
 * Fluent contract for a two-button bar. Each side takes either a ready Button or a label paired
 * with a Task, and build returns the finished View.
 */
package com.solsalor.client.sunshine.dialog;

import android.view.View;
import android.widget.Button;

import com.solsalor.client.sunshine.tasks.Task;

public interface ButtonBarBuilder {
    public ButtonBarBuilder setLeftButton(Button button);
    public ButtonBarBuilder setLeftAction(String label, Task action);
    public ButtonBarBuilder setRightButton(Button button);
    public ButtonBarBuilder setRightAction(String label, Task action);
    public View build();
}
