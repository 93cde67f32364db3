/*
 * Injection entry points for the calendar and detail fragments. ComponentFactory implements both
 * by filling the fragments' fields from its providers.
 */
package com.albenix.sleepstyle.stories.base;

import com.albenix.sleepstyle.stories.therapy.calendar.CalendarFragment;
import com.albenix.sleepstyle.stories.therapy.moredetail.period.DetailFragmentBase;

public interface StoriesInjector {

  void injectCalendar(CalendarFragment calendarFragment);

  void injectMoreDetail(DetailFragmentBase detailFragment);

}
