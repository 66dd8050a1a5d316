package com.solsalor.shared.sunshine.ui;

/**
 * Texts, colours and images of a screen, by name.
 */
public interface Skin {

    String getText(String name);

    int getColor(String name);

    Image getImage(String name);
}
