/*
 * Holds one purchase's state: visit copies values from a RecordStore, receive and accept set the
 * feature set and tag, applyLegacyInfo copies store fields, and readFrom restores everything from
 * a stream. The stream starts with a fixed block of eleven fields, then adds groups gated by the
 * product version from getProductInfo, nested so that the feature list exists only when status and
 * its three strings do. writeTo mirrors each gate, so reader and writer must agree on that
 * version.
 */
package com.solsalor.shared.flow.state;

import com.solsalor.sdk.billing.MapReceiver;
import com.solsalor.shared.Marker2;
import com.solsalor.shared.FieldIds;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.ProductVisitor;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.NetworkTypeHolder;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.record.StoreInfo;
import com.solsalor.shared.c.NetworkType;
import com.solsalor.shared.c.Visitor;
import com.solsalor.shared.c.b.IntPairValue;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.LongValue;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.shared.purchase.Callback;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Purchase state that can be filled from a RecordStore, a billing map or a stream. readFrom and
 * writeTo must keep the same field order and the same version checks, or every later field is
 * misread.
 */
public class PurchaseRecord extends BaseFlowElement implements MapReceiver, ProductVisitor, NetworkTypeHolder, ConnectionVisitor, Callback, Marker2 {
 public int code;
 public String title;
 public int level;
 public int rank;
 public String sku;
 public boolean active;
 public String label;
 public long expiry;
 public int count;
 public long timestamp;
 public String token;
 public String reference;
 public String region;
 public String currency;
 /**
  * features holds strings; receive can replace it with the caller's set as is, and writeTo casts
  * each element to String.
  */
 public Set features;
 /**
  * status is written by ordinal, so it must be non-null whenever the version is 3.2.0 or later.
  */
 private NetworkType status;
 public String market;
 public String channel;
 public String locale;
 public String zone;
 public String tag;

 public PurchaseRecord() {
  // Starts OFF so writeTo always has a status ordinal to write.
  status = NetworkType.OFF;
  // Starts empty so writeTo can write a zero count without a null check.
  features = new HashSet();
 } 

 public PurchaseRecord( Map map ) {
  this();
 } 
 @Override public final Integer getId() {
  return FieldIds.PURCHASE_RECORD;
 } 
 @Override public void setNetworkType( NetworkType status ) {
  this.status = status;
 } 
 /**
  * Overwrites market, channel, locale and zone, which are written only for versions at or above
  * V_3_4_81 and V_3_4_118.
  */
 public void applyLegacyInfo( StoreInfo storeInfo ) {
  market = storeInfo.getMarket();
  channel = storeInfo.getChannel();
  locale = storeInfo.getLocale();
  zone = storeInfo.getZone();
 } 
 @Override public void visit( RecordStore recordStore ) {
  IntegerProperty integer = recordStore.getProperty( FieldIds.KEY_CODE, IntegerProperty.ZERO );
  code = integer.getValue();
  StringValue string = recordStore.getProperty( FieldIds.KEY_TITLE, StringValue.EMPTY );
  title = string.getValue();
  integer = recordStore.getProperty( FieldIds.KEY_LEVEL, IntegerProperty.ZERO );
  level = integer.getValue();
  integer = recordStore.getProperty( FieldIds.KEY_RANK, IntegerProperty.ZERO );
  rank = integer.getValue();
  string = recordStore.getProperty( FieldIds.KEY_SKU, StringValue.EMPTY );
  sku = string.getValue();
  string = recordStore.getProperty( FieldIds.KEY_LABEL, StringValue.EMPTY );
  label = string.getValue();
  LongValue longValue = recordStore.getProperty( FieldIds.KEY_EXPIRY, LongValue.ZERO );
  expiry = longValue.getValue();
  // count takes the second half of the pair, or the second half of IntPairValue.EMPTY when the
  // store has none.
  IntPairValue intPairValue = recordStore.getProperty( 285147138, IntPairValue.EMPTY );
  count = intPairValue.getSecond();
  // timestamp records when the visit ran, not a value taken from the store.
  timestamp = System.currentTimeMillis();
  string = recordStore.getProperty( FieldIds.KEY_TOKEN, StringValue.EMPTY );
  token = string.getValue();
  string = recordStore.getProperty( FieldIds.KEY_REFERENCE, StringValue.EMPTY );
  reference = string.getValue();
  string = recordStore.getProperty( FieldIds.KEY_REGION, StringValue.EMPTY );
  region = string.getValue();
  string = recordStore.getProperty( FieldIds.KEY_CURRENCY, StringValue.EMPTY );
  currency = string.getValue();
 } 
 @Override public void readFrom( DataInputStream dataInputStream )throws IOException {
  code = dataInputStream.readInt();
  title = dataInputStream.readUTF();
  // level and rank travel as 16-bit shorts: writeShort keeps the low 16 bits and readShort
  // sign-extends, so 40000 comes back as 40000 - 65536 = -25536.
  level = dataInputStream.readShort();
  rank = dataInputStream.readShort();
  sku = dataInputStream.readUTF();
  active = dataInputStream.readBoolean();
  label = dataInputStream.readUTF();
  expiry = dataInputStream.readLong();
  count = dataInputStream.readInt();
  timestamp = dataInputStream.readLong();
  token = dataInputStream.readUTF();
  ProductVersion productVersion = getProductInfo().getProductVersion(  );
  // Reset before any version check, so a stream older than 3.4.5 yields an empty set rather than
  // the previous one.
  features = new HashSet(  );
  if ( productVersion.isEqualOrGreaterThan( ProductVersion.V_3_2_0 ) ) {
   // Status is stored by ordinal. Reordering NetworkType changes the meaning of stored data, and an
   // out-of-range index throws.
   status = NetworkType.values(  )[dataInputStream.readInt(  )];
   reference = dataInputStream.readUTF(  );
   region = dataInputStream.readUTF(  );
   currency = dataInputStream.readUTF(  );
   if ( productVersion.isEqualOrGreaterThan( ProductVersion.V_3_4_5 ) ) {
    // The count prefix tells how many strings follow, and zero or a negative count reads none.
    int value = dataInputStream.readInt(  );
    for ( int i = 0 ; i < value ; i++ ) {
     String s = dataInputStream.readUTF(  );
     features.add( s );
    } 
   } 
  } 
  // Example: at version 3.4.19 the reader takes tag but stops before market, channel, locale and
  // zone, which keep their old values.
  if ( productVersion.isEqualOrGreaterThan( ProductVersion.V_3_4_19 ) ) {
   tag = dataInputStream.readUTF(  );
  } 
  if ( productVersion.isEqualOrGreaterThan( ProductVersion.V_3_4_81 ) ) {
   market = dataInputStream.readUTF(  );
   channel = dataInputStream.readUTF(  );
  } 
  if ( getProductInfo().getProductVersion(  ).isEqualOrGreaterThan( ProductVersion.V_3_4_118 ) ) {
   locale = dataInputStream.readUTF(  );
   zone = dataInputStream.readUTF(  );
  } 
 } 
 @Override public void writeTo( DataOutputStream dataOutputStream )throws IOException {
  dataOutputStream.writeInt( code );
  dataOutputStream.writeUTF( title );
  dataOutputStream.writeShort( level );
  dataOutputStream.writeShort( rank );
  dataOutputStream.writeUTF( sku );
  dataOutputStream.writeBoolean( active );
  dataOutputStream.writeUTF( label );
  dataOutputStream.writeLong( expiry );
  dataOutputStream.writeInt( count );
  dataOutputStream.writeLong( timestamp );
  // title, sku, label, token and the later strings, apart from locale and zone, are written as is,
  // so writeUTF needs them non-null.
  dataOutputStream.writeUTF( token );
  ProductVersion productVersion = getProductInfo().getProductVersion(  );
  if ( productVersion.isEqualOrGreaterThan( ProductVersion.V_3_2_0 ) ) {
   dataOutputStream.writeInt( status.ordinal(  ) );
   dataOutputStream.writeUTF( reference );
   dataOutputStream.writeUTF( region );
   dataOutputStream.writeUTF( currency );
   if ( productVersion.isEqualOrGreaterThan( ProductVersion.V_3_4_5 ) ) {
    dataOutputStream.writeInt( features.size(  ) );
    for ( Iterator iterator = features.iterator(  ) ; iterator.hasNext(  ) ; ) {
     String s = ( String )iterator.next(  );
     dataOutputStream.writeUTF( s );
    } 
   } 
  } 
  if ( productVersion.isEqualOrGreaterThan( ProductVersion.V_3_4_19 ) ) {
   dataOutputStream.writeUTF( tag );
  } 
  if ( productVersion.isEqualOrGreaterThan( ProductVersion.V_3_4_81 ) ) {
   dataOutputStream.writeUTF( market );
   dataOutputStream.writeUTF( channel );
  } 
  if ( getProductInfo().getProductVersion(  ).isEqualOrGreaterThan( ProductVersion.V_3_4_118 ) ) {
   // Only locale and zone are coerced to empty, since nothing sets them except applyLegacyInfo or
   // a stream at 3.4.118 or later.
   dataOutputStream.writeUTF( StringUtil.coerceToEmptyIfNull( locale ) );
   dataOutputStream.writeUTF( StringUtil.coerceToEmptyIfNull( zone ) );
  } 
 } 
 /**
  * Stores the string as tag, which writeTo sends for versions 3.4.19 and later.
  */
 @Override public void accept( String string ) {
  tag = string;
 } 
 /**
  * A missing "billing" entry keeps the current set, and a value that is not a Set fails the cast
  * with ClassCastException.
  */
 @Override public void receive( Map map ) {
  Set set = ( Set )map.get( "billing" );
  if ( set != null ) {
   features = set;
  } 
 } 
 @Override public ProductVersion getVersion(  ) {
  return ProductVersion.FIRST;
 } 
 @Override public NetworkType getType(  ) {
  return this.status;
 } 
}
