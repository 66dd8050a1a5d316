/*
 * Immutable display data for an item: required text plus an optional icon and subtitle. The two
 * shorter constructors delegate to the full one with null for the missing parts, so the text check
 * always runs. equals and hashCode compare all three fields in a null-safe way, so labels can
 * serve as map keys or set members.
 */
package com.solsalor.client.sunshine.items;

import com.solsalor.shared.sunshine.ui.Image;
import com.solsalor.util.Args;

public class Label {

    private final Image icon;
    private final String text;
    private final String subtitle;

    public Label( Image icon, String text, String subtitle ) {
        // Only text is checked; icon and subtitle are stored unchecked and may be null.
        Args.notNull( text, "text" );
        this.icon = icon;
        this.text = text;
        this.subtitle = subtitle;
    }

    public Label( String text ) {
        this( null, text, null );
    }

    public Label( String text, String subtitle ) {
        this( null, text, subtitle );
    }

    public Image getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public boolean equals( Object obj ) {
        boolean result;
        if( this == obj ) {
            result = true;
        } else if( obj == null || getClass() != obj.getClass() ) {
            result = false;
        } else {
            Label other = (Label)obj;
            // A field matches when both sides are null or equals holds, so a label with a null
            // icon never equals one that has an icon.
            result = ( icon == null ? other.icon == null : icon.equals( other.icon ) )
                    && ( text == null ? other.text == null : text.equals( other.text ) )
                    && ( subtitle == null ? other.subtitle == null : subtitle.equals( other.subtitle ) );
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0 to the 31-multiplier combination, so equal labels always hash
        // equally.
        int result = icon != null ? icon.hashCode() : 0;
        result = 31 * result + ( text != null ? text.hashCode() : 0 );
        result = 31 * result + ( subtitle != null ? subtitle.hashCode() : 0 );
        return result;
    }

}
