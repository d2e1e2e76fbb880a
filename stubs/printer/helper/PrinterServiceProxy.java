// Stand-in for the printer service's AIDL proxy ("com.imin.printer.INeoPrinterService"): remote is the service's
// binder. The service's transaction codes are not known here, so each call throws UnsupportedOperationException.
package printer.helper;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import callback.PrintCallback;
import callback.ResultCallback;
import printdata.BarcodeData;
import printdata.PrintResultCallback;
import printdata.QrCodePrintData;
import printdata.TablePrintData;
import printdata.TextPrintCallback;

public class PrinterServiceProxy implements ServiceBinder {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Each method throws this unchecked exception instead of transacting on remote as an AIDL
     * proxy does, so callers that only catch RemoteException let it through.
     */
    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("printer service call not available");
    }

    public ArrayList getErrorList(int session) throws RemoteException {
        throw unsupported();
    }

    public void setStatusCallback(int session, PrintCallback callback) throws RemoteException {
        throw unsupported();
    }

    public void addCallback(int session, PrintCallback callback) throws RemoteException {
        throw unsupported();
    }

    public void sendRawData(int session, byte[] data) throws RemoteException {
        throw unsupported();
    }

    public int getRemainingPaper(int session) throws RemoteException {
        throw unsupported();
    }

    public void feedLines(int session, int lines) throws RemoteException {
        throw unsupported();
    }

    public ArrayList getTaskList(int session) throws RemoteException {
        throw unsupported();
    }

    public void setBold(int session, int bold) throws RemoteException {
        throw unsupported();
    }

    public int getStatus(int session) throws RemoteException {
        throw unsupported();
    }

    public void setAlignment(int session, int align) throws RemoteException {
        throw unsupported();
    }

    public String getSerialNumber(int session) throws RemoteException {
        throw unsupported();
    }

    public void setFontSize(int session, int size) throws RemoteException {
        throw unsupported();
    }

    public void removeCallback(int session, PrintCallback callback) throws RemoteException {
        throw unsupported();
    }

    public void setUnderline(int session, int underline) throws RemoteException {
        throw unsupported();
    }

    public void getPrintCount(int session, PrintCallback callback) throws RemoteException {
        throw unsupported();
    }

    public void setItalic(int session, int italic) throws RemoteException {
        throw unsupported();
    }

    public String getFirmwareVersion(int session) throws RemoteException {
        throw unsupported();
    }

    public void setInverse(int session, int inverse) throws RemoteException {
        throw unsupported();
    }

    public String getModelName(int session) throws RemoteException {
        throw unsupported();
    }

    public void setCharSpacing(int session, int spacing) throws RemoteException {
        throw unsupported();
    }

    public String getServiceVersion(int session) throws RemoteException {
        throw unsupported();
    }

    public void setLineSpacing(int session, int spacing) throws RemoteException {
        throw unsupported();
    }

    public int bindService(String packageName) throws RemoteException {
        throw unsupported();
    }

    public void setScale(int session, int scale) throws RemoteException {
        throw unsupported();
    }

    public void drawLine(int session, int x1, int y1, int x2, int y2) throws RemoteException {
        throw unsupported();
    }

    public void setPrintCallback(int session, PrintResultCallback callback) throws RemoteException {
        throw unsupported();
    }

    public void setQuality(int session, int quality) throws RemoteException {
        throw unsupported();
    }

    public void printString(int session, String text, TextPrintCallback callback) throws RemoteException {
        throw unsupported();
    }

    public void setMargins(int session, int left, int top, int right, int bottom) throws RemoteException {
        throw unsupported();
    }

    public void printQrCode(int session, String data, QrCodePrintData printData) throws RemoteException {
        throw unsupported();
    }

    public void setBarcodeSize(int session, int width, int height) throws RemoteException {
        throw unsupported();
    }

    public void printBarcode(int session, String data, BarcodeData barcodeData) throws RemoteException {
        throw unsupported();
    }

    public void setSpeed(int session, int speed) throws RemoteException {
        throw unsupported();
    }

    public void setListener(int session, PrintCallback callback) throws RemoteException {
        throw unsupported();
    }

    public void setDensity(int session, int density) throws RemoteException {
        throw unsupported();
    }

    public void getHardwareInfo(int session, PrintCallback callback) throws RemoteException {
        throw unsupported();
    }

    public void setWidth(int session, int width) throws RemoteException {
        throw unsupported();
    }

    public void printTable(int session, TablePrintData data) throws RemoteException {
        throw unsupported();
    }

    public void setCursor(int session, int x, int y) throws RemoteException {
        throw unsupported();
    }

    public void getPaperState(int session, PrintCallback callback) throws RemoteException {
        throw unsupported();
    }

    public void setPageMode(int session, int pageMode) throws RemoteException {
        throw unsupported();
    }

    public void printBitmap(int session, Bitmap bitmap, int x, int y) throws RemoteException {
        throw unsupported();
    }

    public void setCutMode(int session, boolean cut) throws RemoteException {
        throw unsupported();
    }

    public void printWithType(int session, String code, PrintCallback callback) throws RemoteException {
        throw unsupported();
    }

    public void setPageWidth(int session, int pageWidth) throws RemoteException {
        throw unsupported();
    }

    public void getFirmwareInfo(int session, PrintCallback callback) throws RemoteException {
        throw unsupported();
    }

    public void setPrintMode(int session, int mode) throws RemoteException {
        throw unsupported();
    }

    public void setRotation(int session, int rotation) throws RemoteException {
        throw unsupported();
    }

    public void printTextWithLayout(int session, String text, String layout, ResultCallback callback) throws RemoteException {
        throw unsupported();
    }

    public void printTableRows(int session, String headers, List rows, ResultCallback callback) throws RemoteException {
        throw unsupported();
    }

    public void setLayout(int session, int layout) throws RemoteException {
        throw unsupported();
    }

    public void setDebug(int session, boolean flag) throws RemoteException {
        throw unsupported();
    }

    public void setIndent(int session, int indent) throws RemoteException {
        throw unsupported();
    }

    public void setWaitMode(int session, int mode) throws RemoteException {
        throw unsupported();
    }

    public void setLineFeed(int session, boolean enable) throws RemoteException {
        throw unsupported();
    }

    public void printBarcodeWithText(String text, int session, int type, int width, int height, int x) throws RemoteException {
        throw unsupported();
    }

    public void setLineMode(int session, int mode) throws RemoteException {
        throw unsupported();
    }

    public void setFlag(int session, boolean flag, PrintCallback callback) throws RemoteException {
        throw unsupported();
    }

    public void setSpeedMode(int session, int mode) throws RemoteException {
        throw unsupported();
    }

    public void setPaperWidth(int session, int width) throws RemoteException {
        throw unsupported();
    }

    public void setTimeout(int session, int timeout) throws RemoteException {
        throw unsupported();
    }

    public void setPaperType(int session, int type) throws RemoteException {
        throw unsupported();
    }

    public void setPrintDensity(int session, int density) throws RemoteException {
        throw unsupported();
    }

    public void setTemp(int session, int temp) throws RemoteException {
        throw unsupported();
    }

    public String getSdkVersion(int session) throws RemoteException {
        throw unsupported();
    }

    public void printImage(int session, String path, int x, int y, int width, int height, int align) throws RemoteException {
        throw unsupported();
    }

    public void setEnabledFeature(int session, boolean enabled) throws RemoteException {
        throw unsupported();
    }

    public String getPrinterName(int session) throws RemoteException {
        throw unsupported();
    }

    public void setFontName(String fontName, int session, int size) throws RemoteException {
        throw unsupported();
    }

    public void setScaleFactor(int session, float factor) throws RemoteException {
        throw unsupported();
    }

    public boolean isConnected(int session) throws RemoteException {
        throw unsupported();
    }

    public void printTextAt(int session, int x, int y, String text) throws RemoteException {
        throw unsupported();
    }

    public void setRatio(int session, float ratio) throws RemoteException {
        throw unsupported();
    }

    public ArrayList getHistory(int session) throws RemoteException {
        throw unsupported();
    }

    public void printImageSized(int session, String path, int x, int y, int width, int height, int align) throws RemoteException {
        throw unsupported();
    }

    public void setHeight(int session, int height) throws RemoteException {
        throw unsupported();
    }

    public ArrayList getLogList(int session) throws RemoteException {
        throw unsupported();
    }

    public void printBitmapDirect(int session, Bitmap bitmap) throws RemoteException {
        throw unsupported();
    }

    public void setAutoCut(int session, boolean cut) throws RemoteException {
        throw unsupported();
    }

    public ArrayList getFontList(int session) throws RemoteException {
        throw unsupported();
    }

    public void printBitmapAligned(int session, int align, Bitmap bitmap) throws RemoteException {
        throw unsupported();
    }

    public void setCodePage(int session, int codePage) throws RemoteException {
        throw unsupported();
    }

    public int getCount(int session) throws RemoteException {
        throw unsupported();
    }

    public void printColumnsText(int session, String[] texts, int[] widths, int[] aligns, int[] sizes) throws RemoteException {
        throw unsupported();
    }

    public void setPrintName(String name, int session) throws RemoteException {
        throw unsupported();
    }

    public void getCallbackInfo(int session, PrintCallback callback) throws RemoteException {
        throw unsupported();
    }

    public void printColumnsString(int session, String[] texts, int[] widths, int[] aligns, int[] sizes) throws RemoteException {
        throw unsupported();
    }

    public void setSilentMode(int session, boolean enabled) throws RemoteException {
        throw unsupported();
    }

    public int getCopies(int session) throws RemoteException {
        throw unsupported();
    }

    public void printBarcodeSized(int session, String data, int x, int y, int width, int height, int align) throws RemoteException {
        throw unsupported();
    }

    public boolean isPrinting(int session) throws RemoteException {
        throw unsupported();
    }

    public ArrayList getSupportedModes(int session) throws RemoteException {
        throw unsupported();
    }

    public void setTextStyle(int session, String type, String value) throws RemoteException {
        throw unsupported();
    }

    public void getNetworkState(int session, PrintCallback callback) throws RemoteException {
        throw unsupported();
    }

    public void printTextAligned(int session, int x, int y, String text) throws RemoteException {
        throw unsupported();
    }

    public void queryStatus(int session, PrintCallback callback) throws RemoteException {
        throw unsupported();
    }

    public void printQrCodeStyled(int session, String content, int size, int version, int margin, int align, int offset, int level, int scale) throws RemoteException {
        throw unsupported();
    }

    public void printWithCallback(int session, String content, ResultCallback callback) throws RemoteException {
        throw unsupported();
    }

    public void printTextWithOffset(int session, int x, int y, int offset, String text) throws RemoteException {
        throw unsupported();
    }

    public ArrayList queryByName(String name, int session) throws RemoteException {
        throw unsupported();
    }

    public void deleteSetting(String key, int session) throws RemoteException {
        throw unsupported();
    }

    public String getByName(String name, int session) throws RemoteException {
        throw unsupported();
    }

    public void updateSetting(String key, int session, int value) throws RemoteException {
        throw unsupported();
    }

    public void registerListener(int session, PrintCallback callback) throws RemoteException {
        throw unsupported();
    }

    public void printText(String text, int session) throws RemoteException {
        throw unsupported();
    }

    public void unregisterListener(int session, PrintCallback callback) throws RemoteException {
        throw unsupported();
    }

    public void putSetting(String key, int session, int value) throws RemoteException {
        throw unsupported();
    }

    public void getPrinterInfo(int session, PrintCallback callback) throws RemoteException {
        throw unsupported();
    }

    public void printTextWithSize(String text, int session, int size) throws RemoteException {
        throw unsupported();
    }

    public int getBattery(int session) throws RemoteException {
        throw unsupported();
    }

    public void storeData(int session, String key, String value) throws RemoteException {
        throw unsupported();
    }

    public ArrayList getStatusList(int session) throws RemoteException {
        throw unsupported();
    }

    public void getSelfChecking(int session) throws RemoteException {
        throw unsupported();
    }
}
