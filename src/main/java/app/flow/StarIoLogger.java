/*
 * Static fields only: the StarIO10Logger companion, a volatile shared instance visible across
 * threads, a tag string and a debug flag.
 */
package app.flow;

import com.starmicronics.stario10.StarIO10Logger;

public final class StarIoLogger {
   public static final StarIO10Logger.Companion companion = StarIO10Logger.Companion;
   public static volatile StarIoLogger sharedInstance;
   public static String logTag;
   public static boolean debugEnabled;

}
