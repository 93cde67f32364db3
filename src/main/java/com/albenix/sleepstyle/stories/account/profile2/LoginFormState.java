/*
 * Bindable username and password pair. Each setter raises only its own property id, so bound views
 * read only that field again.
 */
package com.albenix.sleepstyle.stories.account.profile2;

import androidx.databinding.BaseObservable;

public class LoginFormState extends BaseObservable {

  private String username;

  private String password;

  public String getPassword() {
    return password;
  }

  public String getUsername() {
    return username;
  }

  public void setPassword(String password) {
    this.password = password;
    notifyPropertyChanged(6);
  }

  public void setUsername(String username) {
    this.username = username;
    notifyPropertyChanged(50);
  }
}
