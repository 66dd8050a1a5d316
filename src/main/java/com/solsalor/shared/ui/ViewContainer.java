package com.solsalor.shared.ui;

/**
 * A slot of a layout; its content is the id of the element placed in it.
 */
public class ViewContainer extends Layout {
}
