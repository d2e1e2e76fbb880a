// Stand-in for the Xprinter SDK's operation result: a code and a value.
package xprinterio;

public final class XprinterResult {
    public final int code;
    public final Object value;

    public XprinterResult(int code, Object value) {
        this.code = code;
        this.value = value;
    }
}
