package com.weather.Weather.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A drop-down of KeyValue choices: it shows the chosen item's name and holds the item itself as
 * selectedItem (null until one is picked or set). A pick is reported by position, or by key with
 * whether it changed the choice.
 */
public class KeyValueDropDownView extends AppCompatAutoCompleteTextView {

    @Nullable
    private KeyValue selectedItem;
    @Nullable
    private Function1<Integer, Unit> onPositionClick;
    @Nullable
    private Function2<String, Boolean, Unit> onKeyClick;

    public KeyValueDropDownView(Context context) {
        this(context, null);
    }

    public KeyValueDropDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public KeyValueDropDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnItemClickListener((parent, view, position, id) -> {
            Object picked = parent.getItemAtPosition(position);
            if (!(picked instanceof KeyValue)) {
                return;
            }
            KeyValue item = (KeyValue) picked;
            boolean changed = !item.equals(selectedItem);
            setSelectedItem(item);
            if (onPositionClick != null) {
                onPositionClick.invoke(position);
            }
            if (onKeyClick != null) {
                onKeyClick.invoke(item.getKey(), changed);
            }
        });
    }

    /** The item chosen last, picked or set. */
    public KeyValue getSelectedItem() {
        return selectedItem;
    }

    /** Shows item as the choice, without filtering the list. */
    public void setSelectedItem(KeyValue item) {
        selectedItem = item;
        setText(item.getName(), false);
    }

    /** Told the position of each pick. */
    public void setOnItemClick(Function1<Integer, Unit> listener) {
        onPositionClick = listener;
    }

    /** Told the key of each pick and whether it differs from the choice before. */
    public void setOnItemClick(Function2<String, Boolean, Unit> listener) {
        onKeyClick = listener;
    }

    /** Lets the list show every item again after a filter narrowed it. */
    public void resetAdapter() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof Filterable) {
            ((Filterable) adapter).getFilter().filter(null);
        }
    }
}
