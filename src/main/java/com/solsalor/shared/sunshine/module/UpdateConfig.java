/*
 * Holds an update URL and an optional InterstitialEvent, written as two UTF strings: the URL, then
 * either the event's constant name or an empty string when event is null. readFrom maps the empty
 * string back to null and any other text to the constant of that name.
 */
package com.solsalor.shared.sunshine.module;

import com.solsalor.shared.ITranscodable;
import com.solsalor.shared.sunshine.interstitial.InterstitialEvent;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

@Deprecated
public class UpdateConfig implements ITranscodable {
    public String updateUrl;
    public InterstitialEvent event;

    public UpdateConfig() {
    }

    /**
     * Gets the update url of this configuration.
     * @return the URL.
     */
    public String getUpdateUrl() {
        return updateUrl;
    }

    @Override
    public void readFrom(DataInputStream stream) throws IOException {
        this.updateUrl = stream.readUTF();
        String eventName = stream.readUTF();
        // A name with no matching constant makes valueOf throw IllegalArgumentException.
        this.event = eventName.isEmpty() ? null : InterstitialEvent.valueOf(InterstitialEvent.class, eventName);
    }

    @Override
    public void writeTo(DataOutputStream stream) throws IOException {
        // updateUrl must be non-null, because writeUTF rejects null.
        stream.writeUTF(updateUrl);
        if(event != null) {
            stream.writeUTF(event.name());
        } else {
            stream.writeUTF("");
        }
    }

    @Override
    public String toString() {
        return "UpdateConfig [updateUrl=" + updateUrl + "]";
    }
}
