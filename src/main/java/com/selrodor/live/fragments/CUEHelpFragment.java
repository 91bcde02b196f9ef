/*
 * Shows the help screen: on each CUE data update it localizes the FAQ entries into the list and
 * wires the more-help button to an email intent. The address is the data's email, with the support
 * address from resources as the fallback. onCreateView sets up the views and layout manager, so
 * data updates must come after it. Tapping an FAQ row switches its body between a single line and
 * full text.
 */
package com.selrodor.live.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrodor.live.DrawableIds;
import com.selrodor.live.LayoutIds;
import com.selrodor.live.StringIds;
import com.selrodor.live.ViewIds;
import com.selrodor.live.model.CUEData;
import com.selrodor.live.model.CUEFaq;

import app.resources.CueContentUtils;
import app.util2.ArrayUtils;
import app.util2.EmailIntentFactory;

@Keep
public class CUEHelpFragment extends CUEDataFragment {

    private View mHelpMoreButton;
    private RecyclerView mRecyclerView;

    @Keep
    public static CUEHelpFragment newInstance() {
        return new CUEHelpFragment();
    }

    @Override
    protected int getTitle() {
        return StringIds.fragment_title_help;
    }

    @Override
    protected void onCUEDataUpdate(@NonNull CUEData cueData) {
        // Fallback address, passed to ArrayUtils.orDefault together with the email from the data.
        final String defaultEmail = getString(StringIds.cue_support_email);

        CUEFaq[] faqs = cueData.getFaqs();
        CUEFaq[] localizedFaqs = CueContentUtils.localizeFaqs(requireContext(), faqs);
        final String email = ArrayUtils.orDefault(cueData.getEmail(), defaultEmail);
        // A fresh adapter is installed on every update, taking its context from the RecyclerView.
        mRecyclerView.setAdapter(new FaqAdapter(mRecyclerView.getContext(), localizedFaqs));
        // email is final so the lambda keeps the address chosen at this update; the subject comes
        // from a string resource.
        mHelpMoreButton.setOnClickListener(v -> startActivity(EmailIntentFactory.create(email, null, getString(StringIds.cue_send_email_title))));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(LayoutIds.cue_fragment_help, container, false);
        mHelpMoreButton = content.findViewById(ViewIds.cue_help_more_button);
        mRecyclerView = content.findViewById(ViewIds.cue_help_list);
        LinearLayoutManager lm = new LinearLayoutManager(content.getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(lm);
        return content;
    }

    @Override
    protected void prepareActionBar(@NonNull ActionBar actionBar) {
        super.prepareActionBar(actionBar);
        // Replaces the default up indicator with the menu drawable after the base setup.
        actionBar.setHomeAsUpIndicator(DrawableIds.cue_menu_dark);
    }

    private static class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {

        private final LayoutInflater inflater;
        private final CUEFaq[] faqs;

        FaqAdapter(@NonNull Context context, CUEFaq[] faqs) {
            this.inflater = LayoutInflater.from(context);
            this.faqs = faqs;
        }

        @NonNull
        @Override
        public FaqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View content = inflater.inflate(LayoutIds.cue_li_faq, parent, false);
            final FaqViewHolder holder = new FaqViewHolder(content);
            // Set once per holder, the listener captures that holder, so it toggles whichever FAQ
            // is bound to it at click time.
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.toggleSingleLine();
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull FaqViewHolder holder, int position) {
            CUEFaq faq = faqs[position];
            holder.titleView.setText(faq.getTitle());
            holder.bodyView.setText(faq.getBody());
        }

        @Override
        public int getItemCount() {
            // faqs must not be null, or reading its length throws.
            return faqs.length;
        }

        static class FaqViewHolder extends RecyclerView.ViewHolder {

            TextView titleView;
            TextView bodyView;

            FaqViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(ViewIds.cue_li_help_title);
                bodyView = itemView.findViewById(ViewIds.cue_li_help_body);
            }

            void toggleSingleLine() {
                // A body wrapping onto more than one line, say 3, gives true and collapses to one
                // line; a collapsed body reports 1 line, gives false and expands again.
                this.bodyView.setSingleLine(this.bodyView.getLineCount() > 1);
            }
        }

    }


}
