/*
 * Lists the clues of the level open in PlayActivity under two tabs, one for the level's wordsCross
 * list and one for wordsDown. The level is read through the static playActivity, which has to be
 * set before this activity starts. The disabled tab marks the list on screen: clicking a tab swaps
 * in a new adapter, enables the other tab and disables itself. Tapping a row selects that word in
 * the play grid and closes the list. QuestionAdapter draws each row and shows solved clues in
 * green with strike-through.
 */
package talnetia.crossword.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import talnetia.crossword.MyApp;
import talnetia.crossword.core.Level;
import talnetia.crossword.core.Word;
import talnetia.crossword.eng.R;
import talnetia.crossword.play.PlayActivity;
import talnetia.crossword.settings.SettingsActivity;

import java.util.List;

import base.BaseActivity;

public class QuestionsActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Dereferenced without a null check in onCreate and in the row click, so callers must assign
	 * it before starting this activity.
	 */
	public static PlayActivity playActivity;

	public QuestionAdapter adapter = null;
	public ListView questionList = null;
	public List<Word> crossWords = null;
	public List<Word> downWords = null;
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The fullscreen flag is set before super.onCreate and setContentView, so the window is
		// created without the status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_questions);
		Level level= playActivity.level;
		crossWords = level.wordsCross;
		downWords = level.wordsDown;

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		horizontalTab = this.findViewById(R.id.tab_question_hor);
		verticalTab = this.findViewById(R.id.tab_question_ver);

		// Starts disabled because the adapter built at the end of onCreate shows crossWords first.
		horizontalTab.setEnabled(false);
		TextView title = findViewById(R.id.text_top_menu);
		title.setText("Список вопросов");

		findViewById(R.id.btn_top_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						QuestionsActivity.this.finish();
					}
				});

		findViewById(R.id.btn_top_settings)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(Intent.ACTION_EDIT,null,QuestionsActivity.this,
								SettingsActivity.class));

					}
				});

		questionList = findViewById(R.id.questions_list_ex);
		questionList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
											int index, long arg3) {
						if (index >= 0) {
							List<Word> words;
							// An enabled vertical tab means the horizontal tab is active and
							// crossWords is on screen. For example, after the down tab is tapped,
							// verticalTab is disabled, so index 2 picks downWords.get(2).
							if (verticalTab.isEnabled())
								words = crossWords;
							else
								words = downWords;
							Word word = words.get(index);
							playActivity.gameController.gridView.selectWord(word);
						}
						// The list closes whether or not a word was picked.
						QuestionsActivity.this.finish();
					}
				});

		horizontalTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A new adapter is built on each switch because an adapter keeps the word list it
				// was constructed with.
				adapter = new QuestionAdapter(getApplicationContext(), crossWords);
				questionList.setAdapter(adapter);
				verticalTab.setEnabled(true);
				arg0.setEnabled(false);

			}
		});

		verticalTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				adapter = new QuestionAdapter(getApplicationContext(), downWords);
				questionList.setAdapter(adapter);
				horizontalTab.setEnabled(true);
				arg0.setEnabled(false);
			}
		});

		this.adapter = new QuestionAdapter(this.getApplicationContext(), crossWords);
		this.questionList.setAdapter(adapter);

		FrameLayout adContainerView = findViewById(R.id.menu_but_ads);
		MyApp.adManager.initAd(this, adContainerView);

	}

	
	@Override
	public final void onDestroy() {
		super.onDestroy();
	}




	public TextView horizontalTab;

	public TextView verticalTab;



	/**
	 * Adapter over one fixed word list. getCount, getItem and getView all read visibleWords, which
	 * starts as the same list object as words.
	 */
	public static final class QuestionAdapter extends BaseAdapter implements
			SectionIndexer {
		public List<Word> words;
		public List<Word> visibleWords;

		public final Context context;
		public LayoutInflater inflater;

		public QuestionAdapter(Context context, List<Word> words) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.words = words;
			this.visibleWords = words;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Word word = visibleWords.get(position);
			
			// A fresh row is inflated on every call and convertView is not reused, so each row's
			// visibility, colour and paint flags are set below from scratch.
			View view = inflater.inflate(R.layout.item_question_row, parent,
					false);

			TextView emptyText = view.findViewById(R.id.empty_text);

			TextView question = view
					.findViewById(R.id.question_text);

			LinearLayout letters = view
					.findViewById(R.id.letters);

			LinearLayout itemQuestText = view
					.findViewById(R.id.item_questtext);

			ImageView comliteItemImage = view
					.findViewById(R.id.comlite_item);

			// A null entry shows the empty-list message in place of a clue, and the clue layout
			// and tick are hidden.
			if (word == null) {
				emptyText.setVisibility(View.VISIBLE);

				itemQuestText.setVisibility(View.GONE);
				comliteItemImage.setVisibility(View.GONE);

				emptyText.setText("У вас нет ни одного решенного вопроса");
			} else {
				emptyText.setVisibility(View.GONE);

				itemQuestText.setVisibility(View.VISIBLE);
				if (word.isSolved()) {
					question.setTextColor(context.getResources().getColor(
							R.color.green_dark));
					question.setText(word.getInfo());

					// ORs strike-through into the current flags, so other paint flags are kept.
					question.setPaintFlags(question.getPaintFlags()
							| Paint.STRIKE_THRU_TEXT_FLAG);
					comliteItemImage.setVisibility(View.VISIBLE);

				} else {
					question.setTextColor(context.getResources().getColor(
							R.color.black_keyiphone));
					try {
						question.setText(word.getInfo());
					}catch (Exception e){
						Log.v("QuestionsActivity", "question getView() " + e);
					}
					// Copies emptyText's paint flags, on which this code never sets
					// strike-through, so unsolved clues are drawn without it.
					question.setPaintFlags(emptyText.getPaintFlags());
					comliteItemImage.setVisibility(View.GONE);
				}
			}
			return view;
		}

		@Override
		public int getCount() {
			return visibleWords.size();
		}

		@Override
		public Object getItem(int i) {
			return visibleWords.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public int getPositionForSection(int arg0) {
			throw new NullPointerException();
		}

		@Override
		public int getSectionForPosition(int arg0) {
			throw new NullPointerException();
		}

		@Override
		public Object[] getSections() {
			return null;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}


	
}
