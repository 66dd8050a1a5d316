package com.solsalor.shared.flow.layout;

import java.util.Map;

/**
 * The layout LayoutBuilder builds: header flag, layout and view type, and the content per container.
 */
public class LayoutDefinition {
    public static final Integer DEFAULT_TYPE = 0;

    public final boolean header;
    public final Integer layoutType;
    public final Integer viewType;
    public final Map containerContents;
    public final Map explicitContents;

    public LayoutDefinition(boolean header, Integer layoutType, Integer viewType, Map containerContents, Map explicitContents) {
        this.header = header;
        this.layoutType = layoutType;
        this.viewType = viewType;
        this.containerContents = containerContents;
        this.explicitContents = explicitContents;
    }
}
