/*
 * Shows a popup with a title and a RecyclerView list, plus a save text that only closes it.
 * Callers store the name, adapter and layout manager through the setters, then call bindContent to
 * push them onto the views. onViewCreated must have found those views first.
 */
package com.galrador.common.view.popup.bc;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.galrador.common.R;

import razerdp.basepopup.BasePopupWindow;

public class CountriesPopupWindow extends BasePopupWindow {
    public RecyclerView countriesRecyclerView;
    public TextView popupNameText;
    public String popupName;
    public TextView saveText;
    /**
     * A raw Adapter type, so any RecyclerView adapter can be supplied.
     */
    public RecyclerView.Adapter adapter;
    public RecyclerView.LayoutManager layoutManager;

    public CountriesPopupWindow(Context context) {
        super(context);
        setContentView(R.layout.popup_countries);

    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        countriesRecyclerView = view.findViewById(R.id.rv_countries_content);
        popupNameText = view.findViewById(R.id.tv_popup_name);
        saveText = view.findViewById(R.id.tv_save_country);
        saveText.setOnClickListener(this::onSaveClick);
    }

    /**
     * Only dismiss() runs here; nothing is saved.
     */
    private void onSaveClick(View view) {

        dismiss();
    }

    /**
     * Relies on the views found in onViewCreated. Setters called after this have no effect until it runs
     * again.
     */
    public void bindContent() {
        popupNameText.setText(popupName);

        // With no layout manager supplied, the list falls back to a vertical LinearLayoutManager.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(getContext());
        }
        // With no adapter set, an empty BaseBinderAdapter is used so the list still has one. An
        // error is logged and the list shows no rows.
        if (adapter == null) {
            adapter = new BaseBinderAdapter();
            Log.e("CountriesPopupWindow", "error mAdapter is null !!!");
        }
        // The layout manager is set before the adapter, so the adapter is attached to a
        // RecyclerView that can already lay out rows.
        countriesRecyclerView.setLayoutManager(layoutManager);
        countriesRecyclerView.setAdapter(adapter);
    }

    /**
     * A RecyclerView layout manager can be attached to only one RecyclerView at a time, so pass a
     * fresh one per list.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setPopupName(String popupName) {
        this.popupName = popupName;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }
}
