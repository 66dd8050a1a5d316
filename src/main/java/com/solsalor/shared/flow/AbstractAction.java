/*
 * Base for actions. It keeps the product info passed to visit and names an action from its type
 * id. Its debug string is built by reflection from the String fields of the concrete class. A
 * field marked with FieldOptions is either blanked or passed through LogUtil at the annotation's
 * level.
 */
package com.solsalor.shared.flow;

import com.solsalor.shared.ProductDescriptor;
import com.solsalor.shared.ProductInfo;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.annotation.FieldOptions;
import com.solsalor.util.LogUtil;

import java.lang.reflect.Field;

public abstract class AbstractAction implements ProductDescriptor {
  
  /**
   * Null until visit is called, and each later visit replaces it.
   */
  private ProductInfo productInfo;

  @Override
  public void visit(ProductInfo productInfo) {
    this.productInfo = productInfo;
  }

  @Override
  public abstract Integer getId();
  
  @Override
  public abstract ProductVersion getVersion();
  
  @Override
  public ProductInfo getProductInfo() {
    return productInfo;
  }

  @Override
  public String getProductName(){
    return "action://" + getId().toString();
  }

  public String toString() {
    ProductInfo productInfo = getProductInfo();
    StringBuilder retval = new StringBuilder(this.getClass().getSimpleName()).append(" -> ");
    // Only the runtime class's own fields are listed, static ones included, so String constants
    // such as PrefixDestAction's keys are printed while superclass fields are not.
    Field[] fields = this.getClass().getDeclaredFields();
    if (productInfo!=null) {
      // The text reads like "PrefixDestAction -> product: ANDROID/FIRST, 'prefix'='a'", using each
      // value's toString.
      retval.append("product").append(": ")
          .append(productInfo.getPlatform()).append("/").append(productInfo.getProductVersion());
    }
    for (Field f: fields) {
      if (f.getType()==String.class) {
        String fieldValue;
        // A field not reachable from here, such as a private one, makes get throw
        // IllegalAccessException, and that field is left out of the text.
        try {
          FieldOptions options = f.getAnnotation(FieldOptions.class);
          String fieldName = f.getName();
          if (options!=null) {
            if (options.enabled()) {
              fieldValue = LogUtil.obfuscate(String.valueOf(f.get(this)),options.level());
            } else {
              // A disabled option still lists the field name, but with an empty value.
              fieldValue="";
            }
          } else {
            fieldValue = String.valueOf(f.get(this));
          }
          retval.append(", '").append(fieldName).append("'='").append(fieldValue).append("'");
        } catch (IllegalAccessException e) {
        }
      }
    }
    return retval.toString();
  }
}
