/*
 * Forwards printer operations from app code to a bound remote printer service through one shared
 * PrinterHelper instance. The static block builds that instance and attaches a
 * PrinterServiceConnection to it. bindService registers a package name and stores the returned
 * session id, and every later remote call passes that id as its session argument. Apart from
 * unbindService, each method reads the static service binder and skips the call, or returns a
 * fixed fallback, when that binder is null; otherwise it casts the binder to PrinterServiceProxy
 * and makes one remote call. A RemoteException is printed and swallowed, and five commands build
 * their Parcel transactions by hand.
 */
package printer.helper;

import galnorio.PrinterServiceConnection;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import callback.PrintCallback;
import callback.ResultCallback;
import printdata.BarcodeData;
import printdata.PrintResultCallback;
import printdata.QrCodePrintData;
import printdata.TablePrintData;
import printdata.TextPrintCallback;
import util.ErrorCodes;

public final class PrinterHelper {
    /**
     * Binder to the remote service, shared by every caller of the class. No code in this class
     * assigns it after its null initializer. Each method copies it once into a local, so the null
     * check and the remote call use the same reference even if the field changes in between.
     */
    public static ServiceBinder service = null;
    /**
     * Shared helper, built exactly once by the static block when the class is first loaded.
     */
    public static final PrinterHelper instance;

    static {
        // The connection is given the helper itself and stored on it before instance is assigned,
        // so instance is never visible without a connection attached.
        PrinterHelper helper = new PrinterHelper();
        helper.connection = new PrinterServiceConnection(1, helper);
        instance = helper;
    }

    /**
     * Hands back the service's list for the current session. A freshly built empty list is
     * returned both when no binder is set and when the call throws RemoteException, so an empty
     * result does not tell the caller which of these happened.
     */
    public final ArrayList getErrorList() {
        ArrayList list = new ArrayList<>();
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                // sessionId holds what bindService last stored, or the field's default if no bind
                // has succeeded yet; every wrapper below reads it the same way just before the
                // call.
                int session = sessionId;
                // The cast assumes service holds a PrinterServiceProxy; any other ServiceBinder
                // makes it throw ClassCastException, which this catch block does not cover.
                return ((PrinterServiceProxy) binder).getErrorList(session);
            } catch (RemoteException e) {
                e.printStackTrace();
                return list;
            }
        }
        return list;
    }

    /**
     * Registers the status callback under the current session. With no binder the callback is
     * simply not registered, and the caller gets no signal of that.
     */
    public final void setStatusCallback(PrintCallback callback) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setStatusCallback(session, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds one more callback for this session; the same object reference should later go to
     * removeCallback, since both wrappers pass it through unchanged.
     */
    public final void addCallback(PrintCallback callback) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).addCallback(session, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the byte array as given for this session; nothing on this side checks its length or
     * nullness, so how an empty or null array is handled is left to the proxy and the service.
     */
    public final void sendRawData(byte[] data) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).sendRawData(session, data);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns -1 both when no binder is set and after RemoteException, so callers should read -1
     * as "no answer" rather than as a paper amount.
     */
    public final int getRemainingPaper() {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                return ((PrinterServiceProxy) binder).getRemainingPaper(session);
            } catch (RemoteException e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    /**
     * The line count is forwarded unchanged; zero or negative counts are not filtered here.
     */
    public final void feedLines(int lines) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).feedLines(session, lines);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same fallback rule as getErrorList: an empty list stands for no binder, a failed call, or a
     * genuinely empty answer.
     */
    public final ArrayList getTaskList() {
        ArrayList list = new ArrayList<>();
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                return ((PrinterServiceProxy) binder).getTaskList(session);
            } catch (RemoteException e) {
                e.printStackTrace();
                return list;
            }
        }
        return list;
    }

    /**
     * Style setters like this one forward an int flag unchanged and keep no local copy, so the
     * current style exists only on the service side for this session.
     */
    public final void setBold(int bold) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setBold(session, bold);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * -1 marks no binder or a RemoteException; any other value is whatever the service reported.
     */
    public final int getStatus() {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                return ((PrinterServiceProxy) binder).getStatus(session);
            } catch (RemoteException e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    /**
     * Alignment value is forwarded unchanged; its accepted range is decided by the service, not
     * checked here.
     */
    public final void setAlignment(int align) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setAlignment(session, align);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty string stands for no binder or a failed call, so it cannot be told apart from a
     * service that really reports an empty serial.
     */
    public final String getSerialNumber() {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                return ((PrinterServiceProxy) binder).getSerialNumber(session);
            } catch (RemoteException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Size is passed through as an int with no bounds check on this side.
     */
    public final void setFontSize(int size) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setFontSize(session, size);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Counterpart of addCallback; with no binder nothing is removed and the service keeps whatever
     * it had registered.
     */
    public final void removeCallback(PrintCallback callback) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).removeCallback(session, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same pass-through pattern as setBold, using the underline flag.
     */
    public final void setUnderline(int underline) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setUnderline(session, underline);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The count is not returned from this method; the service delivers it through the callback,
     * and with no binder the callback is never passed on, so it will not fire.
     */
    public final void getPrintCount(PrintCallback callback) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).getPrintCount(session, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same pass-through pattern as setBold, using the italic flag.
     */
    public final void setItalic(int italic) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setItalic(session, italic);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns an empty string on no binder or RemoteException, so an empty value cannot be read as
     * a real version.
     */
    public final String getFirmwareVersion() {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                return ((PrinterServiceProxy) binder).getFirmwareVersion(session);
            } catch (RemoteException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Same pass-through pattern as setBold, using the inverse flag.
     */
    public final void setInverse(int inverse) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setInverse(session, inverse);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty string again doubles as the failure value.
     */
    public final String getModelName() {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                return ((PrinterServiceProxy) binder).getModelName(session);
            } catch (RemoteException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Spacing is forwarded unchanged; negative values are not rejected here.
     */
    public final void setCharSpacing(int spacing) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setCharSpacing(session, spacing);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same empty-string fallback as getFirmwareVersion.
     */
    public final String getServiceVersion() {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                return ((PrinterServiceProxy) binder).getServiceVersion(session);
            } catch (RemoteException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Line spacing goes through unchanged under the current session.
     */
    public final void setLineSpacing(int spacing) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setLineSpacing(session, spacing);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    // Registers the given package with the service and keeps the returned session id
    public final void bindService(String packageName) {
        // The boolean in the log is true exactly when the guard below will skip binding. For
        // example, an empty packageName logs true followed by four spaces and the empty name, and
        // sessionId keeps its previous value.
        Log.d("NeoPrinterLibrary_PrinterHelper",
                new StringBuilder("绑定服务成功")
                .append(service == null || packageName == null || packageName.equals("") || packageName.length() == 0).append("    ").append(packageName)
                .toString());
        // Null is tested first, so neither equals nor length can throw; the equals and length
        // tests both reject the same empty string. On RemoteException sessionId keeps whatever it
        // held before.
        if (service != null && packageName != null && !packageName.equals("") && packageName.length() != 0) {
            try {
                sessionId = ((PrinterServiceProxy) service).bindService(packageName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scale goes through as an int; setScaleFactor and setRatio are the float variants and reach
     * separate remote methods.
     */
    public final void setScale(int scale) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setScale(session, scale);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    // Sends transaction 2 straight over the binder
    public final void openCashDrawer() {
        // Unlike the generated-style wrappers, this path builds the Binder transaction itself
        // through the proxy's remote object.
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                PrinterServiceProxy proxy = (PrinterServiceProxy) binder;
                // Both parcels come from the shared pool and are returned to it in the finally
                // block, even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // AIDL-style services check this interface token before reading any arguments,
                    // so it must come first, followed by the session int in the order the
                    // receiving side reads it.
                    data.writeInterfaceToken("com.imin.printer.INeoPrinterService");
                    data.writeInt(session);
                    // Flag 0 makes this a normal two-way call that blocks until the service writes
                    // its reply.
                    if (!proxy.remote.transact(2, data, reply, 0)) {
                        int fallback = PrinterServiceStub.defaultCode;
                    }
                    // Rethrows an exception that the service wrote into the reply; only
                    // RemoteException is caught below, so other rethrown exceptions reach the
                    // caller.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The session goes first, then the two endpoints in x1, y1, x2, y2 order.
     */
    public final void drawLine(int x1, int y1, int x2, int y2) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).drawLine(session, x1, y1, x2, y2);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes a PrintResultCallback rather than the PrintCallback used by most registration
     * wrappers, and hands it to a different remote method.
     */
    public final void setPrintCallback(PrintResultCallback callback) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setPrintCallback(session, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Quality value is forwarded unchanged under the current session.
     */
    public final void setQuality(int quality) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setQuality(session, quality);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The text and its callback travel in one call; any result comes back through the callback,
     * never as a return value.
     */
    public final void printString(String text, TextPrintCallback callback) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).printString(session, text, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Margins are sent in left, top, right, bottom order, matching this method's parameters.
     */
    public final void setMargins(int left, int top, int right, int bottom) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setMargins(session, left, top, right, bottom);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The content string and its QrCodePrintData settings object are sent together in one call.
     */
    public final void printQrCode(String data, QrCodePrintData printData) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).printQrCode(session, data, printData);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Width comes before height, both unchanged.
     */
    public final void setBarcodeSize(int width, int height) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setBarcodeSize(session, width, height);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The content string is paired with a BarcodeData object that carries the remaining settings.
     */
    public final void printBarcode(String data, BarcodeData barcodeData) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).printBarcode(session, data, barcodeData);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Speed is forwarded as given; setSpeedMode reaches a separate remote method.
     */
    public final void setSpeed(int speed) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setSpeed(session, speed);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registers a PrintCallback as the session's listener; with no binder nothing is registered.
     */
    public final void setListener(PrintCallback callback) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setListener(session, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * setPrintDensity reaches a separate remote method with the same int shape.
     */
    public final void setDensity(int density) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setDensity(session, density);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The result arrives through the callback; with no binder the callback is not passed on.
     */
    public final void getHardwareInfo(PrintCallback callback) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).getHardwareInfo(session, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Width is forwarded unchanged; setPageWidth and setPaperWidth reach their own remote methods.
     */
    public final void setWidth(int width) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setWidth(session, width);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The whole table object is sent in one call under the session.
     */
    public final void printTable(TablePrintData data) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).printTable(session, data);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The cursor position is sent as x then y.
     */
    public final void setCursor(int x, int y) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setCursor(session, x, y);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The paper state comes back through the callback rather than as a return value.
     */
    public final void getPaperState(PrintCallback callback) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).getPaperState(session, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The page mode int is forwarded without validation.
     */
    public final void setPageMode(int pageMode) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setPageMode(session, pageMode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This method's parameters run x, y, bitmap, but the proxy takes the bitmap before x and y, so
     * keep that reordering if either signature changes.
     */
    public final void printBitmap(int x, int y, Bitmap bitmap) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).printBitmap(session, bitmap, x, y);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The boolean goes through unchanged; setAutoCut reaches a separate remote method.
     */
    public final void setCutMode(boolean cut) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setCutMode(session, cut);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts the int type to a String before the call, so the service receives that String, not
     * the int.
     */
    public final void printWithType(int type, PrintCallback callback) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                // The conversion runs inside the try block but outside the RemoteException path,
                // so any exception it throws is not caught here.
                String code = ErrorCodes.codeOf(type);
                ((PrinterServiceProxy) binder).printWithType(session, code, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Page width is forwarded unchanged.
     */
    public final void setPageWidth(int pageWidth) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setPageWidth(session, pageWidth);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Firmware details come back through the callback; the synchronous getFirmwareVersion is the
     * string variant.
     */
    public final void getFirmwareInfo(PrintCallback callback) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).getFirmwareInfo(session, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mode int is forwarded unchanged under the session.
     */
    public final void setPrintMode(int mode) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setPrintMode(session, mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rotation is sent as an int with no range check here.
     */
    public final void setRotation(int rotation) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setRotation(session, rotation);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The text and the layout string go over in that order, and the outcome is delivered through
     * the ResultCallback.
     */
    public final void printTextWithLayout(String text, String layout, ResultCallback callback) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).printTextWithLayout(session, text, layout, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    // Sends transaction 21 straight over the binder
    public final void flushBuffer() {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                PrinterServiceProxy proxy = (PrinterServiceProxy) binder;
                // Same parcel sequence as openCashDrawer: token, session int, blocking transact,
                // then readException, with both parcels recycled in finally; only the transaction
                // code differs.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.imin.printer.INeoPrinterService");
                    data.writeInt(session);
                    if (!proxy.remote.transact(21, data, reply, 0)) {
                        int fallback = PrinterServiceStub.defaultCode;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rows is a raw List, so this class checks neither its element types nor its size before
     * sending it.
     */
    public final void printTableRows(String headers, List rows, ResultCallback callback) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).printTableRows(session, headers, rows, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unbinds through the application context rather than the context passed in. A null context or
     * a missing connection only logs an error. The method leaves service and sessionId untouched.
     */
    public final void unbindService(Context context) {
        if (context != null) {
            PrinterServiceConnection connection = this.connection;
            if (connection != null) {
                Log.d("NeoPrinterLibrary_NeoPrinterManager", context.getPackageName() + " unBindService!");
                // Context.unbindService throws IllegalArgumentException when this connection is
                // not currently bound, and nothing here catches it.
                context.getApplicationContext().unbindService(connection);
                return;
            }
        }
        Log.e("NeoPrinterLibrary_NeoPrinterManager", "unBindService parameter must be not null!");
    }

    // Sends transaction 38 straight over the binder
    public final void lockPrinter() {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                PrinterServiceProxy proxy = (PrinterServiceProxy) binder;
                // Hand-built transaction identical in shape to openCashDrawer, differing only in
                // the code sent.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.imin.printer.INeoPrinterService");
                    data.writeInt(session);
                    if (!proxy.remote.transact(38, data, reply, 0)) {
                        int fallback = PrinterServiceStub.defaultCode;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Layout int is forwarded unchanged.
     */
    public final void setLayout(int layout) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setLayout(session, layout);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The debug flag is sent per session, so it affects only calls made under this sessionId.
     */
    public final void setDebug(boolean flag) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setDebug(session, flag);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Indent goes through as an int with no bounds check.
     */
    public final void setIndent(int indent) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setIndent(session, indent);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wait mode is forwarded unchanged.
     */
    public final void setWaitMode(int mode) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setWaitMode(session, mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The boolean is passed straight to the service.
     */
    public final void setLineFeed(boolean enable) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setLineFeed(session, enable);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The proxy takes the text first, then session, type, width, height and x, unlike this
     * method's parameter order, so match them by name when editing.
     */
    public final void printBarcodeWithText(int type, int width, int height, int x, String text) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).printBarcodeWithText(text, session, type, width, height, x);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Line mode is forwarded unchanged.
     */
    public final void setLineMode(int mode) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setLineMode(session, mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The flag and its callback are sent together; any result arrives through the callback.
     */
    public final void setFlag(boolean flag, PrintCallback callback) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setFlag(session, flag, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mode is forwarded unchanged; setSpeed is the separate plain-speed call.
     */
    public final void setSpeedMode(int mode) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setSpeedMode(session, mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Paper width is forwarded unchanged under the session.
     */
    public final void setPaperWidth(int width) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setPaperWidth(session, width);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    // Sends transaction 39 straight over the binder
    public final void cancelPrint() {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                PrinterServiceProxy proxy = (PrinterServiceProxy) binder;
                // Same hand-built transaction shape as openCashDrawer; a service-side exception
                // surfaces from readException after the reply arrives.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.imin.printer.INeoPrinterService");
                    data.writeInt(session);
                    if (!proxy.remote.transact(39, data, reply, 0)) {
                        int fallback = PrinterServiceStub.defaultCode;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    // Sends transaction 35 straight over the binder
    public final void resetPrinter() {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                PrinterServiceProxy proxy = (PrinterServiceProxy) binder;
                // Same hand-built transaction shape as openCashDrawer, sending only the token and
                // the session.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.imin.printer.INeoPrinterService");
                    data.writeInt(session);
                    if (!proxy.remote.transact(35, data, reply, 0)) {
                        int fallback = PrinterServiceStub.defaultCode;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The timeout value is passed through without a unit conversion on this side.
     */
    public final void setTimeout(int timeout) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setTimeout(session, timeout);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Paper type is forwarded unchanged.
     */
    public final void setPaperType(int type) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setPaperType(session, type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Separate remote method from setDensity, though both take one int.
     */
    public final void setPrintDensity(int density) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setPrintDensity(session, density);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwarded unchanged; any range check belongs to the service.
     */
    public final void setTemp(int temp) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setTemp(session, temp);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty string stands for no binder or a failed call, as with the other string getters.
     */
    public final String getSdkVersion() {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                return ((PrinterServiceProxy) binder).getSdkVersion(session);
            } catch (RemoteException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Sends the path string and the x, y, width, height box, with align last, all in parameter
     * order.
     */
    public final void printImage(String path, int x, int y, int width, int height, int align) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).printImage(session, path, x, y, width, height, align);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The boolean is passed straight through for this session.
     */
    public final void setEnabledFeature(boolean enabled) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setEnabledFeature(session, enabled);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same empty-string fallback as the other string getters.
     */
    public final String getPrinterName() {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                return ((PrinterServiceProxy) binder).getPrinterName(session);
            } catch (RemoteException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * The proxy takes the font name before the session, then the size.
     */
    public final void setFontName(String fontName, int size) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setFontName(fontName, session, size);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A float scale, forwarded unchanged; setScale is the int variant.
     */
    public final void setScaleFactor(float factor) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setScaleFactor(session, factor);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * false covers no binder, a RemoteException, and a service that answers false, so it cannot
     * confirm which of these happened.
     */
    public final boolean isConnected() {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                return ((PrinterServiceProxy) binder).isConnected(session);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * The proxy receives x and y ahead of the text, the reverse of this method's order.
     */
    public final void printTextAt(String text, int x, int y) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).printTextAt(session, x, y, text);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The ratio float is forwarded unchanged.
     */
    public final void setRatio(float ratio) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setRatio(session, ratio);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty list on no binder or failure, like the other list getters.
     */
    public final ArrayList getHistory() {
        ArrayList list = new ArrayList<>();
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                return ((PrinterServiceProxy) binder).getHistory(session);
            } catch (RemoteException e) {
                e.printStackTrace();
                return list;
            }
        }
        return list;
    }

    /**
     * Same parameter shape as printImage but reaches a different remote method.
     */
    public final void printImageSized(String path, int x, int y, int width, int height, int align) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).printImageSized(session, path, x, y, width, height, align);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Height is forwarded unchanged.
     */
    public final void setHeight(int height) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setHeight(session, height);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty list doubles as the failure value here too.
     */
    public final ArrayList getLogList() {
        ArrayList list = new ArrayList<>();
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                return ((PrinterServiceProxy) binder).getLogList(session);
            } catch (RemoteException e) {
                e.printStackTrace();
                return list;
            }
        }
        return list;
    }

    /**
     * Only the bitmap is sent, with no position or alignment.
     */
    public final void printBitmapDirect(Bitmap bitmap) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).printBitmapDirect(session, bitmap);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Separate from setCutMode, though both take a boolean.
     */
    public final void setAutoCut(boolean cut) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setAutoCut(session, cut);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same empty-list fallback as getErrorList.
     */
    public final ArrayList getFontList() {
        ArrayList list = new ArrayList<>();
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                return ((PrinterServiceProxy) binder).getFontList(session);
            } catch (RemoteException e) {
                e.printStackTrace();
                return list;
            }
        }
        return list;
    }

    /**
     * Alignment comes before the bitmap, in both this method and the proxy call.
     */
    public final void printBitmapAligned(int align, Bitmap bitmap) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).printBitmapAligned(session, align, bitmap);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Code page int is forwarded unchanged.
     */
    public final void setCodePage(int codePage) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setCodePage(session, codePage);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * -1 marks no binder or a failed call.
     */
    public final int getCount() {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                return ((PrinterServiceProxy) binder).getCount(session);
            } catch (RemoteException e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    /**
     * The four arrays are forwarded as given, and their lengths are not compared here.
     */
    public final void printColumnsText(String[] texts, int[] widths, int[] aligns, int[] sizes) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).printColumnsText(session, texts, widths, aligns, sizes);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The proxy takes the name before the session.
     */
    public final void setPrintName(String name) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setPrintName(name, session);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The information comes back through the callback; with no binder it never arrives.
     */
    public final void getCallbackInfo(PrintCallback callback) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).getCallbackInfo(session, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same array shape as printColumnsText, but reaches a different remote method.
     */
    public final void printColumnsString(String[] texts, int[] widths, int[] aligns, int[] sizes) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).printColumnsString(session, texts, widths, aligns, sizes);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The boolean is passed straight through for this session.
     */
    public final void setSilentMode(boolean enabled) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setSilentMode(session, enabled);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * -1 marks no binder or a RemoteException.
     */
    public final int getCopies() {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                return ((PrinterServiceProxy) binder).getCopies(session);
            } catch (RemoteException e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    /**
     * Content string, then the x, y, width, height box, then align, matching printImageSized's
     * shape.
     */
    public final void printBarcodeSized(String data, int x, int y, int width, int height, int align) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).printBarcodeSized(session, data, x, y, width, height, align);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * false also covers no binder and a failed call, so it does not prove that the printer is
     * idle.
     */
    public final boolean isPrinting() {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                return ((PrinterServiceProxy) binder).isPrinting(session);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Same empty-list fallback as the other list getters.
     */
    public final ArrayList getSupportedModes() {
        ArrayList list = new ArrayList<>();
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                return ((PrinterServiceProxy) binder).getSupportedModes(session);
            } catch (RemoteException e) {
                e.printStackTrace();
                return list;
            }
        }
        return list;
    }

    /**
     * Both style strings go through in type, value order.
     */
    public final void setTextStyle(String type, String value) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).setTextStyle(session, type, value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The network state is delivered through the callback.
     */
    public final void getNetworkState(PrintCallback callback) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).getNetworkState(session, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like printTextAt, x and y are moved ahead of the text in the proxy call.
     */
    public final void printTextAligned(String text, int x, int y) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).printTextAligned(session, x, y, text);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Status comes back through the callback; getStatus is the synchronous int variant.
     */
    public final void queryStatus(PrintCallback callback) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).queryStatus(session, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * All eight QR settings are forwarded in the same order as this method's parameters.
     */
    public final void printQrCodeStyled(String content, int size, int version, int margin, int align, int offset, int level, int scale) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).printQrCodeStyled(session, content, size, version, margin, align, offset, level, scale);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The content and its ResultCallback are sent together.
     */
    public final void printWithCallback(String content, ResultCallback callback) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).printWithCallback(session, content, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The proxy keeps the order x, y, offset, text, matching this method.
     */
    public final void printTextWithOffset(int x, int y, int offset, String text) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).printTextWithOffset(session, x, y, offset, text);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the other list getters, this returns null, not an empty list, when unbound or on
     * RemoteException, so callers must null-check the result.
     */
    public final ArrayList queryByName(String name) {
        ServiceBinder binder = service;
        if (binder == null) {
            return null;
        }
        try {
            int session = sessionId;
            return ((PrinterServiceProxy) binder).queryByName(name, session);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The proxy takes the key before the session.
     */
    public final void deleteSetting(String key) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).deleteSetting(key, session);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null rather than an empty string on no binder or failure, unlike the other string
     * getters.
     */
    public final String getByName(String name) {
        ServiceBinder binder = service;
        if (binder == null) {
            return null;
        }
        try {
            int session = sessionId;
            return ((PrinterServiceProxy) binder).getByName(name, session);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Argument order to the proxy is key, session, value.
     */
    public final void updateSetting(String key, int value) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).updateSetting(key, session, value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same pass-through registration as addCallback, against a separate remote method.
     */
    public final void registerListener(PrintCallback callback) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).registerListener(session, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The proxy takes the text before the session.
     */
    public final void printText(String text) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).printText(text, session);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Counterpart of registerListener; the same callback object should be passed.
     */
    public final void unregisterListener(PrintCallback callback) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).unregisterListener(session, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same key, session, value order as updateSetting, but reaches a separate remote method.
     */
    public final void putSetting(String key, int value) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).putSetting(key, session, value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Printer details arrive through the callback.
     */
    public final void getPrinterInfo(PrintCallback callback) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).getPrinterInfo(session, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Text, then session, then size in the proxy call.
     */
    public final void printTextWithSize(String text, int size) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).printTextWithSize(text, session, size);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * -1 marks no binder or a failed call, so it is not a battery level.
     */
    public final int getBattery() {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                return ((PrinterServiceProxy) binder).getBattery(session);
            } catch (RemoteException e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    /**
     * Key and value strings are sent after the session in that order.
     */
    public final void storeData(String key, String value) {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).storeData(session, key, value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty list on no binder or failure, like getErrorList.
     */
    public final ArrayList getStatusList() {
        ArrayList list = new ArrayList<>();
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                return ((PrinterServiceProxy) binder).getStatusList(session);
            } catch (RemoteException e) {
                e.printStackTrace();
                return list;
            }
        }
        return list;
    }

    /**
     * This wrapper returns nothing, so no outcome of the remote call reaches the caller.
     */
    public final void getSelfChecking() {
        ServiceBinder binder = service;
        if (binder != null) {
            try {
                int session = sessionId;
                ((PrinterServiceProxy) binder).getSelfChecking(session);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public Context context;
    /**
     * Set by the static block and read by unbindService; the field is public and not final, so
     * replacing it changes which connection gets unbound.
     */
    public PrinterServiceConnection connection;
    /**
     * Session handle from bindService, passed as the session argument of every remote call and of
     * the hand-built transactions.
     */
    public int sessionId;
}
