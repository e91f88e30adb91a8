/*
 * Forwards menu item clicks in one of two ways, chosen by the constructor. Mode 0 calls the
 * reflected Method held in owner on the object in delegate, and both fields are set after
 * construction. Mode 1 wraps the item through a MenuWrapperBase and passes it to a plain click
 * listener.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickForwarder implements MenuItem.OnMenuItemClickListener {
   public static final Class[] PARAM_TYPES = new Class[]{MenuItem.class};
   public final int mode;
   public Object owner;
   public Object delegate;

   public MenuItemClickForwarder(MenuWrapperBase wrapper, MenuItem.OnMenuItemClickListener listener) {
      mode = 1;
      this.owner = wrapper;
      this.delegate = listener;
   }

   public MenuItemClickForwarder() {
      mode = 0;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      switch (mode) {
         case 0: {
            boolean handled = false;
            Method method = (Method)this.owner;
            try {
               // A boolean-returning method decides the result itself; any other return type
               // counts as handled (true).
               if (method.getReturnType() == Boolean.TYPE) {
                  return (Boolean)method.invoke(this.delegate, item);
               }
               method.invoke(this.delegate, item);
               return true;
            } catch (Exception ex) {
               // Any failure of the reflective call is logged, and the click is reported as not
               // handled.
               ErrorLogger2.log(ex);
            }

            return handled;
         }
         default: {
            // The listener receives the wrapped item, not the raw one.
            MenuItem menuItem = ((MenuWrapperBase)this.owner).wrapItem(item);
            return ((MenuItem.OnMenuItemClickListener)this.delegate).onMenuItemClick(menuItem);
         }
      }
   }
}
