/*
 * Looks up the instruction card's three text views in the inflated view, assigns them to the
 * holder's fields and clears them again on unbind.
 */
package com.albenix.sleepstyle.stories.mask.help;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.albenix.sleepstyle.R;

public class InstructionViewHolder_ViewBinding implements Unbinder {
  private InstructionViewHolder target;

  public InstructionViewHolder_ViewBinding(InstructionViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if an id is missing from the layout or
    // its view has another type, so the layout must contain all three ids.
    target.numberTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.help_instruction_card_number_tv, "field 'numberTv'", TextView.class);
    target.titleTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.help_instruction_card_title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.help_instruction_content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InstructionViewHolder target = this.target;
    // The first unbind clears target, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberTv = null;
    target.titleTv = null;
    target.contentTv = null;
  }
}
