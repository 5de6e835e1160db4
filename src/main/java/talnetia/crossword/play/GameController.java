/*
 * Drives the play screen for one level. As the grid's listener, it receives focus and solve events
 * from GridWordView and updates the clue text, the cross and down word lists, the letter strip for
 * the focused word, sound and analytics. The constructor binds views, takes the tracker, settings
 * and sound manager from the application's DaggerAppComponent and registers itself with the grid.
 * setupLevel must run before any focus or solve callback, because those use the adapters it
 * creates. Hints flow from onHint through useHint to the level and the stored hint balance.
 * showLevelComplete scores a finished level, saves it in the background and closes the activity
 * once its dialog is dismissed.
 */
package talnetia.crossword.play;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import app.crossword.AppSettings;
import app.crossword.AppUtils;
import app.crossword.DialogTextSizer;
import app.crossword.SoundsManager;

import crossword.TooltipDismissListener;

import analytics.EventListener;
import analytics.Repository;

import talnetia.crossword.MyApp;
import talnetia.crossword.core.Cell;
import talnetia.crossword.core.CellType;
import talnetia.crossword.core.Level;
import talnetia.crossword.core.Word;
import talnetia.crossword.eng.R;
import talnetia.crossword.fragments.HintsFragment;
import talnetia.crossword.fragments.OptionsDialog;
import talnetia.crossword.view.GridWordView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

import com.tooltip.Tooltip;

import adapters.WordAdapter;

import di.DaggerAppComponent;

public abstract class GameController implements GridWordView.GridListener {

  public PlayActivity activity;
  public GridWordView gridView;
  /**
   * Passed to listener.onLevelSolved and to level.getFullName when the score is saved.
   */
  public String levelType;
  public SoundsManager soundPlayer;
  public Repository eventHub;
  /**
   * Built in setupLevel with AppUtils.crossWord inserted at index 0, so every position is one past
   * the word's position in level.wordsCross.
   */
  public WordAdapter crossAdapter;
  /**
   * Built like crossAdapter, with AppUtils.downWord at index 0 ahead of level.wordsDown.
   */
  public WordAdapter downAdapter;
  /**
   * Settings from the app component, read here for HINT_USED_COUNT and the tooltip-shown flag.
   */
  public AppSettings hintStore;
  /**
   * Set when the hint tooltip is built in onWordFocused and cleared in onHint after dismissing it;
   * while it is non-null, no second tooltip is built.
   */
  public Tooltip tooltip;
  /**
   * Counts word focus changes since the last solve or hint nudge; the 41st change triggers the
   * nudge check in onWordFocused.
   */
  public long moveCount;

  public TextView infoText;

  public LinearLayout letterContainer;

  public LinearLayout hintView;

  public FrameLayout bannerContainer;

  public ProgressBar progressBar;

  public GameController(PlayActivity activity, GridWordView gridView, String levelType) {
    this.moveCount = 0;
    this.activity = activity;
    this.gridView = gridView;
    this.levelType = levelType;
    // Fills the view fields used by this controller, so it must run before bannerContainer is read
    // below.
    new GameController_ViewBinding(this);
    MyApp app = (MyApp) activity.getApplicationContext();
    DaggerAppComponent component = app.appComponent;
    eventHub = component.trackerProvider.get();
    soundPlayer = new SoundsManager(component.contextProvider.get(), component.preferencesProvider.get());

    hintStore = component.preferencesProvider.get();
    // When the in-game keyboard is off, the banner area is removed from the layout (GONE) rather
    // than just hidden.
    if (!AppSettings.isKeyboardEnabled())
      bannerContainer.setVisibility(View.GONE);

    // Registered last so no grid callback can reach the controller before the sound manager and
    // settings exist.
    gridView.setListener(this);
  }

  /**
   * Builds the two word lists and focuses the first unsolved word, scanning cross words before
   * down words; when every word is solved, nothing is selected.
   */
  public void setupLevel(Level level) {
    // Copies are made so the header entries added below leave the level's own lists unchanged.
    List<Word> words = new ArrayList<>(level.wordsCross);
    List<Word> wordsDown = new ArrayList<>(level.wordsDown);
    Word focusedWord = null;
    for (Word word : words) {
      if (!word.isSolved()) {
        focusedWord = word;
        break;
      }
    }

    if (focusedWord == null) {
      for (Word word : wordsDown) {
        if (!word.isSolved()) {
          focusedWord = word;
          break;
        }
      }
    }

    // The header is inserted after the search, so it can never be chosen as the focused word.
    words.add(0, AppUtils.crossWord);
    crossAdapter = new WordAdapter(activity, words);
    wordsDown.add(0, AppUtils.downWord);
    downAdapter = new WordAdapter(activity, wordsDown);

    if (focusedWord != null) {
      gridView.selectWord(focusedWord);
    }

    // Called in every case, including a level with nothing left to select.
    activity.updateWordsCount();
  }

  @OnClick
  public void showWordDialog() {
  }

  /**
   * Shows the focused word's clue and refreshes both lists so the highlight moves. It counts the
   * move and may nudge the player toward hints, then redraws the letter strip.
   */
  public void  onWordFocused(Word word) {
    infoText.setText(word.getInfo());

    if (crossAdapter.words.indexOf(word) != -1) {

    } else if(downAdapter.words.indexOf(word) != -1) {

    }

    // Both lists refresh because the previously focused word may sit in the other list.
    crossAdapter.refresh();
    downAdapter.refresh();

    moveCount++;
    // Example: with no solve in between, the 41st focus change brings moveCount from 40 to 41 and
    // the check passes; onWordSolved resets it to 0.
    if (moveCount > 40) {
      int hintUsed = hintStore.prefs.getInt("HINT_USED_COUNT", 0);
      // The nudge only applies to players who have used fewer than 5 hints; otherwise moveCount is
      // not reset, so the check repeats on every later focus.
      if (hintUsed < 5) {
        // Clears any earlier pulse so a new one replaces it instead of stacking.
        hintView.clearAnimation();
        // Pulses the hint button between full and half opacity at 900 ms per leg, reversing each
        // time; 10 repeats give 11 legs, about 9.9 s.
        Animation anim = new AlphaAnimation(1.0f, .5f);
        anim.setDuration(900);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(10);
        hintView.startAnimation(anim);

        // The tooltip appears only until onHint stores this flag; the tooltip field also stops a
        // second one while the first still exists.
        boolean ph = hintStore.prefs.getBoolean("KEY_prompt_hint_was_shown", false);
        if (!ph && tooltip == null) {
          Tooltip.Builder builder = new Tooltip.Builder(hintView);
          builder.setText(R.string.tooltip_hints_text);
          builder.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
          builder.setTextColor(Color.WHITE);
          builder.setPadding(R.dimen.tooltip_padding);
          builder.setOnDismissListener(new TooltipDismissListener(this));
          tooltip = builder.build();
          // show the tooltip unless it is already visible; showing is posted so the popup opens
          // after the anchor has been laid out.
          tooltip.show();
          //Fix textAlignment for tooltipPopup
          try {
            // Reads the library's private PopupWindow by reflection to centre each TextView child
            // of its content view; any exception here is caught and ignored, and the tooltip stays
            // as the library laid it out.
            Field field = Tooltip.class.getDeclaredField("mPopupWindow");
            field.setAccessible(true);
            PopupWindow popupWindow = (PopupWindow) field.get(tooltip);
            View contenView = popupWindow.getContentView();
            if (contenView instanceof ViewGroup) {
              ViewGroup topView = (ViewGroup) contenView;
              // Only direct children are checked, so a TextView nested deeper keeps its gravity.
              for (int i = 0; i < topView.getChildCount(); i++) {
                View v = topView.getChildAt(i);
                if (v instanceof TextView) {
                  ((TextView) v).setGravity(Gravity.CENTER_HORIZONTAL);
                }
              }
            }
          } catch (Throwable ex) {
          }
        }
        // Reset only after a nudge, so the next nudge needs another 41 focus changes.
        moveCount = 0;
      }
    }

    // Runs on every focus, whether or not the nudge fired.
    fillWordLetters(word);
  }

  public void onWordSolved(Word word, boolean isPuzzleWon, boolean byHint) {
    // refresh the rows that show the solved word
    int downIndex = downAdapter.words.indexOf(word);
    // indexOf gives -1 when the word is absent, so only the list holding it is notified; the index
    // already accounts for the header at position 0.
    if (downIndex >= 0) {
      downAdapter.notifyItemChanged(downIndex);
    }
    int crossIndex = crossAdapter.words.indexOf(word);
    if (crossIndex >= 0) {
      crossAdapter.notifyItemChanged(crossIndex);
    }
    if (!byHint) {
      hintStore.addHints(0);
    }
    if (isPuzzleWon && soundPlayer.isSoundEnabled()) {
      soundPlayer.playSound(R.raw.solve);
    }

    // Resets the nudge counter, so a solve postpones the hint nudge by another 41 focus changes.
    moveCount = 0;
    activity.updateWordsCount();
  }

  /**
   * Adds an OptionsDialog as a back-stack entry with state loss allowed, so it can open even after
   * the activity has saved its state, and records the dialog in the activity's openFragments.
   */
  public final void showOptionsDialog() {
    PlayActivity playActivity = activity;
    OptionsDialog dialog = new OptionsDialog();
    try {
      FragmentManager fragmentManager = playActivity.getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.add(dialog, null);
      // Any exception in this block is caught, so if a step throws before the last line,
      // openFragments is left unchanged.
      if (!transaction.isAddToBackStackAllowed()) {
        throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
      }
      transaction.addToBackStack(null);
      transaction.commitAllowingStateLoss();
      playActivity.openFragments.add(dialog);
    } catch (Throwable ex) {
    }
  }

  /**
   * Shows the completion dialog. With showRemove true, it notifies listeners and computes and
   * saves a fresh score; otherwise it shows the stored oldScore and offers a remove-level button.
   * Any dismissal finishes the activity.
   */
  public void showLevelComplete(Level level, boolean showRemove) {
    int wordsCount = level.words.size();
    long seconds = level.seconds;
    // Passed only to the message format; it does not enter the score.
    int hintCost = 3;

    long score;
    if (showRemove) {
      for (EventListener listener : Repository.listeners) {
        listener.onLevelSolved(level, levelType);
      }
      // Each word is worth 100; the seconds and 100 per hint are subtracted, then the result is
      // clamped to 10–100 points per word. Example: 20 words, 150 s and 2 hints give 2000 − (150 +
      // 200) = 1650, which lies within [200, 2000]; with 2000 s the raw −200 would clamp up to
      // 200.
      int hintForSolve = level.wordsCross.size() + level.wordsDown.size();
      long penalty = seconds;
      penalty += level.getHintUsed() * 100;
      score = (hintForSolve * 100 - penalty);
      score = Math.max(hintForSolve * 10, Math.min(hintForSolve * 100, score));
      Timber.d("score: %s, file %s", score, level.file);
      // The new score is kept in the database, which the play screen reads back as the old score.
      long newScore = score;
      // Runs on the background executor so the database write stays off the UI thread; the lambda
      // needs the effectively final copy newScore rather than score.
      MyApp.backgroundExecutor.execute(() -> activity.crossDatabase.saveScore(level.getFullName(levelType), newScore, level.getHintUsed(), seconds));
    } else {
      // A replay shows the stored score, with no new save and no listener event.
      score = level.oldScore;
    }

    // Time is minutes plus zero-padded seconds in English digits, so 125 s gives "2:05"; words,
    // hints used, hint cost and score follow in that order.
    String msg = String.format(activity.getString(R.string.game_level_complete_msg), String.format(Locale.ENGLISH, "%d:%02d",
        seconds / 60, seconds % 60), wordsCount, level.getHintUsed(), hintCost, score);
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setMessage(msg);
    builder.setTitle(R.string.game_level_complete_title);
    // Every dismissal of the dialog finishes the play activity.
    DialogInterface.OnDismissListener onDismissListener = dialog -> {

      AppSettings pref = activity.hintStore;
      pref.prefs.getInt("KEY_SOLVED_COUNT", 0);

      activity.finish();
    };
    builder.setOnDismissListener(onDismissListener);
    // The remove button is added only when showRemove is false; it calls showRemoveLevelDialog
    // with null.
    if (!showRemove)
      builder.setPositiveButton(R.string.dialog_level_remove, (dialog, which) -> activity.showRemoveLevelDialog(null));

    AlertDialog dialogSolved = builder.create();
    Resources resources = activity.getResources();
    // Attached as the show listener so it acts once the dialog's views exist.
    dialogSolved.setOnShowListener(new DialogTextSizer(dialogSolved, resources));
    dialogSolved.show();
  }

  /**
   * Applies one hint to the word under the active cell. It returns false and does nothing more
   * when no cell is active or the word's onHint rejects the hint. Otherwise it redraws the grid,
   * counts one hint on the level, reports a solve if the hint completed the word, plays the coin
   * sound and updates the word count. The caller charges the stored balance.
   */
  public boolean useHint() {
    boolean hintUsed;
    Cell selectedCell = gridView.activeCell;
    if (selectedCell != null && selectedCell.getWord().onHint()) {
      gridView.invalidate();
      gridView.level.onHint(1);
      Word word = gridView.activeCell.getWord();
      if (word.isSolved()) {
        // The win flag is passed as the inverse of checkSolved.
        boolean playSound = !gridView.checkSolved();
        ((GameController) gridView.listener).onWordSolved(word, playSound, true);
      }
      hintUsed = true;
    } else {
      hintUsed = false;
    }
    if (!hintUsed)
      return false;

    if (soundPlayer.isSoundEnabled())
      soundPlayer.playSound(R.raw.coin);

    activity.updateWordsCount();
    return true;
  }

  /**
   * Hint button handler. It needs an unsolved level and an active cell in an unsolved word, and
   * shows a toast prompt when the cell condition fails. With a positive balance it spends a hint
   * only if useHint succeeds; with none it opens HintsFragment. In either case a showing tooltip
   * is then dismissed.
   */
  @OnClick
  public void onHint() {
    boolean canUse;
    Level level = gridView.level;
    // A missing or solved level gives no toast, unlike a missing or solved selection.
    if (level != null && !level.isSolved) {
      Cell selectedCell = gridView.activeCell;
      if (selectedCell != null && !selectedCell.getWord().isSolved()) {
        canUse = true;
      } else {
        MyApp.showToast(gridView.getContext().getString(R.string.hint_select_word));
        canUse = false;
      }
    } else {
      canUse = false;
    }
    if (canUse) {
      PlayActivity playActivity = activity;
      if (AppSettings.getHintsCount() > 0) {
        if (playActivity.gameController.useHint()) {
          // The balance is charged only after useHint reports success, so a rejected hint costs
          // nothing.
          playActivity.hintStore.addHints(-1);
          playActivity.hintStore.incrementHintUsedCount();
          Repository.onHintsUsed(1);
          GameController controller = playActivity.gameController;
          // Redraws the letter strip so the revealed letter appears.
          controller.fillWordLetters(controller.gridView.getCurrentWord());
        }
      } else {
        FragmentManager fragmentManager = playActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(new HintsFragment(), null);
        transaction.commitAllowingStateLoss();
      }
    }
    // Only a tooltip that is showing is cleared; the stored flag stops onWordFocused from building
    // it again.
    if (tooltip != null) {
      if (tooltip.isShowing()) {
        tooltip.dismiss();
        tooltip = null;
        hintStore.prefs.edit().putBoolean("KEY_prompt_hint_was_shown", true).apply();
      }
    }
  }

  @OnClick
  public void zoomIn() {
    // Enlarges the grid by a factor of 1.2 and tells every analytics listener the state changed.
    gridView.applyScale(1.2);
    for (EventListener listener : Repository.listeners) {
      listener.onStateChanged();
    }
  }

  @OnClick
  public void zoomOut() {
    // 0.8333 is about 1/1.2, so one zoom-out undoes one zoom-in to within rounding: 1.2 × 0.8333 ≈
    // 0.99996.
    gridView.applyScale(0.8333);
    for (EventListener listener : Repository.listeners) {
      listener.onStateChanged();
    }
  }

  /**
   * Rebuilds the letter strip for a word, with one inflated cell per character of the entered
   * value. Each cell gets a small right margin, the current cell gets a border, and each cell gets
   * a background chosen by its grid cell's type. Any exception during the build is logged, leaving
   * the strip as far as it got.
   */
  public final void fillWordLetters(Word word) {
    ViewGroup viewg = letterContainer;
    LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
    // Cleared before the answer check, so a word without an answer leaves the strip empty.
    viewg.removeAllViews();
    try {
      if (word.getAnswer() != null) {
        // getCells() is indexed by the same position, so the entered value and the cells are
        // expected to have the same length.
        for (int i = 0, length = word.getEnteredValue().length(); i < length; i++) {
          String letter = word.getEnteredValue().substring(i, i + 1);

          // Inflated without a parent and then added, so addView supplies the default
          // LinearLayout.LayoutParams that the cast below relies on.
          View letterView = inflater.inflate(R.layout.item_question_letter, null);

          viewg.addView(letterView);
          LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) letterView.getLayoutParams();
          // Every cell except the last gets the margin, so a 5-letter word has 4 gaps.
          if (length - 1 != i) {
            layoutParams.rightMargin = (int) activity.getApplicationContext().getResources().getDimension(R.dimen._3ssp);
          }

          if (i == word.getCurrentCell()) {
            letterView.findViewById(R.id.letter_textBorder).setVisibility(View.VISIBLE);
            letterView.findViewById(R.id.letter_view).setBackgroundResource(R.drawable.keyword_letter_guessed_cell);
          }

          letterView.setLayoutParams(layoutParams);
          if (word.getCells()[i].type == CellType.HIGHLIGHTED_SOLVED) {
            letterView.findViewById(R.id.letter_view).setBackgroundResource(R.drawable.keyword_simple_letter_unguessed_cell);
          } else if (word.getCells()[i].type == CellType.Active) {
            letterView.findViewById(R.id.letter_view).setBackgroundResource(R.drawable.keyword_letter_guessed_cell);
          } else {
            letterView.findViewById(R.id.letter_view).setBackgroundResource(R.drawable.keyword_letter_unguessed_cell);
          }

          // A space marks an empty position, so its text view is left untouched.
          if (!letter.equalsIgnoreCase(" ")) {
            TextView textView = letterView.findViewById(R.id.letter_text);
            textView.setText(letter);
          }
        }

      }
    } catch (Exception e) {
      Log.d("jl", "jjjjl" + e);
    }

  }

  public void onReset() {
  }
}
