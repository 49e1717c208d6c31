/*
 * Keeps spoken transcripts as one JSON string array in shared preferences and lists them on
 * screen. load and save are static, so MainActivity.onResults can append a transcript with a load,
 * add and save round trip. The activity loads the list once in onCreate, binds it through an
 * inline adapter and rewrites the whole array on delete. The selection is a set of list positions
 * rather than strings, so it only holds until the list changes; the delete handler clears it for
 * that reason.
 */
package com.bbqarmy.speech;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.speech.callbacks.ActivityActionHandler;

/** The stored transcripts: a tap shows one full screen, a long press selects it for deletion. */
public class HistoryActivity extends AppCompatActivity {
    public TextView fullScreenTextView;
    public float fullScreenTextSize = 32f;
    public RecyclerView recyclerView;
    public Button deleteSelectedButton;
    private List<String> history;
    /**
     * Positions of rows chosen by long press; a position in the set makes its row show as
     * activated.
     */
    private final Set<Integer> selected = new HashSet<>();

    /** The transcripts stored as a JSON array under "MyPrefsFile"/"history". */
    public static List<String> load(Context context) {
        List<String> history = new ArrayList<>();
        try {
            // A missing key reads as "[]", so the first run gives an empty list.
            JSONArray array = new JSONArray(context.getSharedPreferences("MyPrefsFile", MODE_PRIVATE).getString("history", "[]"));
            for (int i = 0; i < array.length(); i++) {
                history.add(array.getString(i));
            }
        } catch (JSONException e) {
            // An unreadable history reads as empty.
        }
        // If parsing fails part-way, the strings read before the failure are still returned.
        return history;
    }

    public static void save(Context context, List<String> history) {
        // Replaces the whole stored array. apply writes to disk asynchronously, but a later load
        // in the same process already sees the new value from the in-memory preferences.
        context.getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit()
                .putString("history", new JSONArray(history).toString()).apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        fullScreenTextView = findViewById(R.id.fullScreenTextView);
        recyclerView = findViewById(R.id.recyclerView);
        deleteSelectedButton = findViewById(R.id.deleteSelectedButton);
        history = load(this);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // simple_list_item_activated_1 is a single TextView whose background follows the
                // activated state, and that is how selection is drawn.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_activated_1, parent, false)) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                String text = history.get(position);
                ((TextView) holder.itemView).setText(text);
                holder.itemView.setActivated(selected.contains(position));
                holder.itemView.setOnClickListener(v -> new ActivityActionHandler(HistoryActivity.this, 4).invoke(text));
                holder.itemView.setOnLongClickListener(v -> {
                    // Set.remove returns false when the position was absent, so each long press
                    // toggles it: pressing 0, 1, 2, 1 leaves 0 and 2 selected.
                    if (!selected.remove(position)) {
                        selected.add(position);
                    }
                    // Rebinding this one row redraws its activated state.
                    notifyItemChanged(position);
                    return true;
                });
            }

            @Override
            public int getItemCount() {
                return history.size();
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        fullScreenTextView.setOnClickListener(v -> {
            fullScreenTextView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            deleteSelectedButton.setVisibility(View.VISIBLE);
        });
        deleteSelectedButton.setOnClickListener(v -> {
            // Removing from the end keeps the lower indices valid. For example, with selection {0,
            // 2} in [one, two, three], index 2 goes first and then 0, leaving [two].
            for (int i = history.size() - 1; i >= 0; i--) {
                if (selected.contains(i)) {
                    history.remove(i);
                }
            }
            selected.clear();
            save(this, history);
            // Positions shift after removal, so the whole list is rebound instead of single rows.
            adapter.notifyDataSetChanged();
        });
    }
}
