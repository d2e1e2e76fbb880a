package printer2;

/** The printer plugin's binding, as HmacWindow's holder form and PrinterReceiver's kind 0 hold it. */
public class ServiceBinder {
}
