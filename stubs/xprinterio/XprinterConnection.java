// Stand-in for the Xprinter SDK's printer connection. open gives code 2 when the port opened (1 when
// not); write gives code 7 when the bytes went out, 6 (with the target as value) when not. Type 1 opens
// the named USB device, 2 a Bluetooth address over RFCOMM, 3 a network host on port 9100.
package xprinterio;

import vendorlink.RawLink;
import xprinter.XprinterHelper;

import java.io.IOException;

public final class XprinterConnection {
    public final int type;
    public boolean active;
    public boolean connected;
    public String target;
    public XprinterListener listener;
    private RawLink link;

    public XprinterConnection(int type) {
        this.type = type;
    }

    public XprinterResult open(String target) {
        this.target = target;
        try {
            switch (type) {
                case 1:
                    link = RawLink.usb(XprinterHelper.context, RawLink.findUsbDevice(XprinterHelper.context, target));
                    break;
                case 2:
                    link = RawLink.bluetooth(target);
                    break;
                default:
                    link = RawLink.tcp(target, 9100, 5000);
                    break;
            }
            connected = true;
            return new XprinterResult(2, target);
        } catch (IOException | RuntimeException e) {
            return new XprinterResult(1, e.getMessage());
        }
    }

    public boolean isReady() {
        return active && connected;
    }

    public XprinterResult write(byte[] data) {
        try {
            link.write(data);
            return new XprinterResult(7, data.length);
        } catch (IOException e) {
            return new XprinterResult(6, target);
        }
    }

    public void notifyStatus(String target, int status) {
        XprinterListener listener = this.listener;
        if (listener != null) {
            listener.onStatus(target, status);
        }
    }

    public void disconnect() throws IOException {
        connected = false;
        if (link != null) {
            link.close();
            link = null;
        }
    }

    public void release() throws IOException {
        disconnect();
        active = false;
    }
}
