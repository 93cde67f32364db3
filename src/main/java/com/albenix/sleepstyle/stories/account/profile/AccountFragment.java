/*
 * Shows and saves the user's profile form: names, birth date, and a name order set by a feature
 * toggle. onCreate builds the view model, onCreateView binds it, and onActivityCreated injects
 * dependencies and fills the form from the current session, so the steps rely on that lifecycle
 * order. Saving sends AccountDetails through the repository; a SaveCallback on the main thread
 * then publishes the updated bundle and closes the activity, or passes the error to the
 * ErrorHandler.
 */
package com.albenix.sleepstyle.stories.account.profile;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.binding.FragmentProfileEditorBinding;
import com.albenix.sleepstyle.constants.DateLimits;
import com.albenix.sleepstyle.core.network.ErrorHandler;
import com.albenix.sleepstyle.config.FeatureToggles;
import com.albenix.sleepstyle.prefs.OptionalReader;
import com.albenix.sleepstyle.prefs.ValueWriter;
import com.albenix.sleepstyle.data.sync.SessionBundle;
import com.albenix.sleepstyle.data.sync.SessionInfo;
import com.albenix.sleepstyle.injection.BackgroundServiceLauncher;
import com.albenix.sleepstyle.stories.account.profile2.UserProfileState;
import com.albenix.sleepstyle.stories.base.StoryBaseFragment;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.lang.ref.WeakReference;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import org.joda.time.LocalDate;

public class AccountFragment extends StoryBaseFragment implements BirthdateClickListener, DatePickerDialog.OnDateSetListener {
  AccountRepository repository;
  OptionalReader<SessionBundle> userProvider;
  ValueWriter<SessionBundle> userPublisher;
  BackgroundServiceLauncher loadingDialog;
  ErrorHandler datePickerHelper;
  FeatureToggles deviceInfo;

  private UserProfileState viewModel;
  private FragmentProfileEditorBinding binding;

  /**
   * Copies session values into the view model; runs at start-up and again after a successful save
   * with the SessionInfo the repository built.
   */
  private void populateForm(SessionInfo session) {
    viewModel.setBirthDate(session.getDate());
    viewModel.setSubtitle(session.getNote());
    viewModel.setFirstName(session.getUserId());
    viewModel.setLastName(session.getDeviceId());
  }

  /**
   * The selected flag marks a save in flight: a second tap returns at once, and SaveCallback
   * clears the flag on success or failure.
   */
  private void saveProfile() {
    if (viewModel.isSelected()) {
      return;
    }
    loadingDialog.stopAllServices();
    viewModel.setSelected(true);

    // Country and the opt-in flag come from the stored session rather than the form, so only names
    // and birth date are edited here.
    SessionBundle user = userProvider.read().get();
    SessionInfo session = user.getSession();
    AccountDetails details = new AccountDetails(
        viewModel.getFirstName(),
        viewModel.getLastName(),
        session.getTitle(),
        viewModel.getBirthDate(),
        session.isArchived());
    // The main executor runs the callback on the UI thread, so SaveCallback can touch the view
    // model and views directly.
    Futures.addCallback(repository.updateAccount(session, details), new SaveCallback(this, user), androidx.core.content.ContextCompat.getMainExecutor(getContext()));
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_editor, menu);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = FragmentProfileEditorBinding.inflate(inflater);
    binding.setViewModel(viewModel);
    binding.setListener(this);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding.unbind();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_save:
        saveProfile();
        break;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBirthdateClick(View view) {
    int year;
    int month;
    int day;
    // Picker months start at 0 while LocalDate months start at 1, so 5 March 1990 becomes year
    // 1990, month 2, day 5; with no birth date the picker opens on 1 January 1960.
    if (viewModel.getBirthDate() != null) {
      LocalDate date = viewModel.getBirthDate();
      year = date.getYear();
      month = date.getMonthOfYear() - 1;
      day = date.getDayOfMonth();
    } else {
      year = 1960;
      month = 0;
      day = 1;
    }

    SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder();
    builder.context(getContext());
    builder.callback(this);
    builder.spinnerTheme(R.style.datepicker_spinner);
    builder.showTitle(true);
    builder.showDaySpinner(true);
    builder.defaultDate(year, month, day);
    builder.minDate(DateLimits.cutoffDate.getYear(),
        DateLimits.cutoffDate.getMonthOfYear() - 1,
        DateLimits.cutoffDate.getDayOfMonth());
    builder.maxDate(DateLimits.now.getYear(),
        DateLimits.now.getMonthOfYear() - 1,
        DateLimits.now.getDayOfMonth());
    builder.build().show();
  }

  @Override
  public void onDateSet(DatePicker entryPicker, int year, int month, int day) {
    // Adds one back to the picker's month: month 2 from the picker becomes March.
    LocalDate date = new LocalDate(year, month + 1, day);
    viewModel.setBirthDate(date);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Injection runs here, after onCreateView, so injected fields are still unset while the view
    // is first built; with the retained instance this reruns on each activity re-creation.
    AccountComponentImpl.newBuilder()
        .baseComponent(getComponent())
        .build()
        .inject(this);

    if (deviceInfo.isSurnameFirst()) {
      // re-adding the view moves it to the end of its container
      binding.namesLayout.removeView(binding.firstNameLayout);
      binding.namesLayout.addView(binding.firstNameLayout);
    }

    SessionBundle user = userProvider.read().get();
    populateForm(user.getSession());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setHasOptionsMenu(true);

    // Keeps the fragment and its view model across activity re-creation, so onCreate does not run
    // again and the in-flight flag survives.
    setRetainInstance(true);

    java.text.DateFormat format = DateFormat.getMediumDateFormat(getContext());
    viewModel = new UserProfileState(format);
  }

  /**
   * Holds the fragment weakly so a pending request does not keep it alive, and skips all work once
   * it is gone, removing or detached.
   */
  static class SaveCallback implements FutureCallback<SessionInfo> {
    WeakReference<AccountFragment> fragmentRef;
    SessionBundle user;

    SaveCallback(AccountFragment fragment, SessionBundle user) {
      this.fragmentRef = new WeakReference<>(fragment);
      this.user = user;
    }

    @Override
    public void onSuccess(SessionInfo session) {
      AccountFragment fragment = fragmentRef.get();
      if (fragment == null || fragment.isRemoving() || fragment.isDetached()) {
        return;
      }

      fragment.viewModel.setSelected(false);
      // Keeps the old bundle's device record and story, replacing only the session with the one
      // built from the saved details.
      SessionBundle account = new SessionBundle(
          session,
          user.getDeviceRecord().orNull(),
          user.getStory().orNull());
      // Publishes the new bundle before refilling the form and finishing the activity.
      fragment.userPublisher.write(account);
      fragment.populateForm(account.getSession());
      if (fragment.getActivity() != null) {
        fragment.getActivity().finish();
      }
    }

    @Override
    public void onFailure(final Throwable error) {
      final AccountFragment fragment = fragmentRef.get();
      if (fragment == null || fragment.isRemoving() || fragment.isDetached()) {
        return;
      }
      fragment.viewModel.setSelected(false);
      if (fragment.getActivity() == null) {
        return;
      }
      // Error display is posted to the UI thread through the activity, which is why a missing
      // activity skips it after the flag is cleared.
      fragment.getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          fragment.datePickerHelper.handle(error);
        }
      });
    }
  }
}
