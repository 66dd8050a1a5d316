/*
 * Streams a transaction as a fixed layout of int, string, int, string, two ints and a long, in
 * field order, with no version checks.
 */
package com.solsalor.shared.flow.state;

import com.solsalor.shared.Marker2;
import com.solsalor.shared.FieldIds;
import com.solsalor.shared.ProductVersion;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Transaction extends BaseFlowElement implements Marker2 {
 public int code;
 public String name;
 public int level;
 public String label;
 public int slot;
 public int limit;
 public long timestamp;

 /**
  * Used before readFrom; all strings stay null until read or set.
  */
 public Transaction() {

 } 

 /**
  * Sets every field at once, so an instance made here can be written straight away if name and
  * label are non-null.
  */
 public Transaction( int code , String name , int level , String label , int slot , int limit , long timestamp ) {
  this.code = code;
  this.name = name;
  this.level = level;
  this.label = label;
  this.slot = slot;
  this.limit = limit;
  this.timestamp = timestamp;
 } 

 @Override public final Integer getId() {
  return FieldIds.TRANSACTION;
 } 
 @Override public void readFrom( DataInputStream dataInputStream )throws IOException {
  // Must stay in the same order as writeTo; swapping two int fields would still parse but give
  // each field the other's value.
  code = dataInputStream.readInt();
  name = dataInputStream.readUTF();
  level = dataInputStream.readInt();
  label = dataInputStream.readUTF();
  slot = dataInputStream.readInt();
  limit = dataInputStream.readInt();
  timestamp = dataInputStream.readLong();
 } 
 @Override public void writeTo( DataOutputStream dataOutputStream )throws IOException {
  dataOutputStream.writeInt( code );
  // writeUTF cannot take null, so an instance from the no-argument constructor needs name and
  // label set before writing.
  dataOutputStream.writeUTF( name );
  dataOutputStream.writeInt( level );
  dataOutputStream.writeUTF( label );
  dataOutputStream.writeInt( slot );
  dataOutputStream.writeInt( limit );
  dataOutputStream.writeLong( timestamp );
 } 
 @Override public ProductVersion getVersion() {
  return ProductVersion.FIRST;
 } 
}
