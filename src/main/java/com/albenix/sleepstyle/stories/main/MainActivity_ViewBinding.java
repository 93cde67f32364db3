/*
 * Fills MainActivity's view fields by looking up ids in a source view, and clears them again. The
 * constructor uses the required-view helpers, which throw when a view is missing or, for typed
 * fields, of the wrong class. Every field is therefore non-null once construction finishes. unbind
 * nulls the same nine fields and drops the target reference, so a second call throws
 * IllegalStateException.
 */
package com.albenix.sleepstyle.stories.main;

import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albenix.sleepstyle.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when the view cannot be found or has
    // the wrong type.
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // Fields declared as plain View use the untyped lookup, which needs no class check.
    target.drawerContentView = Utils.findRequiredView(source, R.id.drawer_content, "field 'drawerContentView'");
    target.changePasswordTv = Utils.findRequiredViewAsType(source, R.id.action_change_password, "field 'changePasswordTv'", TextView.class);
    target.aboutAppTv = Utils.findRequiredViewAsType(source, R.id.action_view_about, "field 'aboutAppTv'", TextView.class);
    target.signoutTv = Utils.findRequiredViewAsType(source, R.id.action_sign_out, "field 'signoutTv'", TextView.class);
    target.editProfileView = Utils.findRequiredView(source, R.id.action_edit_profile, "field 'editProfileView'");
    target.menuView = Utils.findRequiredView(source, R.id.menu, "field 'menuView'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.healthzone_main_tab_content, "field 'viewPager'", androidx.viewpager.widget.ViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the null check above rejects any later
    // unbind.
    this.target = null;

    target.bottomNavigationView = null;
    target.drawerLayout = null;
    target.drawerContentView = null;
    target.changePasswordTv = null;
    target.aboutAppTv = null;
    target.signoutTv = null;
    target.editProfileView = null;
    target.menuView = null;
    target.viewPager = null;
  }
}
