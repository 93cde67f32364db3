/*
 * Extends the base activity binding so it also binds LinkCPAPActivity's drawer menu view and
 * DrawerLayout. The superclass constructor binds first; unbind nulls these two fields, then lets
 * the superclass clear its own, and throws if called twice.
 */
package com.albenix.sleepstyle.stories.account.link;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.albenix.sleepstyle.R;
import com.albenix.sleepstyle.stories.base.NavigatorActivity_ViewBinding;

public class LinkCPAPActivity_ViewBinding extends NavigatorActivity_ViewBinding {
  private LinkCPAPActivity target;

  public LinkCPAPActivity_ViewBinding(LinkCPAPActivity target, View source) {
    super(target, source);

    this.target = target;

    target.menuView = Utils.findRequiredView(source, R.id.menu, "field 'menuView'");
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    LinkCPAPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuView = null;
    target.drawerLayout = null;

    super.unbind();
  }
}
