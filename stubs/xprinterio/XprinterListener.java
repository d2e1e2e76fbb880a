// Stand-in for the Xprinter SDK's connection-status listener.
package xprinterio;

public interface XprinterListener {
    void onStatus(String target, int status);
}
