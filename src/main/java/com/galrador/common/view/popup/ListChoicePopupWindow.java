/*
 * Shows a caller-supplied RecyclerView adapter and layout manager in a popup list with split lines
 * and rounded corners. Callers set the adapter and layout manager, then call setupRecyclerView
 * after onViewCreated has found listView. A missing layout manager becomes a vertical
 * LinearLayoutManager, and a missing adapter becomes an empty BaseBinderAdapter, with an error
 * logged.
 */
package com.galrador.common.view.popup;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.galrador.common.R;
import com.galrador.recyclerview.RecyclerViewCornerRadius;
import com.galrador.recyclerview.RecyclerViewSplitLine;

import app.util.DensityUtils;

import razerdp.basepopup.BasePopupWindow;

public class ListChoicePopupWindow extends BasePopupWindow {
    public RecyclerView.Adapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView listView;

    public ListChoicePopupWindow(Context context) {
        super(context);
        setContentView(R.layout.popup_list_choice);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);

        listView = contentView.findViewById(R.id.rv_content);
    }

    /**
     * Each call adds both item decorations again, so calling it twice stacks a second split line
     * and corner decoration.
     */
    public void setupRecyclerView() {
        if (layoutManager == null)
            layoutManager = new LinearLayoutManager(getContext());
        if (adapter == null) {
            adapter = new BaseBinderAdapter();
            Log.e(ListChoicePopupWindow.class.getSimpleName(), "error mAdapter is null !!!");
        }

        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        RecyclerViewCornerRadius cornerDecoration = new RecyclerViewCornerRadius(listView);
        // The 20 dp radius is converted to pixels for the current screen; at density 3 that is 60
        // px on all four corners.
        int radius = DensityUtils.dpToPx(getContext(), 20.f);
        cornerDecoration.setCornerRadius(radius, radius, radius, radius);
        // The split line is added before the corner decoration, so RecyclerView draws them in that
        // order.
        listView.addItemDecoration(new RecyclerViewSplitLine(getContext(), 1));
        listView.addItemDecoration(cornerDecoration);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Only stores the adapter; listView is not changed until setupRecyclerView runs.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

}
