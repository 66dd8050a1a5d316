/*
 * Action carrying one integer, written as four big-endian bytes by writeInt and read back the same
 * way. getId returns the action type, while the id field holds the payload.
 */
package com.solsalor.shared.flow.layout;

import com.solsalor.shared.ActionIds;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.flow.AbstractAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

public class IdAction extends AbstractAction {

  public Integer id;

  public IdAction() {
  }

  public IdAction(int id) {
    this.id = id;
  }

  public IdAction(Map map) {
    // The map must hold a decimal string under "id", such as "42"; any other text makes
    // Integer.valueOf throw NumberFormatException.
    this.id = Integer.valueOf((String)map.get("id"));
  }

  @Override
  public final Integer getId() {
    return ActionIds.ID;
  }

  @Override
  public void readFrom(DataInputStream ds) throws IOException {
    id = ds.readInt();
  }

  @Override
  public void writeTo(DataOutputStream ds) throws IOException {
    // id must be set first, since the default constructor leaves it null.
    ds.writeInt(id.intValue());
  }

  @Override
  public ProductVersion getVersion() {
    return ProductVersion.FIRST;
  }

}
