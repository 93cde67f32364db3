/*
 * Binds the six views of DeviceInfoFragment by id and releases them again. The constructor fetches
 * each view from the inflated layout as its declared type, so a missing or wrongly typed view
 * fails at bind time rather than at first use. unbind nulls the same fields so the fragment holds
 * no references to a destroyed view.
 */
package com.albenix.sleepstyle.stories.account.link;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albenix.sleepstyle.R;

public class DeviceInfoFragment_ViewBinding implements Unbinder {
  private DeviceInfoFragment target;

  public DeviceInfoFragment_ViewBinding(DeviceInfoFragment target, View source) {
    this.target = target;

    target.serialNumberTv = Utils.findRequiredViewAsType(source, R.id.fragment_device_info_serial_number_tv, "field 'serialNumberTv'", TextView.class);
    target.therapyStartDateTv = Utils.findRequiredViewAsType(source, R.id.fragment_device_info_therapy_startdate_tv, "field 'therapyStartDateTv'", TextView.class);
    target.tickIv = Utils.findRequiredViewAsType(source, R.id.fragment_device_info_tick_green, "field 'tickIv'", ImageView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.fragment_device_info_pb, "field 'pb'", ProgressBar.class);
    target.securityPinCv = Utils.findRequiredViewAsType(source, R.id.fragment_device_info_security_pin_cv, "field 'securityPinCv'", CardView.class);
    target.securityPinEt = Utils.findRequiredViewAsType(source, R.id.fragment_device_info_security_pin_et, "field 'securityPinEt'", EditText.class);
  }

  @Override
  public void unbind() {
    DeviceInfoFragment target = this.target;
    // target doubles as the bound flag, so unbind may run only once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serialNumberTv = null;
    target.therapyStartDateTv = null;
    target.tickIv = null;
    target.pb = null;
    target.securityPinCv = null;
    target.securityPinEt = null;
  }
}
