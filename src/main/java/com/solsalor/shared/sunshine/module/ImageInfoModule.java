/*
 * Extends PartnerPurchase with a fallback title and a map of String keys to TranscodableHashMap
 * values. visit fills inherited fields from a RecordStore, copying fallbackTitle into country only
 * when country is null or empty. readFrom and writeTo keep the superclass wire format and append
 * an int entry count, then a UTF key and the serialized map for each entry. readFrom always
 * replaces imageInfos with a new HashMap, while writeTo needs imageInfos to be set.
 */
package com.solsalor.shared.sunshine.module;

import com.solsalor.shared.Ids;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.common.util.RecordStoreUtil;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.shared.flow.TranscodableHashMap;
import com.solsalor.shared.flow.state.PartnerPurchase;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Module holding image info maps, keyed by name.
 *
 */
public class ImageInfoModule extends PartnerPurchase {

    /**
     * The module id string.
     */
    public static final String MODULE_ID = "image-info-module-id";

    public String fallbackTitle;
    public Map imageInfos;

    @Override
    public Integer getId() {
        return Ids.IMAGE_INFO_MODULE_ID;
    }

    @Override
    public void visit(RecordStore recordStore) {
        super.visit(recordStore);
        // channelId is fetched from the store only when it is zero or negative, so a positive
        // value set earlier is kept.
        if (channelId<=0) {
            channelId = recordStore.getStatusListener(Ids.CHANNEL_ID, IntegerProperty.DEFAULT).getValue();
        }
        // consumerId, by contrast, is overwritten on every visit, with StringValue.EMPTY passed as
        // the default.
        consumerId = recordStore.getStringValue(Ids.CONSUMER_ID, StringValue.EMPTY).getValue();
        if (fallbackTitle!=null && (country==null || country.length()==0)) {
            country = fallbackTitle;
        }
        flowIndex = RecordStoreUtil.readIndex(recordStore);
    }

    @Override
    public void readFrom(DataInputStream stream) throws IOException {
        super.readFrom(stream);
        // The entry count sits right after the superclass fields, so super.readFrom must run first
        // to keep the stream aligned.
        int mapItemSize = stream.readInt();
        imageInfos = new java.util.HashMap();
        for (int i=0;i<mapItemSize;i++) {
            String key = stream.readUTF();
            TranscodableHashMap imageMap = new TranscodableHashMap();
            // Each map reads its own bytes from the shared stream before the next key is read; a
            // repeated key replaces the earlier map.
            imageMap.readFrom(stream);
            imageInfos.put(key, imageMap);
        }
    }

    @Override
    public void writeTo(DataOutputStream stream) throws IOException {
        super.writeTo(stream);
        // Entries follow HashMap iteration order, so two equal maps may give different bytes, but
        // readFrom rebuilds the same contents.
        stream.writeInt(imageInfos.size());
        for (Iterator iter=imageInfos.entrySet().iterator();iter.hasNext();) {
            Map.Entry entry = (Map.Entry)iter.next();
            // Keys must be Strings and values TranscodableHashMap, or these casts throw
            // ClassCastException.
            stream.writeUTF((String)entry.getKey());
            ((TranscodableHashMap)entry.getValue()).writeTo(stream);
        }
    }

    @Override
    public ProductVersion getVersion() {
        return ProductVersion.V_3_4_83;
    }

}
