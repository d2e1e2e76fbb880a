// Stand-in for the HPRT printer SDK's open port: raw bytes go out over the link it was opened on.
package hprt;

import vendorlink.RawLink;

import java.io.IOException;

public final class HprtPort {
    private final RawLink link;

    public HprtPort(RawLink link) {
        this.link = link;
    }

    /** The number of bytes written, or -1 when the write failed. */
    public int write(byte[] data) {
        try {
            link.write(data);
            return data.length;
        } catch (IOException e) {
            return -1;
        }
    }

    public void close() throws IOException {
        link.close();
    }
}
