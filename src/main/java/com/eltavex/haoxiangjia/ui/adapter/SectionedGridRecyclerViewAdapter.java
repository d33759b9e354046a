/*
 * Adds section title rows to a wrapped grid adapter. The positions the RecyclerView sees are
 * sectioned positions. mSections maps each title's sectioned position to its Section, and
 * sectionedPositionToPosition subtracts the titles before a position to reach the wrapped
 * adapter's index. firstPosition values are not recomputed when the wrapped data changes, so
 * setSections has to be called again when items move.
 */
package com.eltavex.haoxiangjia.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * 带分组标题的网格适配器
 * Wraps the grid adapter and puts a title row before the item at each section's first position.
 * Title rows span the full width of the RecyclerView's GridLayoutManager. Item positions and view
 * types are mapped to the wrapped adapter, whose data changes are passed on.
 */
public class SectionedGridRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type 0 is kept for titles; wrapped types are stored plus one, so a wrapped type of -1
     * would collide with it.
     */
    private static final int SECTION_TYPE = 0;

    private int mSectionResourceId;
    private int mTextResourceId;
    private LayoutInflater mLayoutInflater;
    private RecyclerView.Adapter mBaseAdapter;
    /**
     * Keyed by sectioned position; SparseArray keeps its keys ascending, which the offset loop in
     * sectionedPositionToPosition relies on.
     */
    private SparseArray<Section> mSections = new SparseArray<>();

    public SectionedGridRecyclerViewAdapter(Context context, int sectionResourceId, int textResourceId,
                                            RecyclerView recyclerView, RecyclerView.Adapter baseAdapter) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSectionResourceId = sectionResourceId;
        mTextResourceId = textResourceId;
        mBaseAdapter = baseAdapter;

        // Any change in the wrapped adapter redraws the whole grid, since title rows shift the
        // positions.
        mBaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });

        // The RecyclerView must already have a GridLayoutManager; any other manager throws
        // ClassCastException here, and none at all gives a NullPointerException.
        final GridLayoutManager layoutManager = (GridLayoutManager) (recyclerView.getLayoutManager());
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A title row takes the whole line, an item one cell.
                return (isSectionHeaderPosition(position)) ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public SectionViewHolder(View view, int mTextResourceid) {
            super(view);
            // mTextResourceid is the id of the TextView inside the title layout; if it is absent,
            // title is null and setText fails on binding.
            title = view.findViewById(mTextResourceid);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int typeView) {
        if (typeView == SECTION_TYPE) {
            final View view = mLayoutInflater.inflate(mSectionResourceId, parent, false);
            return new SectionViewHolder(view, mTextResourceId);
        } else {
            // The wrapped adapter's view types are shifted by one to keep 0 for titles.
            return mBaseAdapter.onCreateViewHolder(parent, typeView - 1);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder sectionViewHolder, int position) {
        // Title positions get SECTION_TYPE, so their holder is always a SectionViewHolder and the
        // cast holds.
        if (isSectionHeaderPosition(position)) {
            ((SectionViewHolder) sectionViewHolder).title.setText(mSections.get(position).title);
        } else {
            mBaseAdapter.onBindViewHolder(sectionViewHolder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With titles at 0 and 4, position 5 maps to item 3, and that item's wrapped type t is
        // returned as t + 1.
        return isSectionHeaderPosition(position)
                ? SECTION_TYPE
                : mBaseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    public static class Section {
        /**
         * firstPosition is the wrapped adapter index the title goes before; sectionedPosition is
         * filled in by setSections.
         */
        int firstPosition;
        int sectionedPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    /**
     * 设置分组；每组标题放在该组第一个条目之前
     */
    public void setSections(Section[] sections) {
        mSections.clear();

        // Sorts the caller's array in place, so its order changes.
        Arrays.sort(sections, new Comparator<Section>() {
            @Override
            public int compare(Section o, Section o1) {
                return Integer.compare(o.firstPosition, o1.firstPosition);
            }
        });

        int offset = 0; // offset positions for the headers we're adding
        for (Section section : sections) {
            // Each earlier title shifts later ones by one: firstPositions 0 and 3 become sectioned
            // positions 0 and 4. Duplicate firstPositions give adjacent titles, so 2 and 2 become
            // 2 and 3.
            section.sectionedPosition = section.firstPosition + offset;
            // append suits ascending keys, which the sort ensures.
            mSections.append(section.sectionedPosition, section);
            ++offset;
        }

        notifyDataSetChanged();
    }

    public int sectionedPositionToPosition(int sectionedPosition) {
        if (isSectionHeaderPosition(sectionedPosition)) {
            // A title has no wrapped index, so NO_POSITION (-1) comes back.
            return RecyclerView.NO_POSITION;
        }

        // Counts the titles at or before the position. With titles at 0 and 4, position 5 passes
        // both, so the offset is -2 and the result is item 3; position 3 passes only the first and
        // gives item 2.
        int offset = 0;
        for (int i = 0; i < mSections.size(); i++) {
            if (mSections.valueAt(i).sectionedPosition > sectionedPosition) {
                break;
            }
            --offset;
        }
        return sectionedPosition + offset;
    }

    public boolean isSectionHeaderPosition(int position) {
        return mSections.get(position) != null;
    }

    @Override
    public long getItemId(int position) {
        // Title ids count down from Integer.MAX_VALUE by their index, so the second title gets
        // MAX_VALUE - 1; wrapped ids must stay below these for ids to be distinct.
        return isSectionHeaderPosition(position)
                ? Integer.MAX_VALUE - mSections.indexOfKey(position)
                : mBaseAdapter.getItemId(sectionedPositionToPosition(position));
    }

    @Override
    public int getItemCount() {
        // Wrapped items plus one row per section: 5 items and 2 sections give 7.
        return mBaseAdapter.getItemCount() + mSections.size();
    }
}
