/*
 * Hosts one fragment at a time in R.id.content and chooses it from the URI carried by an Intent.
 * onCreate inflates the layout, installs the toolbar and binds the back button. On first creation
 * only, it then routes the launch intent through onNewIntent, and later intents delivered to
 * onNewIntent route the same way. Each route swaps the fragment through replaceFragment, and all
 * routes but provider options log a screen view.
 */
package com.albenix.sleepstyle.stories.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.constants.DeepLinks;
import com.albenix.sleepstyle.stories.about.AboutListFragment;
import com.albenix.sleepstyle.stories.about.AboutTextFragment;
import com.albenix.sleepstyle.stories.about.WebFragment;
import com.albenix.sleepstyle.stories.about.toggle.ToggleFragment;
import com.albenix.sleepstyle.stories.account.changepassword.ChangePasswordFragment;
import com.albenix.sleepstyle.stories.account.profile.AccountFragment;
import com.albenix.sleepstyle.stories.mask.editor.MaskEditorFragment;
import com.albenix.sleepstyle.stories.mask.editor.MaskTypeFragment;

public class NavigatorActivity extends StoryBaseActivity {
    // –––––– View bindings
    @BindView(R.id.action_back)
    protected ImageButton backButton;

    /**
     * Shows the fragment without a back-stack name.
     */
    protected void showFragment(Fragment fragment) {
        replaceFragment(fragment,null);
    }

    // The transaction is put on the back stack only when a fragment is already shown.
    protected void replaceFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, fragment);
        // Checked before commit, so the incoming fragment is not yet counted. The first fragment
        // is therefore not on the back stack, and pressing back from it falls to the activity's
        // default handling instead of revealing an empty container.
        if (getSupportFragmentManager().findFragmentById(R.id.content) != null) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    protected View inflateLayout(Bundle savedInstanceState) {
        // Protected so a subclass can supply another layout. That layout must still contain the
        // toolbar, action_back and content ids that onCreate and replaceFragment look up.
        return getLayoutInflater().inflate(R.layout.activity_navigator, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(inflateLayout(savedInstanceState));
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Valid only after setSupportActionBar above. The title text is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Must follow setContentView, since binding looks up action_back in the inflated layout;
        // backButton is null until then.
        ButterKnife.bind(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through onBackPressed means the fragment back stack is popped first
                // whenever it has entries.
                onBackPressed();
            }
        });

        // On recreation the fragment manager restores the shown fragment itself, and routing again
        // would replace it.
        if (savedInstanceState == null) {
            // on first creation create the view based on the intent
            onNewIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri data = intent.getData();
        // Calling equals on the constant means a null or unmatched URI matches no branch and
        // leaves the current content as it is.
        if (DeepLinks.changePasswordUri.equals(data)) {
            logScreenView(this, "PasswordChanger");
            showFragment(new ChangePasswordFragment());
        } else if (DeepLinks.profileUri.equals(data)) {
            logScreenView(this, "EditProfile");
            showFragment(new AccountFragment());
        } else if (DeepLinks.maskProfileUri.equals(data)) {
            logScreenView(this, "UpdateMask");
            // With a MASK_TYPE extra the editor opens directly for that type; without one, the
            // type picker is shown.
            if (intent.hasExtra("MASK_TYPE")){
              showFragment(MaskEditorFragment.newInstance(intent.getStringExtra("MASK_TYPE")));
            }else{
                showFragment(new MaskTypeFragment());
            }
        } else if (DeepLinks.aboutUri.equals(data)) {
            logScreenView(this, "AboutApp");
            showFragment(new AboutListFragment());
        } else if (DeepLinks.termsUri.equals(data)) {
            logScreenView(this, "TermsAndConditions");
            showFragment(new WebFragment());
        } else if (DeepLinks.acknowledgementsUri.equals(data)) {
            logScreenView(this, "Acknowledgements");
            // The two text screens differ only by the int passed to AboutTextFragment.newInstance,
            // 0 here and 1 below.
            showFragment(AboutTextFragment.newInstance(0));
        } else if (DeepLinks.sleepStyleAboutUri.equals(data)) {
            logScreenView(this, "AboutSleepStyle");
            showFragment(AboutTextFragment.newInstance(1));
        } else if (DeepLinks.providerOptionsUri.equals(data)) {
            // The only route that shows a fragment without logging a screen view.
            showFragment(ToggleFragment.newInstance());
        }
    }
}
