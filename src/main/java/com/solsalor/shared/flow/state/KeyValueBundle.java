/*
 * Pairs a string key with a TranscodableHashMap and streams them as the key's modified UTF-8 form
 * followed by whatever the map itself writes.
 */
package com.solsalor.shared.flow.state;

import com.solsalor.shared.ProductVisitor;
import com.solsalor.shared.FieldIds;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.TranscodableHashMap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class KeyValueBundle extends BaseFlowElement implements ProductVisitor {
 public String key;
 public TranscodableHashMap bundle;
 public KeyValueBundle() {}
 public KeyValueBundle( String k , TranscodableHashMap m ) {
  key = k;
  bundle = m;
 } 
 @Override public Integer getId() {
  return FieldIds.KEY_VALUE_BUNDLE;
 } 
 @Override public void readFrom( DataInputStream dataInputStream )throws IOException {
  key = dataInputStream.readUTF();
  // A new map is made before reading, so a bundle passed to the constructor earlier is replaced,
  // not filled in.
  bundle = new TranscodableHashMap();
  bundle.readFrom( dataInputStream );
 } 
 @Override public void writeTo( DataOutputStream dataOutputStream )throws IOException {
  // key and bundle must both be set before writing, since writeUTF rejects a null string.
  dataOutputStream.writeUTF( key );
  bundle.writeTo( dataOutputStream );
 } 
 @Override public ProductVersion getVersion() {
  return ProductVersion.V_3_4_101;
 } 

}
