// Stand-in for a printer plugin's event listener: PrinterReceiver's default kind hands it status events.
package events;

public interface PrinterListener {
    void onEvent(Object event);
}
