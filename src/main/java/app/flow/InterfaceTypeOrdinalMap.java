/*
 * Builds, once at class load, a table from InterfaceType ordinals to fixed case numbers, with 0
 * for any constant not listed.
 */
package app.flow;

import com.starmicronics.stario10.InterfaceType;

// Switch table from InterfaceType ordinals to case indices
public abstract class InterfaceTypeOrdinalMap {
   public static final int[] $SwitchMap$com$starmicronics$stario10$InterfaceType;

   static {
      int[] mapping = new int[InterfaceType.values().length];

      // Each store has its own try, so a constant missing at run time leaves its slot 0 while the
      // others are still filled.
      try {
         mapping[InterfaceType.Lan.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[InterfaceType.Bluetooth.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[InterfaceType.Usb.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$com$starmicronics$stario10$InterfaceType = mapping;
   }
}
