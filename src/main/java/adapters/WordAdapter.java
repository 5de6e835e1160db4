package adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import talnetia.crossword.core.Word;

import java.util.List;

/**
 * List of clues for one direction. An entry without an answer is the list's header; solved clues
 * are struck through and the selected one is bold. A click passes the item view, tagged with its
 * word, to clickListener.
 */
public final class WordAdapter extends RecyclerView.Adapter<WordAdapter.WordViewHolder> {
    public final Context context;
    /**
     * Held, not copied: changes to the caller's list show only after refresh, since no finer
     * notify call is made.
     */
    public final List<Word> words;
    public View.OnClickListener clickListener;

    public WordAdapter(Context context, List<Word> words) {
        this.context = context;
        this.words = words;
    }

    /** Rebinds every row, e.g. after the selected word changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // RecyclerView.LayoutParams, so each row spans the full width of the list.
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new WordViewHolder(textView);
    }

    @Override
    public final void onBindViewHolder(WordViewHolder holder, int position) {
        Word word = words.get(position);
        TextView textView = (TextView) holder.itemView;
        // An empty answer marks the header row: no number prefix, always bold, and no click
        // listener.
        boolean header = word.getAnswer().isEmpty();
        textView.setText(header ? word.getInfo() : word.getId() + ". " + word.getInfo());
        textView.setTypeface(null, header || word.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        // Views are recycled, so the strike flag is set or cleared on every bind, leaving the
        // other paint bits unchanged.
        int flags = textView.getPaintFlags();
        textView.setPaintFlags(word.isSolved() ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
        textView.setTag(word);
        // clickListener is read at click time, so it may be assigned after the rows are bound.
        textView.setOnClickListener(header ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public final int getItemCount() {
        return words.size();
    }

    public static final class WordViewHolder extends RecyclerView.ViewHolder {
        public WordViewHolder(View itemView) {
            super(itemView);
        }
    }
}
