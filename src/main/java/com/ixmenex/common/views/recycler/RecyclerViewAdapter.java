/*
 * Inflates one layout per row and binds items from a list that can be swapped. Rows are filled by
 * the item itself when it is Bindable, and taps on the master view are passed by reflection to a
 * method on the host object. Each bind attaches the click listener again, so it captures the item
 * at that position now.
 */
package com.ixmenex.common.views.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmenex.R;

import java.lang.reflect.Method;
import java.util.List;

/**
 * A list of items in an item layout. An item that is {@link Bindable} fills its row itself. A tap
 * on the row's R.id.layout_master calls the host's public
 * {@code onItemClick(View master, T item, View another)}, another being R.id.another_component.
 */
public class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface Bindable {
        void onBind(View itemView);
    }

    private final LayoutInflater mInflater;
    private final int mLayoutRes;
    private final Object mHost;
    private List<T> mItems;

    /**
     * The host can be any object; its class's public methods are searched on each tap.
     */
    public RecyclerViewAdapter(Context context, @LayoutRes int layoutRes, List<T> items, Object host) {
        mInflater = LayoutInflater.from(context);
        mLayoutRes = layoutRes;
        mItems = items;
        mHost = host;
    }

    /**
     * Swaps the list reference without notifying, so the caller must call notifyDataSetChanged;
     * returns this for chaining.
     */
    public RecyclerViewAdapter<T> setDataSource(List<T> items) {
        mItems = items;
        return this;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty anonymous subclass because ViewHolder is abstract; false because RecyclerView
        // attaches the view itself.
        return new RecyclerView.ViewHolder(mInflater.inflate(mLayoutRes, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = mItems.get(position);
        View itemView = holder.itemView;
        // An item that is not Bindable leaves a recycled row with whatever its last bind put
        // there.
        if (item instanceof Bindable) ((Bindable) item).onBind(itemView);
        View master = itemView.findViewById(R.id.layout_master);
        // The other view is looked up at tap time and is null when the layout lacks it.
        if (master != null) master.setOnClickListener(v -> onItemClick(v, item, itemView.findViewById(R.id.another_component)));
    }

    private void onItemClick(View master, T item, View another) {
        // getMethods includes inherited public methods; the first one named onItemClick with three
        // parameters runs, and its parameter types are not checked here.
        for (Method method : mHost.getClass().getMethods()) {
            if (method.getName().equals("onItemClick") && method.getParameterTypes().length == 3) {
                try {
                    method.invoke(mHost, master, item, another);
                } catch (ReflectiveOperationException e) {
                    // Errors thrown by the host method arrive wrapped as InvocationTargetException
                    // and are rethrown unchecked.
                    throw new IllegalStateException(e);
                }
                // Stops at the first match; with no such method the tap does nothing.
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
