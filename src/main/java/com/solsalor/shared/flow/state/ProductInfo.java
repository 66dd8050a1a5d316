/*
 * Describes a product with code, level, name, rank, slot and a timestamp, filled partly from a
 * RecordStore visit and streamed in full as a fixed layout.
 */
package com.solsalor.shared.flow.state;

import com.solsalor.shared.Marker2;
import com.solsalor.shared.FieldIds;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.RecordStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ProductInfo extends BaseFlowElement implements ConnectionVisitor, Marker2 {
 public int code;
 public int level;
 public String name;
 public int rank;
 public int slot;
 public long timestamp;

 @Override public Integer getId() {
  return FieldIds.PRODUCT_INFO;
 }
 @Override public void visit( RecordStore recordStore ) {
  // Only rank, name and slot are refreshed here, while code, level and timestamp keep their
  // previous values, which are zero if nothing set them.
  rank = recordStore.getListener( FieldIds.KEY_CODE ).getValue();
  name = recordStore.getNetworkType( FieldIds.KEY_TITLE ).getValue();
  slot = recordStore.getListener( FieldIds.KEY_SLOT ).getValue();
 }
 /**
  * Fixed layout with no version checks. The order must match writeTo exactly.
  */
 @Override public void readFrom( DataInputStream dataInputStream )throws IOException {
  code = dataInputStream.readInt();
  level = dataInputStream.readInt();
  name = dataInputStream.readUTF();
  rank = dataInputStream.readInt();
  slot = dataInputStream.readInt();
  timestamp = dataInputStream.readLong();
 }
 @Override public void writeTo( DataOutputStream dataOutputStream )throws IOException {
  // name must be non-null for writeUTF, but the numeric fields are primitives, so any that were
  // never set are written as zero.
  dataOutputStream.writeInt( code );
  dataOutputStream.writeInt( level );
  dataOutputStream.writeUTF( name );
  dataOutputStream.writeInt( rank );
  dataOutputStream.writeInt( slot );
  dataOutputStream.writeLong( timestamp );
 }
 @Override public ProductVersion getVersion() {
  return ProductVersion.V_3_4_4;
 }
}
