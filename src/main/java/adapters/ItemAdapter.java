/*
 * Binds each row map into a two-text item view and decides, row by row, whether a click opens
 * another screen. The screen comes from target(row), which subclasses override; clickable(row) and
 * open(row) both go through it, so overriding target alone changes both whether a row reacts and
 * where it leads. On a click every key of the row map travels to that screen as a string extra.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kalyanprime.app.R;

import java.util.List;
import java.util.Map;

/**
 * Shows rows of "name" and "info". A click opens the row's target screen with the row as extras.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
    public interface ItemListener {
    }

    public final Context context;
    public final List<Map<String, String>> rows;
    public final Class<?> target;

    public ItemAdapter(Context context, List<Map<String, String>> rows, Class<?> target) {
        this.context = context;
        this.rows = rows;
        this.target = target;
    }

    /**
     * Defaults to the single class given to the constructor, so all rows share one screen or, when
     * it is null, none.
     */
    public Class<?> target(Map<String, String> row) {
        return target;
    }

    public boolean clickable(Map<String, String> row) {
        return target(row) != null;
    }

    /**
     * Each map entry becomes a string extra under its own key, so the opened screen reads the
     * row's fields by the same names used in the map.
     */
    public void open(Map<String, String> row) {
        Intent intent = new Intent(context, target(row));
        for (Map.Entry<String, String> entry : row.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Map<String, String> row = rows.get(position);
        holder.name.setText(row.get("name"));
        holder.info.setText(row.get("info"));
        // The listener is set to null for rows that are not clickable because holders are reused
        // while scrolling; leaving it unset would keep a previous row's click on the recycled
        // view.
        holder.itemView.setOnClickListener(clickable(row) ? v -> open(row) : null);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView info;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.rowName);
            info = view.findViewById(R.id.rowInfo);
        }
    }
}
