/*
 * Streams an order of four integers and one string as a fixed layout (code, count, rank, label,
 * slot), with no version checks.
 */
package com.solsalor.shared.flow.state;

import com.solsalor.shared.FieldIds;
import com.solsalor.shared.ProductVersion;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

@Deprecated public class LegacyOrder extends BaseFlowElement {
 public Integer code;
 public Integer count;
 public Integer rank;
 public String label;
 public Integer slot;

 public LegacyOrder() {
  return;
 } 

 /**
  * Stores the boxed values as given, and a null here only fails later, when writeTo unboxes it.
  */
 public LegacyOrder( Integer code , Integer count , Integer rank , String label , Integer slot ) {
  this.code = code;
  this.count = count;
  this.rank = rank;
  this.label = label;
  this.slot = slot;
 } 

 @Override public final Integer getId() {
  return FieldIds.LEGACY_ORDER;
 } 
 @Override public void readFrom( DataInputStream dataInputStream )throws IOException {
  code = dataInputStream.readInt();
  count = dataInputStream.readInt();
  rank = dataInputStream.readInt();
  label = dataInputStream.readUTF();
  slot = dataInputStream.readInt();
 } 
 /**
  * writeInt unboxes each Integer, so all four must be non-null, and label must be non-null for
  * writeUTF; readFrom always leaves them set.
  */
 @Override public void writeTo( DataOutputStream dataOutputStream )throws IOException {
  dataOutputStream.writeInt( code );
  dataOutputStream.writeInt( count );
  dataOutputStream.writeInt( rank );
  dataOutputStream.writeUTF( label );
  dataOutputStream.writeInt( slot );
 } 
 @Override public ProductVersion getVersion() {
  return ProductVersion.FIRST;
 } 
}
