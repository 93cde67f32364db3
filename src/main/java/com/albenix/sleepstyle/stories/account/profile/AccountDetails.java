/*
 * Immutable holder for the fields sent on an account update; AccountRequestConverter turns it into
 * the JSON body and AccountRepositoryImpl copies its values into the returned SessionInfo.
 */
package com.albenix.sleepstyle.stories.account.profile;

import org.joda.time.LocalDate;

public class AccountDetails {
  private final String firstName;
  private final String lastName;
  private final String country;
  private final LocalDate dateOfBirth;
  /**
   * Boxed, so it may be null; org.json then leaves the key out of the request.
   */
  private final Boolean optedIn;

  public AccountDetails(String firstName, String lastName, String country, LocalDate birthdate, Boolean optedIn) {
    this.firstName = firstName;
    this.lastName = lastName;
    this.country = country;
    this.dateOfBirth = birthdate;
    this.optedIn = optedIn;
  }

  public String getCountry() {
    return country;
  }

  public LocalDate getDateOfBirth() {
    return dateOfBirth;
  }

  public String getFirstName() {
    return firstName;
  }

  public Boolean getOptedIn() {
    return optedIn;
  }

  public String getLastName() {
    return lastName;
  }
}
