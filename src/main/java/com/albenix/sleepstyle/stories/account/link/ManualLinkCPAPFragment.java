package com.albenix.sleepstyle.stories.account.link;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.events.EventPoster;
import com.albenix.sleepstyle.keys.Tag;
import com.albenix.sleepstyle.stories.base.StoryBaseFragment;
import com.albenix.smarttalk.device.DeviceStub;

/**
 * The manual link step: the user types the device's serial, which goes on the bus as a Tag.
 * Blank input is not sent.
 */
public class ManualLinkCPAPFragment extends StoryBaseFragment {

  public static final String FRAGMENT_NAME = ManualLinkCPAPFragment.class.getName();

  EventPoster eventBus;
  DeviceStub serialStore;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinkComponent.builder().setBaseComponent(getComponent()).build().visitManualLink(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_manual_link_cpap, container, false);
    final EditText serialEt = view.findViewById(R.id.manual_link_serial_et);
    view.findViewById(R.id.manual_link_submit_bt).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String serial = serialEt.getText().toString().trim();
        if (!serial.isEmpty()) {
          eventBus.publish(new Tag(serial));
        }
      }
    });
    return view;
  }
}
