// A settings type of the image loader (PortManager's Settings constructor reads defaultName).
package settings;

public final class Settings {
    public static String defaultName = "default";
}
