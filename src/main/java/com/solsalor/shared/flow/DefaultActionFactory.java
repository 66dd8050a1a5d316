/*
 * Registry of numeric type ids. A static block fills paired id-to-class and id-to-instance tables
 * with built-in value, layout and view types. Classes added at run time go into separate tables:
 * bind feeds getRawClass, while bindWithHandler feeds getClassForId and getHandler. Every table,
 * the listener list and the current product target are static, so all instances share them.
 * getHandler hands each result to dispatch, which passes it to every registered listener.
 */
package com.solsalor.shared.flow;

import com.solsalor.shared.ObjectHandler;
import com.solsalor.shared.Platform;
import com.solsalor.shared.ProductInfo;
import com.solsalor.shared.ProductTranscodable;
import com.solsalor.shared.ProductVersion;
import com.solsalor.shared.QueryHandler;
import com.solsalor.shared.ServiceRegistry;
import com.solsalor.shared.c.b.BooleanValue;
import com.solsalor.shared.c.b.HashMapValue;
import com.solsalor.shared.c.b.IntPairValue;
import com.solsalor.shared.c.b.IntegerProperty;
import com.solsalor.shared.c.b.LongValue;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.shared.ui.Layout;
import com.solsalor.shared.ui.LinearLayout;
import com.solsalor.shared.ui.RelativeLayout;
import com.solsalor.shared.ui.Text;
import com.solsalor.shared.ui.View;
import com.solsalor.shared.ui.ViewContainer;
import com.solsalor.shared.ui.ViewFragment;
import com.solsalor.shared.ui.ViewStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DefaultActionFactory implements ServiceRegistry {
  /**
   * Filled only by bindWithHandler and read by getClassForId, so that lookup does not see the
   * built-in ids from the static block.
   */
  private static final Map loadedClasses           = new HashMap();
  /**
   * Filled by bind and read by getRawClass.
   */
  private static final Map registeredClasses       = new HashMap();
  private static final Map viewFactories           = new HashMap();
  /**
   * Kept together with classToId so lookups work in both directions; registerClass writes both
   * maps in one step.
   */
  private static final Map idToClass               = new HashMap();
  private static final Map classToId               = new HashMap();
  /**
   * Paired with instanceToId, and registerInstance writes both maps in one step.
   */
  private static final Map idToInstance            = new HashMap();
  private static final Map instanceToId            = new HashMap();
  /**
   * Starts as FIRST on ANDROID until setProductTarget replaces it. Being static, the change is seen
   * by every caller.
   */
  private static ProductInfo currentTarget = new SimpleProductTarget(ProductVersion.FIRST, Platform.ANDROID);
  private static final List listeners              = new ArrayList();

  /**
   * The reverse lookup goes by the instance's equals and hashCode, so an equal but distinct object
   * finds the same id.
   */
  private static void registerInstance(Integer id, ProductTranscodable instance) {
    idToInstance.put(id, instance);
    instanceToId.put(instance, id);
  }
  
  /**
   * A repeated id replaces the idToClass entry but leaves the older class's reverse entry in
   * classToId.
   */
  private static void registerClass(Integer id, Class clazz) {
    idToClass.put(id, clazz);
    classToId.put(clazz, id);
  }

  // built-in type ids for value, layout and view classes and shared instances
  static {
    registerClass(Integer.valueOf(0), BooleanValue.class);
    registerClass(Integer.valueOf(1), IntPairValue.class);
    registerClass(Integer.valueOf(2), IntegerProperty.class);
    registerClass(Integer.valueOf(3), Layout.LayoutParameters.class);
    registerClass(Integer.valueOf(4), LinearLayout.LayoutParameters.class);
    registerClass(Integer.valueOf(5), RelativeLayout.LayoutParameters.class);
    registerClass(Integer.valueOf(6), LongValue.class);
    registerClass(Integer.valueOf(7), StringValue.class);
    registerClass(Integer.valueOf(8), Text.class);
    registerClass(Integer.valueOf(9), LinearLayout.class);
    registerClass(Integer.valueOf(10), RelativeLayout.class);
    registerClass(Integer.valueOf(11), ViewContainer.class);
    registerClass(Integer.valueOf(12), View.class);
    registerClass(Integer.valueOf(13), ViewFragment.class);
    registerClass(Integer.valueOf(14), ViewStyle.class);
    // Ids 15 to 19 name shared instances rather than classes, so getServiceClass returns null for
    // them and getDescriptor is the lookup to use; id 20 returns to classes.
    registerInstance(Integer.valueOf(15), StringValue.EMPTY);
    registerInstance(Integer.valueOf(16), BooleanValue.TRUE_VALUE);
    registerInstance(Integer.valueOf(17), BooleanValue.FALSE_VALUE);
    registerInstance(Integer.valueOf(18), IntegerProperty.ZERO);
    registerInstance(Integer.valueOf(19), IntegerProperty.ONE);
    registerClass(Integer.valueOf(20), HashMapValue.class);
  }
  
  /**
   * The holder class creates the one instance on first access; since all state is static, any
   * other instance sees the same tables.
   */
  public static ServiceRegistry getInstance() {
    return DefaultActionFactoryHolder.INSTANCE;
  }
  
  @Override
  public ProductInfo getVersion() {
    return currentTarget;
  }

  @Override
  public Class getClassForId(Integer typeId) {
    return (Class) loadedClasses.get(typeId);
  }

  @Override
  public Integer getIdFor(ProductTranscodable descriptor) {
    return (Integer) instanceToId.get(descriptor);
  }

  @Override
  public Integer getIdForClass(Class clazz) {
    return (Integer) classToId.get(clazz);
  }
  
  @Override
  public void setProductTarget(ProductInfo target) {
    currentTarget = target;
  }

  /**
   * Event listener
   */
  @Override
  public void register(ObjectHandler listener) {
    listeners.add(listener);
  }

  @Override
  public void bind(Integer pid, Class clazz) {
    // Unlike bindWithHandler, this stores null ids or classes too, and it replaces any earlier
    // class for the same id.
    registeredClasses.put(pid, clazz);
  }

  @Override
  public void bindWithHandler(Integer pid, Class clazz, QueryHandler viewFactory) {
    // If any argument is null the call does nothing, so loadedClasses and viewFactories always
    // hold the same ids.
    if (pid != null && clazz != null && viewFactory != null) {
      loadedClasses.put(pid, clazz);
      viewFactories.put(pid, viewFactory);
    }
  }
  
  @Override
  public void dispatch(Object object) {
    // Listeners run in registration order, and one added twice is called twice.
    for (Iterator I = listeners.iterator(); I.hasNext();){
      ((ObjectHandler) I.next()).handle(object);
    }    
  }

  @Override
  public Class getRawClass(Integer pid) {
    return (Class) registeredClasses.get(pid);
  }
  
  @Override
  public QueryHandler getHandler(Integer typeId) {
    QueryHandler retval = (QueryHandler) viewFactories.get(typeId);
    // Listeners hear of every lookup, even one that finds no handler, in which case they receive
    // null.
    dispatch(retval);
    return retval;
  }

  @Override
  public Class getServiceClass(Integer typeId) {
    return (Class) idToClass.get(typeId);
  }

  @Override
  public ProductTranscodable getDescriptor(Integer eid) {
    return (ProductTranscodable) idToInstance.get(eid);
  }

  
}
