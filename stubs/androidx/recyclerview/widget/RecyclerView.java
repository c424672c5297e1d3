/* Stand-in for androidx RecyclerView: a LinearLayout in a scroll view that creates, binds and shows a row per adapter item. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private Adapter adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context) { this(context, null); }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        super.addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager lm) {
        layoutManager = lm;
        rows.setOrientation(lm instanceof LinearLayoutManager ? ((LinearLayoutManager) lm).orientation : LinearLayout.VERTICAL);
    }

    public LayoutManager getLayoutManager() { return layoutManager; }

    public void setHasFixedSize(boolean fixed) { }

    public void setAdapter(Adapter a) {
        if (adapter != null) adapter.views.remove(this);
        adapter = a;
        if (a != null) a.views.add(this);
        rebind();
    }

    public Adapter getAdapter() { return adapter; }

    @SuppressWarnings("unchecked")
    void rebind() {
        rows.removeAllViews();
        if (adapter == null) return;
        for (int pos = 0; pos < adapter.getItemCount(); pos++) {
            ViewHolder holder = adapter.onCreateViewHolder(rows, adapter.getItemViewType(pos));
            holder.position = pos;
            adapter.onBindViewHolder(holder, pos);
            rows.addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) { return 0; }

        public final void notifyDataSetChanged() { for (RecyclerView v : views) v.rebind(); }

        public final void notifyItemChanged(int position) { notifyDataSetChanged(); }

        public final void notifyItemInserted(int position) { notifyDataSetChanged(); }

        public final void notifyItemRemoved(int position) { notifyDataSetChanged(); }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) { this.itemView = itemView; }

        public final int getAdapterPosition() { return position; }

        public final int getBindingAdapterPosition() { return position; }

        public final int getLayoutPosition() { return position; }
    }

    public abstract static class LayoutManager {
    }
}
