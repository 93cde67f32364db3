/*
 * Hosts the registration wizard as a sequence of form fragments in a non-swipeable pager, listed
 * by class name with matching title resources. When activation codes are required, an activation
 * page is put in front of the list before the pager is built. Fragments report through
 * onFormChanged; the activity keeps each page's Bundle by page index and enables the Next item
 * from the current page's IS_COMPLETE flag. Next runs submitCurrentPage: an ordinary page moves
 * ahead, the activation page waits on an asynchronous code check, and the terms page hands every
 * stored bundle to the presenter. The injected presenter is attached in onCreate, receives
 * activity results and page moves, and is detached in onDestroy.
 */
package com.albenix.sleepstyle.stories.account.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.config.FeatureToggles;
import com.albenix.sleepstyle.binding.RegistrationBinding;
import com.albenix.sleepstyle.stories.account.link.LinkCPAPActivity;
import com.albenix.sleepstyle.stories.analytics.AnalyticsTracker;
import com.albenix.sleepstyle.stories.base.StoryBaseActivity;
import com.albenix.sleepstyle.stories.main.MainActivityLauncher;
import com.albenix.sleepstyle.view.utils.NonSwipeableViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RegistrationActivity extends StoryBaseActivity implements
        RegistrationScreen,
        FormFragment.OnFormCompleteListener {
    /**
     * Static, so the list and the page counts below outlive one activity instance; once
     * insertActivationPage replaces them, later instances in the same process start with four
     * pages.
     */
    private static List<String> fragmentClassNames =
            Arrays.asList(PersonalDetailsFragment.class.getName(),
                    SecurityFragment.class.getName(),
                    TermsAndConditionsFragment.class.getName()
            );

    private static List<Integer> pageTitleResIds =
            Arrays.asList(R.string.registration_personal_details_title,
                    R.string.registration_security_title,
                    R.string.registration_terms_and_conditions_title
            );

    /**
     * Sizes the adapter, the saved-state array and the step indicator loop in setCurrentPage.
     */
    private static int pageCount = fragmentClassNames.size();

    static int lastPageIndex = pageCount - 1;
    private RegistrationViewModel stepper;
    private MenuItem nextMenuItem;
    RegistrationView presenter;
    RegistrationNavigator viewModel;
    FeatureToggles userSession;
    AnalyticsTracker analytics;

    private NonSwipeableViewPager viewPager;
    private PagerAdapter pagerAdapter;
    /**
     * One slot per page index; a slot stays null until that page first reports a change in
     * completeness.
     */
    private Bundle[] savedFragmentStates = new Bundle[pageCount];

    private RegistrationBinding binding;

    /**
     * Changes the static page list, titles and counts, so it has to run before the pager adapter
     * and any state restore use them.
     */
    private void insertActivationPage() {
        stepper.setTertiaryVisible(true);
        // Guards against adding the activation page twice when a later activity instance runs this
        // again.
        if (fragmentClassNames.contains(ActivationFragment.class.getName())) {
            return;
        }

        List<String> revisedFragments = new ArrayList<>(fragmentClassNames);
        revisedFragments.add(0, ActivationFragment.class.getName());

        fragmentClassNames = Collections.unmodifiableList(revisedFragments);
        List<Integer> revisedTitles = new ArrayList<>(pageTitleResIds);
        revisedTitles.add(0, R.string.registration_activation_title);

        pageTitleResIds = Collections.unmodifiableList(revisedTitles);
        pageCount = fragmentClassNames.size();
        lastPageIndex = pageCount - 1;
        // Example: three pages become four, lastPageIndex goes from 2 to 3, and the state array
        // becomes four slots.
        savedFragmentStates = new Bundle[pageCount]; // set max 4 fragments savedState
    }

    /**
     * Example: on page 1 with CLASS_NAME "...SecurityFragment", this reads
     * "...SecurityFragmentIS_COMPLETE"; a missing flag reads as false.
     */
    private boolean isCurrentPageComplete(){
        Bundle savedState = savedFragmentStates[getCurrentPageIndex()];
        // A page that has never reported counts as incomplete, which keeps Next disabled.
        if(savedState==null)return false;
        String className = savedState.getString("CLASS_NAME");
        return savedState.getBoolean(className + "IS_COMPLETE");
    }

    /**
     * Page moves go through the presenter's showMessage instead of setting the pager directly.
     */
    private void goToPage(int index) {
        presenter.showMessage(index);
    }
    @Override
    public void showNetworkError() {
        Toast.makeText(this, R.string.error_network_not_available, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isTermsAccepted() {
        return binding.agreeCheckBox.isChecked();
    }

    @Override
    public void setPresenter(RegistrationView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void openLinkCpap() {
        Intent openCpapLink = new Intent(getApplicationContext(), LinkCPAPActivity.class);
        openCpapLink.putExtra("FIRST_TIME_LINK", true);
        // Request code 4; the result comes back through onActivityResult, which passes it to the
        // presenter.
        startActivityForResult(openCpapLink, 4);
    }

    @Override
    public void setMarketingCheckbox(boolean checked) {
        // Showing the view only happens when checked; when false, the view is hidden and an
        // earlier listener is left in place.
        stepper.setSecondaryVisible(checked);
        if (checked) {
            analytics.logFeatureView("marketing_communication");
            // Each later change of the box is logged as the text "true" or "false".
            stepper.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    String state = isChecked ? "true" : "false";
                    analytics.logPreferenceSet("marketing_communication", state);
                }
            });
        }
    }

    @Override
    public void showError(String message) {
        showDialog(getResources().getString(R.string.STR_ERROR_TITLE), message);
        invalidateOptionsMenu();
    }

    @Override
    public void setLoading(final boolean state) {
        // Posted to the UI thread because the activation callback can call this from whatever
        // thread finished the future.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (state) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.progressBar.animate().alpha(1f).setDuration(500L).start();
                } else {
                    binding.progressBar.setVisibility(View.INVISIBLE);
                    binding.progressBar.animate().alpha(0f).setDuration(500L).start();
                }

                // Null checks cover calls made before onCreate sets stepper or before the menu has
                // been prepared.
                if (stepper != null) {
                    stepper.setEnabled(!state);
                }

                if (nextMenuItem != null) {
                    // Disables Next while loading; the item is enabled again here when loading
                    // ends.
                    nextMenuItem.setEnabled(!state);
                }
            }
        });

    }

    @Override
    public void openMainActivity() {
        Intent openMainActivity = new Intent(getApplicationContext(), MainActivityLauncher.class);
        startActivity(openMainActivity);
    }

    //CUSTOM METHODS

    int getCurrentPageIndex() {
        return viewPager.getCurrentItem();
    }

    public RegistrationViewModel getStepper(){
        return stepper;
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    /**
     * Fills presenter, viewModel, userSession and analytics; onCreate must call it before any of
     * those fields is read.
     */
    void setupPresenter(){
        RegistrationComponentImpl.RegistrationComponentBuilder builder = RegistrationComponentImpl.builder();
        builder.appComponent(getComponent());
        builder.build().injectMembers(this);
    }

    public boolean isActivationRequired() {
        return userSession.isReceiveMarketingEmail();
    }

    public boolean isDeviceLinked() {
        return userSession.isSurnameFirst();
    }

    @Override
    public void hideKeyboard() {

        // Check if no view has focus:
        View view = this.getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * Posts the move to the UI thread so callbacks from other threads can change pages.
     */
    public void showPageLater(final int pageIndex) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                goToPage(pageIndex);
            }
        });
    }

    //ANDROID LIFECYCLE

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onBackPressed() {
        // On the first page, back leaves the activity; on a later page it goes back one page.
        if(getCurrentPageIndex()==0){
            super.onBackPressed();
        }
        else showPageLater(getCurrentPageIndex()-1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RegistrationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        logScreenView(this,"Registration");
        // Injection comes first because viewModel and userSession are used in the lines after.
        setupPresenter();

        binding.setRegistrationModel(viewModel);

        // Initialize components of the app screen.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayShowTitleEnabled(false);

        stepper = new RegistrationViewModel();
        binding.setRegistrationData(stepper);

        //extract item state from savedInstance
        if(userSession.isActivationCodeRequired()){
            // Must come before the restore below so the array has four slots and index 0 means the
            // activation page.
            insertActivationPage();
            if(savedInstanceState!=null){
                // These keys and their slot order must match the ones written in
                // onSaveInstanceState.
                savedFragmentStates[0] = savedInstanceState.getBundle("ActivationFrag");
                savedFragmentStates[1] = savedInstanceState.getBundle("PersonalDetailsFrag");
                savedFragmentStates[2] = savedInstanceState.getBundle("SecurityFrag");
                savedFragmentStates[3] = savedInstanceState.getBundle("CompletableFormFrag");
            }
        }else{
            if(savedInstanceState!=null){
                savedFragmentStates[0] = savedInstanceState.getBundle("PersonalDetailsFrag");
                savedFragmentStates[1] = savedInstanceState.getBundle("SecurityFrag");
                savedFragmentStates[2] = savedInstanceState.getBundle("CompletableFormFrag");
            }
        }


        viewPager = binding.stepPager;
        // The adapter reads the static page list, already changed above when activation is needed.
        pagerAdapter = new FormPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Attached only after the pager exists, so presenter calls that read or set the current
        // page find a pager.
        presenter.attachView(this);

        if (savedInstanceState != null) {

            int pageIndex = savedInstanceState.getInt("CURRENT_PAGE");
            // Example: restoring page 2 of 3 marks steps 0 to 2 as checked and no later steps.
            setCurrentPage(pageIndex);

            // If you recreate from terms and conditions with marketing preferences checkbox show that.
            setMarketingCheckbox(pageIndex == lastPageIndex && isActivationRequired());

            // Restores the title text that onSaveInstanceState stored through getUsername.
            stepper.setUsername(savedInstanceState.getString("CURRENT_TITLE"));
        } else{
            // A fresh start marks only the first step, shows the first page's title and keeps the
            // stepper disabled.
            stepper.setCheckedState(0,true);
            stepper.setUsername(getString(pageTitleResIds.get(0)));
            stepper.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        super.onDestroy();
        binding.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_next) {
            // Disabled at once so a second tap cannot submit the same page twice; invalidating the
            // menu or ending a load turns it back on.
            item.setEnabled(false);
            // On the last page the stepper is also disabled while the final form is submitted.
            if (getCurrentPageIndex() == lastPageIndex && stepper != null) {
                stepper.setEnabled(false);
            }

            submitCurrentPage();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        nextMenuItem = menu.findItem(R.id.action_next);

        if (nextMenuItem != null) {
            // Next is enabled only when the current page's stored bundle says it is complete.
            nextMenuItem.setEnabled(isCurrentPageComplete());
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // A four-slot array means the activation page is present, so every key shifts one slot to
        // the right.
        if(savedFragmentStates.length==4){
            savedInstanceState.putBundle("ActivationFrag", savedFragmentStates[0]);
            savedInstanceState.putBundle("PersonalDetailsFrag", savedFragmentStates[1]);
            savedInstanceState.putBundle("SecurityFrag", savedFragmentStates[2]);
            savedInstanceState.putBundle("CompletableFormFrag", savedFragmentStates[3]);
        }else{
            savedInstanceState.putBundle("PersonalDetailsFrag", savedFragmentStates[0]);
            savedInstanceState.putBundle("SecurityFrag", savedFragmentStates[1]);
            savedInstanceState.putBundle("CompletableFormFrag", savedFragmentStates[2]);
        }
        // Read back in onCreate to restore the page and the step marks.
        savedInstanceState.putInt("CURRENT_PAGE", getCurrentPageIndex());
        savedInstanceState.putString("CURRENT_TITLE", stepper.getUsername());
    }

    @Override
    public void submitCurrentPage() {
        // The branch is chosen by the class name of the page on screen, not by its index, so it
        // still works when the activation page shifts the others.
        String completedFormClassName = fragmentClassNames.get(getCurrentPageIndex());
        if (completedFormClassName.equals(TermsAndConditionsFragment.class.getName())) {
            presenter.submitForm(savedFragmentStates);
        } else if (completedFormClassName.equals(ActivationFragment.class.getName())) {
            setLoading(true);
            // The activation page's field values are read from the FIELDS map in its stored
            // bundle.
            HashMap<String, String> activationFields = (HashMap<String, String>) savedFragmentStates[getCurrentPageIndex()].getSerializable("FIELDS");

            String activationCode = null;

            // Without a FIELDS map the code sent for checking is null.
            if (activationFields != null) {
                activationCode = activationFields.get("ActivationCode");
            }

            ListenableFuture<UsernameCheckResult> activationCheckTask = presenter.checkUsername(activationCode);
            // With the direct executor the callback runs on the thread that completes the future,
            // which is why its UI calls post to the UI thread.
            Futures.addCallback(activationCheckTask, new ActivationCallback(this), MoreExecutors.directExecutor());
        } else {
            showPageLater(getCurrentPageIndex() + 1);
        }
    }


    public void showActivationError() {
        showDialog(getResources().getString(R.string.registration_activation_invalid_title),
                getResources().getString(R.string.registration_activation_invalid_error));
    }

    void showDialog(final String title, final String message){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(RegistrationActivity.this);
                dialog.setTitle(title);
                dialog.setMessage(message);
                // A null button listener makes OK just close the dialog.
                dialog.setPositiveButton(R.string.action_ok, null);
                dialog.create().show();
            }
        });
    }

    @Override
    public void onFormChanged(Bundle formState) {
        // Finds the page slot from the class name the fragment stored in onAttach.
        int index = fragmentClassNames.indexOf(formState.getString("CLASS_NAME"));

        // A fragment whose class is not in the current page list is ignored, so nothing is written
        // out of range.
        if (index == -1) {
            return;
        }

        // Keeps the fragment's own Bundle object, so later writes by the fragment show up here
        // without another callback.
        savedFragmentStates[index] = formState;

        // May need to enable/disable the next item
        invalidateOptionsMenu();
    }

    @Override
    public void setProgressEnabled(boolean state) {
        stepper.setPrimaryVisible(state);
    }

    @Override
    public void setPageTitle(int indexOfTitle){
        stepper.setUsername(getResources().getString(pageTitleResIds.get(indexOfTitle)));
    }

    @Override
    public void finishWithSuccess(){
        // Only sets the result code; closing the activity is left to the caller.
        setResult(RESULT_OK);
    }

    @Override
    public void setCurrentPage(int index) {
        // Example: with four pages and index 1, steps 0 and 1 are checked and steps 2 and 3 are
        // cleared.
        viewPager.setCurrentItem(index);
        for (int i = 0; i <= index; ++i) {
            stepper.setCheckedState(i,true);
        }
        for (int i = index + 1; i < pageCount; ++i) {
            stepper.setCheckedState(i,false);
        }
    }

    @Override
    public RegistrationView getPresenter() {
        return presenter;
    }

    /**
     * Builds each page from its class name on demand; the count follows the static pageCount.
     */
    class FormPagerAdapter extends FragmentPagerAdapter {
        public FormPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            String fragmentClassName = fragmentClassNames.get(position);
            // Fragments are built with no arguments; they get their state from the activity
            // through the listener callbacks.
            return Fragment.instantiate(RegistrationActivity.this, fragmentClassName, null);
        }
    }

    /**
     * Static and holding only a weak reference, so a pending check does not keep a closed activity
     * in memory.
     */
    static class ActivationCallback implements FutureCallback<UsernameCheckResult> {

        WeakReference<RegistrationActivity> activityRef;

        public ActivationCallback(RegistrationActivity activity) {

            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onFailure(Throwable t) {
            RegistrationActivity activity = activityRef.get();
            // Results that arrive after the activity is gone, finishing or destroyed are dropped.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.setLoading(false);
                activity.showActivationError();
            }
        }

        @Override
        public void onSuccess(UsernameCheckResult result) {
            RegistrationActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.setLoading(false);
                // A passed check moves to the next page; a failed one shows the activation error
                // and stays put.
                if (result.isSuccess()) {

                    activity.showPageLater(activity.getCurrentPageIndex() + 1);
                } else {
                    activity.showActivationError();
                }
            }
        }
    }
}
