package com.albenix.sleepstyle.sync.metrics.cloud.download;

import com.albenix.sleepstyle.data.sync.DeviceRecord;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.data.DeviceInfo;

import org.joda.time.LocalDate;

public class SyncRecordConverter {

  /**
   * Builds DeviceInfo from the session's id and date and the device record's serial. The cast throws
   * ClassCastException if the device record is not a DeviceRecord.
   */
  public DeviceInfo convert(SessionBundle record) throws IllegalStateException {
    String guid = record.getSession().getSessionId();//会话信息
    LocalDate day = record.getSession().getDate();//日期
    String serial = ((DeviceRecord) record.getDeviceRecord().get())//设备信息
        .getDeviceInfo().getSerial();//设备ID
    return new DeviceInfo(guid, day, serial);
  }

}
