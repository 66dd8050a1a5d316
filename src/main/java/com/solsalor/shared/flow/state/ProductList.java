/*
 * Holds a list of items, created empty in the constructor, while every other override besides
 * getId and getVersion does nothing or returns null.
 */
package com.solsalor.shared.flow.state;

import com.solsalor.shared.Marker2;
import com.solsalor.shared.FieldIds;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.c.ConnectionVisitor;
import com.solsalor.shared.c.NetworkTypeHolder;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.NetworkType;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ProductList extends BaseFlowElement implements NetworkTypeHolder, ConnectionVisitor, Marker2 {
 public List items;

 public ProductList() {
  items = new ArrayList();
 } 
 @Override public Integer getId() {
  return FieldIds.PRODUCT_LIST;
 } 
 @Override public void setNetworkType( NetworkType syncStatus ) {
  return;
 } 
 @Override public void visit( RecordStore recordStore ) {
  return;
 } 
 /**
  * No bytes are read or written, so items is not carried across the stream, and a reader keeps
  * whatever list the instance already had.
  */
 @Override public void readFrom( DataInputStream dataInputStream ) {
  return;
 } 
 @Override public void writeTo( DataOutputStream dataOutputStream ) {
  return;
 } 
 @Override public ProductVersion getVersion(  ) {
  return ProductVersion.V_3_4_4;
 } 
 @Override public NetworkType getType(  ) {
  return null;
 } 
}
