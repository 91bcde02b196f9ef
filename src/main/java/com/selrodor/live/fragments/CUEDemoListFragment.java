/*
 * Shows a list of demo items built from CUE data and, when one is tapped, swaps a trigger page
 * into a child container, hiding the toolbar while any child fragment exists. Every flow page is
 * shown under one tag and added to the child back stack. The back-stack listener registered in
 * onAttach restores the toolbar and restarts tone listening once that stack empties. Permission
 * and controller calls are forwarded to the implementations looked up at attach time. onCreateView
 * must run before data updates or back-stack changes, since both use the views it looks up.
 */
package com.selrodor.live.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrodor.live.CUEControllerHolder;
import com.selrodor.live.CUEFragmentManager;
import com.selrodor.live.CUEPermissionController;
import com.selrodor.live.LayoutIds;
import com.selrodor.live.ViewIds;
import com.selrodor.live.model.CUEData;
import com.selrodor.live.model.CUETone;
import com.selrodor.live.utils.SupportFragmentUtils;

import app.resources.DemoItemFactory;

import java.util.List;

@Keep
public class CUEDemoListFragment extends CameraFragment
        implements CUEDemoTriggerFragment.DemoLoadingListener, CUEPermissionController, CUEControllerHolder {

    private static final String TAG = "CUEDemoListFragment";
    private static final boolean DEBUG = false;

    private static final String DEMO_FLOW_TAG = "cue-demo";

    private RecyclerView mList;
    private View mToolbar;

    private CUEFragmentManager mCUEFragmentManager;
    private CUEDemoListAdapter mAdapter;
    private CUEPermissionController mPermissionController;
    private CUEControllerHolder mCueControllerHolder;

    /**
     * A flow counts as started whenever the child fragment manager holds any fragment at all, not
     * only one under the flow tag.
     */
    private boolean isFlowStarted() {
        return !getChildFragmentManager().getFragments().isEmpty();
    }

    @Keep
    public static CUEDemoListFragment newInstance() {
        return new CUEDemoListFragment();
    }

    /**
     * Every flow page is replaced and pushed under the same tag, so the inclusive pop in
     * triggerTone can unwind all of them at once; commitAllowingStateLoss lets the commit go
     * through even after state has been saved.
     */
    private void showFlowFragment(@NonNull Fragment fragment) {
        getChildFragmentManager()
                .beginTransaction()
                .replace(ViewIds.cue_demo_flow, fragment, DEMO_FLOW_TAG)
                .addToBackStack(DEMO_FLOW_TAG)
                .commitAllowingStateLoss();
    }

    @Override
    public boolean isRunning() {
        // With no flow page shown, findFragmentByTag yields null and the instanceof check makes
        // the result false.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(DEMO_FLOW_TAG);
        return fragment instanceof CUEBaseFragment && ((CUEBaseFragment) fragment).isRunning();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // triggerTone depends on this manager, so it must not be called before onActivityCreated
        // has run.
        mCUEFragmentManager = new CUEFragmentManager(getChildFragmentManager(), DEMO_FLOW_TAG);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The forwarding methods below call these two without null checks, so each lookup must
        // yield an implementation.
        mPermissionController = SupportFragmentUtils.getListener(this, CUEPermissionController.class);
        mCueControllerHolder = SupportFragmentUtils.getListener(this, CUEControllerHolder.class);
        // Fires on every push and pop of the child back stack; mToolbar must already be set by
        // onCreateView when it does.
        getChildFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                boolean demoFlowStarted = isFlowStarted();
                mToolbar.setVisibility(demoFlowStarted ? View.GONE : View.VISIBLE);

                // Tone listening resumes only on returning to the list, that is, once the child
                // stack holds no fragment.
                if(!demoFlowStarted) {
                    startToneListening();
                }
            }
        });
    }

    @Override
    protected int getCameraType() {
        return Integer.MIN_VALUE;
    }

    @Override
    protected void onCUEDataUpdate(@NonNull CUEData cueData) {
        // Each data update builds a fresh adapter and layout manager, replacing the whole previous
        // list.
        List<DemoItemFactory.DemoItem> items = DemoItemFactory.buildDemoItems(cueData);
        mAdapter = new CUEDemoListAdapter(requireContext(), items, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is resolved from the tapped row at click time; NO_POSITION comes
                // back for a row the adapter no longer tracks, and the tap is then ignored.
                final int position = mList.getChildAdapterPosition(v);
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The item's type becomes the trigger page's argument, which it later uses to load
                // its demo.
                CUEDemoTriggerFragment fragment = CUEDemoTriggerFragment.newInstance(mAdapter.getItem(position).getType());
                showFlowFragment(fragment);
            }
        });
        RecyclerView.LayoutManager lm = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        mList.setLayoutManager(lm);
        mList.setAdapter(mAdapter);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(LayoutIds.cue_fragment_demo_list, container, false);
        mList = (RecyclerView) content.findViewById(ViewIds.cue_demo_list);
        mToolbar = content.findViewById(ViewIds.app_bar_container);
        return content;
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when no flow is shown so the caller handles back itself; otherwise it
        // hands the press to this fragment's own (parent) fragment manager rather than the child
        // one.
        if(!isFlowStarted()) {
            return false;
        } else {
            return SupportFragmentUtils.handleBackPress(requireFragmentManager());
        }
    }

    /**
     * The trigger page's finished callback is accepted here but needs no action.
     */
    @Override
    public void onDemoLoadingFinished(@NonNull String code) {
    }

    @Override
    public void onPermissionsAccepted() {
        mPermissionController.onPermissionsAccepted();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start pushes mode 1 to the controller holder through setMode.
        setMode(1);
    }

    @Override
    public void requestPermissions(@NonNull String[] permissions) {
        mPermissionController.requestPermissions(permissions);
    }

    @Override
    public void setMode(int mode) {
        mCueControllerHolder.setMode(mode);
    }

    @Override
    public void startToneListening() {
        mCueControllerHolder.startToneListening();
    }

    @Override
    public void stopToneListening() {
        mCueControllerHolder.stopToneListening();
    }

    public void triggerTone(@NonNull CUETone tone) {
        // Pops every flow entry, the tagged one included, before pushing the tone page, so the new
        // page does not stack on top of an older flow.
        getChildFragmentManager().popBackStack(DEMO_FLOW_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        showFlowFragment(mCUEFragmentManager.triggerDemoTone(tone));
    }

    /**
     * Binds each DemoItem to a row; all rows share the one click listener, which finds its item by
     * adapter position.
     */
    private static class CUEDemoListAdapter extends RecyclerView.Adapter<CUEDemoListAdapter.CUEDemoItemViewHolder> {


        private final LayoutInflater inflater;
        private final List<DemoItemFactory.DemoItem> items;

        @NonNull
        private final View.OnClickListener clickListener;

        private CUEDemoListAdapter(@NonNull Context context,
                                   @NonNull List<DemoItemFactory.DemoItem> items,
                                   @NonNull View.OnClickListener clickListener) {
            this.inflater = LayoutInflater.from(context);
            this.clickListener = clickListener;
            this.items = items;
        }

        /**
         * The position must lie in 0 to size minus 1, otherwise List.get throws.
         */
        DemoItemFactory.DemoItem getItem(@IntRange(from = 0) int position) {
            return items.get(position);
        }

        @NonNull
        @Override
        public CUEDemoItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View content = inflater.inflate(LayoutIds.cue_li_demo_item, parent, false);
            // The listener is set once per created row rather than on each bind, because it
            // resolves the position only when clicked.
            content.setOnClickListener(clickListener);
            return new CUEDemoItemViewHolder(content);
        }

        @Override
        public void onBindViewHolder(@NonNull CUEDemoItemViewHolder holder, int position) {
            DemoItemFactory.DemoItem item = items.get(position);
            holder.titleView.setText(item.getTitleRes());
            holder.descriptionView.setText(item.getDescriptionRes());
            holder.iconView.setImageResource(item.getIconRes());
            holder.personsView.setImageResource(item.getPersonIconRes());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up the four row views once per row so that binding only sets their contents.
         */
        static private class CUEDemoItemViewHolder extends RecyclerView.ViewHolder {


            private final TextView titleView;
            private final TextView descriptionView;
            private final ImageView iconView;
            private final ImageView personsView;

            CUEDemoItemViewHolder(View view) {
                super(view);
                titleView = view.findViewById(ViewIds.cue_demo_item_title);
                descriptionView = view.findViewById(ViewIds.cue_demo_item_description);
                iconView = view.findViewById(ViewIds.cue_demo_item_icon);
                personsView = view.findViewById(ViewIds.cue_demo_item_persons);
            }
        }
    }
}
