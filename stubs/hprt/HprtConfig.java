// Stand-in for the HPRT printer SDK's shared connection state.
package hprt;

public final class HprtConfig {
    public static volatile boolean connected;
    public static volatile HprtPort port;

    private HprtConfig() {
    }
}
