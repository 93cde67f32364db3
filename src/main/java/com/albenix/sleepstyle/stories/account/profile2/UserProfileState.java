/*
 * Bindable profile for display: name parts, birth date, subtitle, avatar Uri, and selected and
 * loading flags. getDisplayName and getFormattedBirthDate build their text from the stored fields
 * on each read. setLoading and setSelected notify every property, since loading switches the
 * display name between the placeholder and the joined names. The other setters notify specific
 * ids. The two constructors set different fields: the String one sets only the placeholder, and
 * the DateFormat one sets only the formatter.
 */
package com.albenix.sleepstyle.stories.account.profile2;

import android.net.Uri;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import java.text.DateFormat;

import org.joda.time.LocalDate;

public class UserProfileState extends BaseObservable {

  private LocalDate birthDate;

  private String firstName;

  private String lastName;

  private String subtitle;

  private Uri avatarUri;

  private boolean selected;

  private DateFormat dateFormat;

  private String placeholder;

  private boolean loading;

  public UserProfileState(String placeholder) {
    this.placeholder = placeholder;
  }

  public LocalDate getBirthDate() {
    return birthDate;
  }

  /**
   * Needs dateFormat, which only the DateFormat constructor sets; a null birthDate returns null
   * instead.
   */
  public String getFormattedBirthDate() {
    return birthDate != null ? dateFormat.format(birthDate.toDate()) : null;
  }

  /**
   * Returns the first and last name joined by a space. If the state is in loading mode,
   * returns the placeholder.
   *
   * @return the display name
   */
  public String getDisplayName() {
    if (loading) {
      return placeholder;
    }

    // Example: first name "Ann" with a null last name gives "Ann " before trim, so "Ann" is
    // returned.
    String firstName = (TextUtils.isEmpty(this.firstName)) ? "" : this.firstName;
    String lastName = (TextUtils.isEmpty(this.lastName)) ? "" : this.lastName;
    return TextUtils.concat(firstName, " ", lastName).toString().trim();
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public Uri getAvatarUri() {
    return avatarUri;
  }

  public boolean isSelected() {
    return selected;
  }

  public boolean isLoading() {
    return loading;
  }

  public void setBirthDate(LocalDate birthDate) {
    this.birthDate = birthDate;
    notifyPropertyChanged(19);
    notifyPropertyChanged(8);
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
    notifyChange();
  }

  public void setLoading(boolean loading) {
    this.loading = loading;
    notifyChange();
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
    notifyPropertyChanged(23);
  }

  /**
   * Raises 29 and also 20, the id setLastName also raises; getDisplayName reads both names.
   */
  public void setFirstName(String firstName) {
    this.firstName = firstName;
    notifyPropertyChanged(29);
    notifyPropertyChanged(20);
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
    notifyPropertyChanged(43);
    notifyPropertyChanged(20);
  }

  public void setAvatarUri(Uri avatarUri) {
    this.avatarUri = avatarUri;
    notifyPropertyChanged(58);
  }

  public UserProfileState(DateFormat dateFormat) {
    this.dateFormat = dateFormat;
    placeholder = "";
  }
}
