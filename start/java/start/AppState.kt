package start

import android.hardware.usb.UsbDeviceConnection
import com.example.punto_de_venta.MainActivity

/** The USB connections the app holds, by the id they were opened under. */
fun usbSessions(activity: MainActivity): Map<String, UsbDeviceConnection> = activity.sessions
