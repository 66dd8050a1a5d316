/*
 * Extends the shared session data with a partner, a CMS id and, for old product versions, a legacy
 * MSISDN, filling them from a RecordStore, a parameter map or a stream. Every path calls the
 * superclass first, so base fields come before these in the stream and in the map. The product
 * version from getProductInfo decides which extra strings exist, and readFrom and writeTo check
 * the same bounds, so both sides must see the same version.
 */
package com.solsalor.shared.flow.state;

import com.solsalor.shared.FieldIds;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.util.StringUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class PartnerPurchase extends BaseSessionInfo {
 public String partner;
 public String cmsId;
 @Deprecated public String legacyMsisdn;
 public static final String PARTNER_KEY = "partner";
 public static final String CMS_ID_KEY = "cmsId";
 @Deprecated public static final String MSISDN_KEY = "msisdn";

 @Override public Integer getId() {
  return FieldIds.PARTNER_PURCHASE;
 } 
 @Override public void visit( RecordStore recordStore ) {
  super.visit( recordStore );
  StringValue string = recordStore.getProperty( FieldIds.KEY_PARTNER, StringValue.EMPTY );
  partner = string.getValue();
  string = recordStore.getProperty( FieldIds.KEY_CMS_ID, StringValue.EMPTY );
  cmsId = string.getValue();
  // A channel id already set by the superclass wins, and the store is read only when the value is
  // zero or negative.
  if ( channelId <= 0 ) {
   IntegerProperty integer = recordStore.getProperty( FieldIds.KEY_CHANNEL_ID, IntegerProperty.ZERO );
   channelId = integer.getValue();
  } 
 } 
 @Override public void readFrom( DataInputStream dataInputStream )throws IOException {
  super.readFrom( dataInputStream );
  partner = dataInputStream.readUTF();
  // country and language are written by this class, directly after partner. The same order is
  // needed in writeTo.
  country = dataInputStream.readUTF();
  language = dataInputStream.readUTF();
  cmsId = dataInputStream.readUTF();
  ProductVersion version = getProductInfo().getProductVersion();
  if ( !version.isEqualOrGreaterThan( ProductVersion.V_3_2_0 ) ) {
   legacyMsisdn = dataInputStream.readUTF();
  } 
  // three obsolete strings, read and discarded
  if ( version.isEqualOrGreaterThan( ProductVersion.V_3_1_0 ) && version.isLowerThan( ProductVersion.V_3_4_111 ) ) {
   dataInputStream.readUTF();
   dataInputStream.readUTF();
   dataInputStream.readUTF();
  } 
 } 
 @Override public void writeTo( DataOutputStream dataOutputStream )throws IOException {
  super.writeTo( dataOutputStream );
  dataOutputStream.writeUTF( partner );
  dataOutputStream.writeUTF( country );
  dataOutputStream.writeUTF( language );
  dataOutputStream.writeUTF( cmsId );
  ProductVersion version = getProductInfo().getProductVersion();
  if ( !version.isEqualOrGreaterThan( ProductVersion.V_3_2_0 ) ) {
   // Coerced to empty because writeUTF cannot take null and the legacy field may never have been
   // set.
   String string = StringUtil.coerceToEmptyIfNull( legacyMsisdn );
   dataOutputStream.writeUTF( string );
  } 
  // placeholders for the three obsolete strings
  if ( version.isEqualOrGreaterThan( ProductVersion.V_3_1_0 ) && version.isLowerThan( ProductVersion.V_3_4_111 ) ) {
   dataOutputStream.writeUTF( "" );
   dataOutputStream.writeUTF( "" );
   dataOutputStream.writeUTF( "" );
  } 
 } 
 @Override public ProductVersion getVersion() {
  return ProductVersion.FIRST;
 } 
 @Override public void setParams( Map map ) {
  super.setParams( map );
  // The literal keys equal PARTNER_KEY, CMS_ID_KEY and MSISDN_KEY, and getParams writes the same
  // keys back.
  partner = toStringValue( map.get( "partner" ) );
  cmsId = toStringValue( map.get( "cmsId" ) );
  if ( !getProductInfo().getProductVersion().isEqualOrGreaterThan( ProductVersion.V_3_2_0 ) ) {
   legacyMsisdn = toStringValue( map.get( "msisdn" ) );
  } 
 } 
 @Override public Map getParams() {
  Map map = super.getParams();
  map.put( "partner", partner );
  map.put( "cmsId", cmsId );
  if ( !getProductInfo().getProductVersion().isEqualOrGreaterThan( ProductVersion.V_3_2_0 ) ) {
   map.put( "msisdn", legacyMsisdn );
  } 
  return map;
 } 
}
