package I2;

/** device.DeviceInfo under the name ChannelHandler's discovery reply parser uses. */
public class DeviceInfo extends device.DeviceInfo {
}
