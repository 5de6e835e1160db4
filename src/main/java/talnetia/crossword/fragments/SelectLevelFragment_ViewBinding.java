/*
 * Fills a LevelListFragment's list, loading indicator and empty-state view from its layout, using
 * the platform list id for the RecyclerView. Each lookup is required, so binding throws if an id
 * is missing or has the wrong type. No listeners are attached.
 */
package talnetia.crossword.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import talnetia.crossword.eng.R;

import app.levels.LevelListFragment;

public class SelectLevelFragment_ViewBinding implements Unbinder {
  public SelectLevelFragment_ViewBinding(LevelListFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
  }
}
