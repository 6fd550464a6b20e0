/*
 * Turns each adapter item into a TagView container that holds the adapter's view, adds the
 * containers in item order, and keeps the checked positions in mSelectedView. setAdapter makes
 * this layout the adapter's data listener, so notifyDataChanged and setSelectedListNotify both
 * lead to changeAdapter, which rebuilds every container and reapplies the adapter's preset
 * positions. A tap first reaches the OnTagClickListener, then doSelect applies the selection
 * rules, unless the listener rebuilt the tags in between.
 */
package com.hn.library.view.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A {@link FlowLayout} of tags from a {@link TagAdapter}. Tapping a tag selects or unselects it
 * (the tag view shows it through its checked/selected drawable state) and tells the adapter
 * through onSelected/unSelected. With a maximum of 1 a tap moves the selection; with a larger
 * maximum a tap beyond it is ignored; -1 (the default) means no limit.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    /**
     * Must be set through setAdapter before any rebuild, because changeAdapter and the selection
     * callbacks call into it.
     */
    private TagAdapter mTagAdapter;
    /**
     * Only values above zero limit the count, and 1 takes the swap branch in doSelect, so -1, 0
     * and other negatives all mean no limit.
     */
    private int mSelectedMax = -1;
    private boolean mDefaultSelect;
    /**
     * Checked positions. These equal child indexes because child i is built from item i, and the
     * set is emptied on each rebuild.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;
    /** Counts rebuilds, so a click whose callback rebuilt the tags leaves the new ones alone. */
    private int mGeneration;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    /**
     * Applies from the next tap on; positions already checked stay checked even when there are
     * more of them than the new limit.
     */
    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public int getMaxSelectCount() {
        return mSelectedMax;
    }

    /**
     * From now on one tag is always selected: the first one when nothing else is, and tapping the
     * selected tag keeps it.
     */
    public void setDefaultSelect() {
        mDefaultSelect = true;
        // When there are no children yet, nothing is checked here, and the flag makes the end of
        // the next changeAdapter check tag 0.
        if (mTagAdapter != null && mSelectedView.isEmpty() && getChildCount() > 0) {
            setChildChecked(0, (TagView) getChildAt(0));
        }
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    private void changeAdapter() {
        // Bumped first, so a click handler that started under the old views can tell that the tags
        // were rebuilt.
        mGeneration++;
        removeAllViews();
        // Selections made by tapping are lost here, only the adapter's preset set survives a
        // rebuild, and unSelected is not called for the removed views.
        mSelectedView.clear();
        TagAdapter adapter = mTagAdapter;
        // This is the adapter's own set, which only setSelectedListNotify changes, so a tap never
        // adds to it; preset positions at or above getCount are never reached.
        Set<Integer> preset = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            @SuppressWarnings("unchecked")
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final TagView tagViewContainer = new TagView(getContext());
            // Lets the inner view copy the container's checked and selected states, which is how
            // its drawables show the selection.
            tagView.setDuplicateParentStateEnabled(true);
            // The item's layout params move to the container, since the container is the child
            // this layout measures; the inner view then wraps its content inside the FrameLayout.
            if (tagView.getLayoutParams() != null) {
                tagViewContainer.setLayoutParams(tagView.getLayoutParams());
            } else {
                tagViewContainer.setLayoutParams(generateDefaultLayoutParams());
            }
            tagView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tagViewContainer.addView(tagView);
            addView(tagViewContainer);

            if (preset.contains(i)) {
                setChildChecked(i, tagViewContainer);
            }
            final int position = i;
            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the listener calls notifyDataChanged, the generation moves on, for
                    // example from 3 to 4, so the old container is not selected.
                    int generation = mGeneration;
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagViewContainer.getTagView(), position, TagFlowLayout.this);
                    }
                    if (generation == mGeneration) {
                        doSelect(tagViewContainer, position);
                    }
                }
            });
        }
        if (mDefaultSelect && mSelectedView.isEmpty() && getChildCount() > 0) {
            setChildChecked(0, (TagView) getChildAt(0));
        }
    }

    /**
     * The view is checked and recorded before onSelected runs, so the adapter receives an inner
     * view that already shows the checked state.
     */
    private void setChildChecked(int position, TagView view) {
        view.setChecked(true);
        mSelectedView.add(position);
        mTagAdapter.onSelected(position, view.getTagView());
    }

    private void setChildUnChecked(int position, TagView view) {
        view.setChecked(false);
        mSelectedView.remove(position);
        mTagAdapter.unSelected(position, view.getTagView());
    }

    /**
     * With max 1 and {2} checked, tapping 5 unchecks 2 and checks 5. With max 3 and three checked,
     * a fourth tap is ignored. With max 1 and nothing checked, the last branch checks the tag.
     */
    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                int pre = mSelectedView.iterator().next();
                // A stored position past the current children is only dropped from the set.
                if (pre < getChildCount()) {
                    setChildUnChecked(pre, (TagView) getChildAt(pre));
                } else {
                    mSelectedView.remove(pre);
                }
                setChildChecked(position, child);
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                return;
            } else {
                setChildChecked(position, child);
            }
        } else if (!(mDefaultSelect && mSelectedView.size() == 1)) {
            setChildUnChecked(position, child);
        }
    }

    /**
     * Holds one tag view and carries its checked state; the tag view copies the state, so its
     * state_checked / state_selected drawables show the selection.
     */
    static class TagView extends FrameLayout implements Checkable {
        private boolean isChecked;
        private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};

        TagView(Context context) {
            super(context);
        }

        View getTagView() {
            return getChildAt(0);
        }

        @Override
        public int[] onCreateDrawableState(int extraSpace) {
            // Asks for one spare slot, so mergeDrawableStates has room to add state_checked.
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (isChecked()) {
                mergeDrawableStates(states, CHECK_STATE);
            }
            return states;
        }

        @Override
        public void setChecked(boolean checked) {
            // An unchanged value skips the refresh. setSelected makes state_selected drawables
            // follow as well.
            if (this.isChecked != checked) {
                this.isChecked = checked;
                setSelected(checked);
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return isChecked;
        }

        @Override
        public void toggle() {
            setChecked(!isChecked);
        }
    }
}
