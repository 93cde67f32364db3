/*
 * Turns inflated layout root views into their typed binding objects for 27 layouts. getDataBinder
 * first maps the Android layout resource id to a small case number through layoutIds, then checks
 * that the root view's tag names the same layout before constructing the binding; getLayoutId does
 * the reverse, from tag string to resource id. Layouts not in the table yield null, and
 * collectDependencies supplies the library mapper that the merged mapper asks next. The table, the
 * switch cases and the tag strings must be kept in step: a layout added to one but not the others
 * is either ignored or rejected with an exception.
 */
package com.albenix.sleepstyle;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albenix.sleepstyle.binding.AccountInputBinding;
import com.albenix.sleepstyle.binding.AccountItemBinding;
import com.albenix.sleepstyle.binding.ActivityTutorialBinding;
import com.albenix.sleepstyle.binding.ChartOptionsBindingImpl;
import com.albenix.sleepstyle.binding.FragmentAboutsTermsAndConditionsBinding;
import com.albenix.sleepstyle.binding.FragmentMaskSelectorBinding;
import com.albenix.sleepstyle.binding.FragmentProfileEditorBindingImpl;
import com.albenix.sleepstyle.binding.FragmentProfilePictureSelectorBinding;
import com.albenix.sleepstyle.binding.FragmentProviderOptionsBinding;
import com.albenix.sleepstyle.binding.FragmentSignInBinding;
import com.albenix.sleepstyle.binding.FragmentSleepBinding;
import com.albenix.sleepstyle.binding.FragmentTutorial1Binding;
import com.albenix.sleepstyle.binding.ItemAboutAppBinding;
import com.albenix.sleepstyle.binding.ItemMaskBinding;
import com.albenix.sleepstyle.binding.MaskHelpBinding;
import com.albenix.sleepstyle.binding.MaskTypeBindingImpl;
import com.albenix.sleepstyle.binding.MoreDetailBindingImpl;
import com.albenix.sleepstyle.binding.PasswordResetBindingImpl;
import com.albenix.sleepstyle.binding.RegistrationBindingImpl;
import com.albenix.sleepstyle.binding.RelativeContainerBinding;
import com.albenix.sleepstyle.binding.RelativeLayoutBinding;
import com.albenix.sleepstyle.binding.SleepFragmentBinding;
import com.albenix.sleepstyle.binding.ViewAboutAppBindingImpl;
import com.albenix.sleepstyle.binding.ViewCalendarBinding;
import com.albenix.sleepstyle.binding.ViewDailyDetailBinding;
import com.albenix.sleepstyle.binding.ViewLegalBinding;
import com.albenix.sleepstyle.binding.ViewMonthlyDetailBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper, whose methods the binding framework calls
 * when it inflates or binds a layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the case numbers used in getDataBinder
  private static final SparseIntArray layoutIds = new SparseIntArray(27);

  static {
    // Case numbers run from 1 to 27 with no gaps; zero is never used because SparseIntArray.get
    // returns 0 for a missing key, which getDataBinder reads as a layout it does not handle.
    layoutIds.put(com.albenix.sleepstyle.R.layout.activity_mask_help2, 1);
    layoutIds.put(com.albenix.sleepstyle.R.layout.activity_registration, 2);
    layoutIds.put(com.albenix.sleepstyle.R.layout.activity_tutorial, 3);
    layoutIds.put(com.albenix.sleepstyle.R.layout.fragment_abouts_terms_and_conditions, 4);
    layoutIds.put(com.albenix.sleepstyle.R.layout.fragment_mask_selector, 5);
    layoutIds.put(com.albenix.sleepstyle.R.layout.fragment_password_reset, 6);
    layoutIds.put(com.albenix.sleepstyle.R.layout.fragment_profile, 7);
    layoutIds.put(com.albenix.sleepstyle.R.layout.fragment_profile_editor, 8);
    layoutIds.put(com.albenix.sleepstyle.R.layout.fragment_profile_picture_selector, 9);
    layoutIds.put(com.albenix.sleepstyle.R.layout.fragment_provider_options, 10);
    layoutIds.put(com.albenix.sleepstyle.R.layout.fragment_sign_in, 11);
    layoutIds.put(com.albenix.sleepstyle.R.layout.fragment_sleep, 12);
    layoutIds.put(com.albenix.sleepstyle.R.layout.fragment_tutorial_1, 13);
    layoutIds.put(com.albenix.sleepstyle.R.layout.fragment_tutorial_2, 14);
    layoutIds.put(com.albenix.sleepstyle.R.layout.fragment_tutorial_3, 15);
    layoutIds.put(com.albenix.sleepstyle.R.layout.fragment_tutorial_4, 16);
    layoutIds.put(com.albenix.sleepstyle.R.layout.item_about_app, 17);
    layoutIds.put(com.albenix.sleepstyle.R.layout.item_mask, 18);
    layoutIds.put(com.albenix.sleepstyle.R.layout.item_mask_type, 19);
    layoutIds.put(com.albenix.sleepstyle.R.layout.view_about_app, 20);
    layoutIds.put(com.albenix.sleepstyle.R.layout.view_calendar, 21);
    layoutIds.put(com.albenix.sleepstyle.R.layout.view_daily_detail, 22);
    layoutIds.put(com.albenix.sleepstyle.R.layout.view_legal, 23);
    layoutIds.put(com.albenix.sleepstyle.R.layout.view_monthly_detail, 24);
    layoutIds.put(com.albenix.sleepstyle.R.layout.view_password_changer, 25);
    layoutIds.put(com.albenix.sleepstyle.R.layout.view_sleep_drawers, 26);
    layoutIds.put(com.albenix.sleepstyle.R.layout.view_weekly_detail, 27);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency; the base adapters mapper from the data binding
    // library is asked about layouts for which this class returns null.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Takes the root view of an inflated layout and that layout's resource id, and returns a
   * binding, returns null or throws, as traced below.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for ids not in the table, so any layout from another module or
    // library falls through to the final return null; for example, R.layout.item_mask looks up 18.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only check that the view really came from the expected layout; a root
      // without one is treated as an error, not as an unknown layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and throws IllegalArgumentException quoting the
      // received tag for anything else, so a view inflated from a different layout never gets a
      // binding of the wrong class. Example: R.layout.fragment_sleep gives case 12, and the tag
      // "layout/fragment_sleep_0" yields FragmentSleepBinding, while any other tag value throws.
      switch(localizedLayoutId) {
        // activity_mask_help2 is bound by MaskHelpBinding; binding class names need not follow the
        // layout name, so look up the class here rather than deriving it.
        case  1: {
          if ("layout/activity_mask_help2_0".equals(tag)) {
            return new MaskHelpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mask_help2 is invalid. Received: " + tag);
        }
        // Cases 2, 6, 8, 16, 19, 20 and 27 build classes ending in Impl; all the other cases build
        // the binding class named directly.
        case  2: {
          if ("layout/activity_registration_0".equals(tag)) {
            return new RegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_registration is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new ActivityTutorialBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        // Each tag is "layout/" plus the layout name plus "_0"; the name part must match the
        // resource name exactly, so renaming a layout file means updating the tag, the table entry
        // and getLayoutId.
        case  4: {
          if ("layout/fragment_abouts_terms_and_conditions_0".equals(tag)) {
            return new FragmentAboutsTermsAndConditionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_abouts_terms_and_conditions is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_mask_selector_0".equals(tag)) {
            return new FragmentMaskSelectorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mask_selector is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_password_reset_0".equals(tag)) {
            return new PasswordResetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_reset is invalid. Received: " + tag);
        }
        // fragment_profile is bound by AccountItemBinding, so code holding the profile screen's
        // binding works with that type.
        case  7: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new AccountItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_profile_editor_0".equals(tag)) {
            return new FragmentProfileEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_editor is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_profile_picture_selector_0".equals(tag)) {
            return new FragmentProfilePictureSelectorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_picture_selector is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_provider_options_0".equals(tag)) {
            return new FragmentProviderOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_provider_options is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_sign_in_0".equals(tag)) {
            return new FragmentSignInBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_sleep_0".equals(tag)) {
            return new FragmentSleepBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sleep is invalid. Received: " + tag);
        }
        // The four tutorial pages use different binding classes: fragment_tutorial_1 to 4 map to
        // FragmentTutorial1Binding, RelativeLayoutBinding, RelativeContainerBinding and
        // ChartOptionsBindingImpl in cases 13 to 16.
        case  13: {
          if ("layout/fragment_tutorial_1_0".equals(tag)) {
            return new FragmentTutorial1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tutorial_1 is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_tutorial_2_0".equals(tag)) {
            return new RelativeLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tutorial_2 is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_tutorial_3_0".equals(tag)) {
            return new RelativeContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tutorial_3 is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_tutorial_4_0".equals(tag)) {
            return new ChartOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tutorial_4 is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/item_about_app_0".equals(tag)) {
            return new ItemAboutAppBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_about_app is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/item_mask_0".equals(tag)) {
            return new ItemMaskBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mask is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/item_mask_type_0".equals(tag)) {
            return new MaskTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mask_type is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/view_about_app_0".equals(tag)) {
            return new ViewAboutAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_about_app is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/view_calendar_0".equals(tag)) {
            return new ViewCalendarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_calendar is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/view_daily_detail_0".equals(tag)) {
            return new ViewDailyDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_daily_detail is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/view_legal_0".equals(tag)) {
            return new ViewLegalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_legal is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/view_monthly_detail_0".equals(tag)) {
            return new ViewMonthlyDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_monthly_detail is invalid. Received: " + tag);
        }
        // view_password_changer is bound by AccountInputBinding; a change to either the layout
        // name or the class must be made here, in the table and in getLayoutId.
        case  25: {
          if ("layout/view_password_changer_0".equals(tag)) {
            return new AccountInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_password_changer is invalid. Received: " + tag);
        }
        // view_sleep_drawers yields SleepFragmentBinding, a different class from
        // FragmentSleepBinding, which case 12 returns for fragment_sleep.
        case  26: {
          if ("layout/view_sleep_drawers_0".equals(tag)) {
            return new SleepFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_sleep_drawers is invalid. Received: " + tag);
        }
        // view_weekly_detail returns MoreDetailBindingImpl, while the daily and monthly views in
        // cases 22 and 24 use ViewDailyDetailBinding and ViewMonthlyDetailBinding.
        case  27: {
          if ("layout/view_weekly_detail_0".equals(tag)) {
            return new MoreDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_weekly_detail is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids not in layoutIds; every listed id either returns a binding or throws
    // inside the switch, so null here means the layout belongs to another mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays are answered with null before any lookup, so views[0] below is always
    // present.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a listed layout this overload checks only that the first root view carries a tag and
    // throws if not; it builds no binding for any layout and returns null on every other path.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Gives the layout resource id that matches a root-view tag string.
   */
  @Override
  public int getLayoutId(String tag) {
    // 0 is never a valid resource id, so it signals that the tag is not one of this mapper's
    // layouts.
    if (tag == null) {
      return 0;
    }
    // Reverse of getDataBinder's tag check: the tag "layout/view_calendar_0" returns
    // R.layout.view_calendar, which layoutIds then turns into case 21. Strings must match exactly,
    // so a tag with another suffix falls to the default.
    switch (tag) {
      case "layout/activity_mask_help2_0": return com.albenix.sleepstyle.R.layout.activity_mask_help2;
      case "layout/activity_registration_0": return com.albenix.sleepstyle.R.layout.activity_registration;
      case "layout/activity_tutorial_0": return com.albenix.sleepstyle.R.layout.activity_tutorial;
      case "layout/fragment_abouts_terms_and_conditions_0": return com.albenix.sleepstyle.R.layout.fragment_abouts_terms_and_conditions;
      case "layout/fragment_mask_selector_0": return com.albenix.sleepstyle.R.layout.fragment_mask_selector;
      case "layout/fragment_password_reset_0": return com.albenix.sleepstyle.R.layout.fragment_password_reset;
      case "layout/fragment_profile_0": return com.albenix.sleepstyle.R.layout.fragment_profile;
      case "layout/fragment_profile_editor_0": return com.albenix.sleepstyle.R.layout.fragment_profile_editor;
      case "layout/fragment_profile_picture_selector_0": return com.albenix.sleepstyle.R.layout.fragment_profile_picture_selector;
      case "layout/fragment_provider_options_0": return com.albenix.sleepstyle.R.layout.fragment_provider_options;
      case "layout/fragment_sign_in_0": return com.albenix.sleepstyle.R.layout.fragment_sign_in;
      case "layout/fragment_sleep_0": return com.albenix.sleepstyle.R.layout.fragment_sleep;
      case "layout/fragment_tutorial_1_0": return com.albenix.sleepstyle.R.layout.fragment_tutorial_1;
      case "layout/fragment_tutorial_2_0": return com.albenix.sleepstyle.R.layout.fragment_tutorial_2;
      case "layout/fragment_tutorial_3_0": return com.albenix.sleepstyle.R.layout.fragment_tutorial_3;
      case "layout/fragment_tutorial_4_0": return com.albenix.sleepstyle.R.layout.fragment_tutorial_4;
      case "layout/item_about_app_0": return com.albenix.sleepstyle.R.layout.item_about_app;
      case "layout/item_mask_0": return com.albenix.sleepstyle.R.layout.item_mask;
      case "layout/item_mask_type_0": return com.albenix.sleepstyle.R.layout.item_mask_type;
      case "layout/view_about_app_0": return com.albenix.sleepstyle.R.layout.view_about_app;
      case "layout/view_calendar_0": return com.albenix.sleepstyle.R.layout.view_calendar;
      case "layout/view_daily_detail_0": return com.albenix.sleepstyle.R.layout.view_daily_detail;
      case "layout/view_legal_0": return com.albenix.sleepstyle.R.layout.view_legal;
      case "layout/view_monthly_detail_0": return com.albenix.sleepstyle.R.layout.view_monthly_detail;
      case "layout/view_password_changer_0": return com.albenix.sleepstyle.R.layout.view_password_changer;
      case "layout/view_sleep_drawers_0": return com.albenix.sleepstyle.R.layout.view_sleep_drawers;
      case "layout/view_weekly_detail_0": return com.albenix.sleepstyle.R.layout.view_weekly_detail;
      // Unknown tags, including those for layouts owned by dependency mappers, return 0.
      default: return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding ids are named here; the merged mapper asks the dependencies for them.
    return null;
  }
}
