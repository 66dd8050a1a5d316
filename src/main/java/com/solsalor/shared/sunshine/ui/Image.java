package com.solsalor.shared.sunshine.ui;

/**
 * The bytes of an image. {@link #NONE} and {@link #EMPTY} are the one instance that stands for no
 * image; callers compare with it by identity.
 */
public class Image {

    public static final Image EMPTY = new Image(new byte[0]);
    public static final Image NONE = EMPTY;

    private final byte[] data;

    public Image(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
