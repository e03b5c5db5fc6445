/*
 * Shared base for the list adapters in this package. It keeps the context and the backing list,
 * reports the list size as the item count, and inflates row layouts. Subclasses create and bind
 * holders and read rows from mItems by position.
 */
package com.norvidor.mm.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, M> extends
                    RecyclerView.Adapter<VH> {
    protected Context mContext;
    /**
     * Only the reference is stored, so the adapter sees later changes to the caller's list once it
     * is notified of them.
     */
    protected List<M> mItems;

    public BaseRecyclerAdapter(Context context, List<M> items) {
        this.mContext = context;
        this.mItems = items;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Passing false gives the row the parent's layout params without attaching it, because
     * RecyclerView attaches rows itself.
     */
    protected View layoutInflater(int resource, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(resource, parent, false);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        protected <V> V findViewByIdX(int id) {
            return (V) itemView.findViewById(id);
        }
    }
}
