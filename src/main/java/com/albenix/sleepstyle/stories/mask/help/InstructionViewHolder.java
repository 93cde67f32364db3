/*
 * Holds the three text views of an instruction card and fills them from a MaskItem: name as the
 * number, category as the title and size as the body.
 */
package com.albenix.sleepstyle.stories.mask.help;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albenix.sleepstyle.R;

class InstructionViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.help_instruction_card_number_tv)
    TextView numberTv;
    @BindView(R.id.help_instruction_card_title_tv)
    TextView titleTv;
    @BindView(R.id.help_instruction_content_tv)
    TextView contentTv;

    InstructionViewHolder(View itemView) {
        super(itemView);
        // Fills the annotated fields; they stay null until this call has run, so bind must not be
        // called earlier.
        ButterKnife.bind(this, itemView);
    }

    void bind(MaskItem item) {
        numberTv.setText(item.name);
        titleTv.setText(item.category);
        contentTv.setText(item.size);
    }
}
