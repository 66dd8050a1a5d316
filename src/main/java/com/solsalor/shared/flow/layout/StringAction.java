/*
 * Action carrying one string, encoded by writeUTF as a two-byte length followed by modified UTF-8
 * bytes, and read back by readUTF.
 */
package com.solsalor.shared.flow.layout;

import com.solsalor.shared.ActionIds;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class StringAction extends AbstractAction {

  public String value;
  
  @Override
  public Integer getId() {
    return ActionIds.STRING;
  }

  @Override
  public void readFrom(DataInputStream ds) throws IOException {
    value = ds.readUTF();
  }

  @Override
  public void writeTo(DataOutputStream ds) throws IOException {
    // value must be non-null and encode to at most 65535 bytes, or writeUTF throws.
    ds.writeUTF(value);
  }

  @Override
  public ProductVersion getVersion() {
    return ProductVersion.FIRST;
  }
}
