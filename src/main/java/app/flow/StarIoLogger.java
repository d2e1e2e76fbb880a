package app.flow;

import com.starmicronics.stario10.StarIO10Logger$Companion;

public final class StarIoLogger {
   public static final StarIO10Logger$Companion companion = new StarIO10Logger$Companion(null);
   /**
    * volatile makes a write to this field visible to other threads without a lock.
    */
   public static volatile StarIoLogger sharedInstance;
   public static String logTag;
   public static boolean debugEnabled;

}
