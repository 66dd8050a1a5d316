/*
 * Carries one billing record as a flow element identified by FieldIds.BILLING_INFO, moved through
 * a data stream as a fixed sequence of int, string, string, int and string, with no version
 * checks.
 */
package com.solsalor.shared.flow.state;

import com.solsalor.shared.FieldIds;
import com.solsalor.shared.ProductVersion;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The field order must match between readFrom and writeTo.
 */
@Deprecated public class BillingInfo extends BaseFlowElement {
 public int code;
 public String title;
 public String region;
 public Integer rank;
 public String label;

 @Override public final Integer getId() {
  return FieldIds.BILLING_INFO;
 } 
 @Override public void readFrom( DataInputStream dataInputStream )throws IOException {
  code = dataInputStream.readInt();
  title = dataInputStream.readUTF();
  region = dataInputStream.readUTF();
  // rank is boxed, so readFrom always leaves it non-null, while writeTo unboxes it and needs it
  // set before writing.
  rank = dataInputStream.readInt();
  label = dataInputStream.readUTF();
 } 
 @Override public void writeTo( DataOutputStream dataOutputStream )throws IOException {
  dataOutputStream.writeInt( code );
  dataOutputStream.writeUTF( title );
  dataOutputStream.writeUTF( region );
  dataOutputStream.writeInt( rank );
  dataOutputStream.writeUTF( label );
 } 
 @Override public ProductVersion getVersion() {
  return ProductVersion.FIRST;
 } 
}
