/*
 * Shows the CPAP device chosen for linking and lets the user submit it with a therapy start date
 * and an optional security PIN. The host activity passes either a JSON device description under
 * DEVICE_INFO or a bare serial under DEVICE_INFO_SERIAL_ONLY, and onResume renders whichever is
 * present. The start date defaults to today in onActivityCreated and is replaced by onDateSet. The
 * submit menu action publishes the date and PIN as a DatedTag. ProfileKey and PasswordKey events
 * from the activity show and hide the progress bar while a link request runs.
 */
package com.albenix.sleepstyle.stories.account.link;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.keys.DatedTag;
import com.albenix.sleepstyle.keys.PasswordKey;
import com.albenix.sleepstyle.keys.ProfileKey;
import com.albenix.sleepstyle.util.Clock;
import com.albenix.sleepstyle.stories.base.StoryBaseFragment;
import com.albenix.smarttalk.device.SessionHolder;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoFragment extends StoryBaseFragment implements
  DatePickerDialog.OnDateSetListener {

  public static final String TAG = DeviceInfoFragment.class.getName();

  @Inject EventPoster eventBus;
  @Inject SessionHolder smartTalkManager;
  @Inject Clock dateProvider;
  /**
   * Set in onActivityCreated before the first onResume reads it; submit is ignored while it is
   * null.
   */
  private LocalDate therapyStartDate;

  @BindView(R.id.fragment_device_info_serial_number_tv) TextView serialNumberTv;
  @BindView(R.id.fragment_device_info_therapy_startdate_tv) TextView therapyStartDateTv;
  @BindView(R.id.fragment_device_info_tick_green) ImageView tickIv;
  @BindView(R.id.fragment_device_info_pb) ProgressBar pb;
  @BindView(R.id.fragment_device_info_security_pin_cv) CardView securityPinCv;
  @BindView(R.id.fragment_device_info_security_pin_et) EditText securityPinEt;


  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState){
    // attachToRoot is false because the fragment manager attaches the returned view itself.
    return inflater.inflate(R.layout.fragment_device_info, container, false);
  }


  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The @BindView fields stay null until this runs, so nothing may touch them earlier.
    ButterKnife.bind(this, view);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_link_cpap, menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Only the submit item acts, and only once a date is set; the PIN text is sent even when the
    // PIN card stays hidden.
    if (item.getItemId() == R.id.action_submit
      && therapyStartDate != null) {
      String securityPin = securityPinEt.getText().toString();
      eventBus.publish(new DatedTag(therapyStartDate, securityPin));
    }
    // Returns the superclass result even after publishing.
    return super.onOptionsItemSelected(item);
  }


  @Override public void onPause() {
    // Counterpart of eventBus.dispatch(this) in onResume, so each resume and pause calls one of
    // the pair.
    eventBus.postSticky(this);
    super.onPause();
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Injection must run before dateProvider is read below and before onResume uses eventBus.
    LinkComponent
      .builder()
      .setBaseComponent(getComponent())
      .build()
      .visitDeviceInfo(this);

    therapyStartDate = dateProvider.today();
  }

  @Override public void onResume() {
    super.onResume();

    Bundle bundle = getArguments();

    // Arguments must be present; the serial-only key wins if both keys were ever set.
    if(bundle.containsKey("DEVICE_INFO_SERIAL_ONLY")){
      showSerialOnly(bundle);
    }else {
      showDeviceInfo(bundle);
    }
    // Reapplied on every resume so the label shows a date picked before the fragment was paused.
    therapyStartDateTv.setText(formatDate(therapyStartDate.toDateTimeAtStartOfDay()));
    eventBus.dispatch(this);
  }


  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this, onCreateOptionsMenu is not called and the submit action never appears.
    setHasOptionsMenu(true);
  }

  @Override public void onDateSet(DatePicker view, int year, int month, int day) {
    // DatePicker months are zero-based and LocalDate months are one-based: month 2, day 5 from the
    // picker becomes month 3 (March), day 5.
    therapyStartDate = new LocalDate(year, month + 1, day);
    DateTime dateTime = therapyStartDate.toDateTimeAtStartOfDay();
    therapyStartDateTv.setText(formatDate(dateTime));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onWebRequestComplete(PasswordKey event) {
    // Hides at once and fades alpha to 0 over 500 ms, so a later start must restore both
    // visibility and alpha, as onWebRequestStarted does.
    pb.setVisibility(View.INVISIBLE);
    pb.animate().alpha(0f).setDuration(500).start();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onWebRequestStarted(ProfileKey event) {
    pb.setVisibility(View.VISIBLE);
    pb.animate().alpha(1f).setDuration(500).start();
  }

  private String formatDate(DateTime dateTime) {
    if(dateTime == null) {
      return null;
    }
    // Medium style follows the device locale, taken from the host activity.
    java.text.DateFormat dateFormat = DateFormat.getMediumDateFormat(getActivity());
    return dateFormat.format(dateTime.toDate());
  }

  private void showDeviceInfo(Bundle bundle){
    try {

      // The JSON must carry Serial and Family strings; a missing key or unparsable text is logged
      // and rethrown unchecked.
      JSONObject deviceInfo = new JSONObject(bundle.getString("DEVICE_INFO"));
      String deviceSerialNumber = deviceInfo.getString("Serial");
      String family = deviceInfo.getString("Family");
      serialNumberTv.setText(deviceSerialNumber);
      tickIv.setVisibility(View.VISIBLE);
      // Only the sleepstyle family, compared case-insensitively, reveals the PIN card; other
      // families leave it at its layout default.
      if(family.equalsIgnoreCase("sleepstyle")){
        securityPinCv.setVisibility(View.VISIBLE);
      }

    } catch (JSONException e) {
      Log.e(TAG, "Error in parsing arguments to DeviceInfoFrag");
      throw new RuntimeException(e);
    }
  }


  private void showSerialOnly(Bundle bundle){
    String serial = bundle.getString("DEVICE_INFO_SERIAL_ONLY");
    serialNumberTv.setText(serial);
    // INVISIBLE rather than GONE keeps the tick's space, so the layout lines up with the full
    // device view.
    tickIv.setVisibility(View.INVISIBLE);

  }

}
