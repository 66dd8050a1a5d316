/*
 * Fluent contract for a panel with an icon, a title, a subtitle and layout specs from an
 * ItemProvider, finished by build2 as a ContentBuilder2.
 */
package com.solsalor.client.sunshine.dialog;

import android.graphics.drawable.Drawable;

import com.solsalor.client.sunshine.items.ItemProvider;

public interface PanelBuilder {
    public PanelBuilder setIcon(Drawable icon);
    public PanelBuilder addLayoutSpec(ItemProvider actions);
    public PanelBuilder setTitle(String title);
    public PanelBuilder setSubtitle(String text);
    public ContentBuilder2 build2();
}
