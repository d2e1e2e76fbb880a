/*
 * Holds one shared F4.d_2 instance, created once with argument 24.
 */
package app.bluetooth;

public abstract class Defaults {

    public static final F4.d_2 DEFAULT = new F4.d_2(24);
}
