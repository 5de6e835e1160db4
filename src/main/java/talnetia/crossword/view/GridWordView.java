/*
 * Draws a crossword level as a zoomable, pannable grid over a background image or color, and turns
 * touches and key input into word selection and letter entry. setLevel builds the Grid and
 * calculateSizes derives cellSize and margins from the view size; onDraw then scales by
 * scaleFactor and translates by panX/panY, and cellAt inverts that same transform to map touches
 * back to cells. Taps select words, quick double taps zoom by 1.5, drags pan, and pinches reach
 * applyScale through ScaleListener; every invalidate recomputes the scaled view size and clamps
 * the pan. Letters from onKey or inputLetter go through the active cell's word, after which
 * checkSolved either finishes the level through the GameController and its PlayActivity or moves
 * on to the next word. The listener is cast to GameController wherever it is used.
 */
package talnetia.crossword.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import android.util.Pair;

import app.crossword.AppSettings;
import app.crossword.AppUtils;
import app.crossword.GridColors;
import app.crossword.KeyMap;
import app.crossword.SlashInputConnection;
import app.crossword.SoundsManager;

import di.DaggerAppComponent;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import crossword.draw.BackgroundCallback;
import crossword.draw.BackgroundLoader;
import crossword.draw.CellTextSizer;
import crossword.draw.CrosswordRenderer;

import talnetia.crossword.MyApp;
import talnetia.crossword.core.Cell;
import talnetia.crossword.core.Grid;
import talnetia.crossword.core.Level;
import talnetia.crossword.core.Word;
import talnetia.crossword.eng.R;
import talnetia.crossword.play.GameController;
import talnetia.crossword.play.PlayActivity;

import java.io.File;

import timber.log.Timber;

/**
 * Draws the level grid and backgrounds and handles touch.
 */
public class GridWordView extends View implements View.OnKeyListener {

    public static final int ZERO = 0;
    // === Drawing resources ===
    public CellTextSizer cellRenderer;
    /**
     * Built around cellRenderer and handed to each new Grid in setLevel, so every grid shares the
     * text size set by fitTextSize.
     */
    public CrosswordRenderer gridStyle;
    /**
     * Rebuilt by setLevel and null until then; onDraw and cellAt avoid it by checking level first.
     */
    public Grid grid;

    public Level level;
    /**
     * Typed as GridListener but cast to GameController at every use, so any other implementation
     * fails with a ClassCastException.
     */
    public GridListener listener;
    public AppSettings settings;
    public GridColors preferences;

    // Panning
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Pointer whose movement drives panning; set on down, reset on up or cancel, and handed to the
     * remaining finger when it lifts.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    public int marginX;
    public int marginY;
    /**
     * Vertical origin used for drawing and hit testing, set to 1.1 times marginY so the grid sits
     * a little below center; marginY 100 gives offsetY 110.
     */
    public int offsetY;

    // Content pixel dimensions (for panning limits)
    public int contentWidth;
    /**
     * Both equal the grid plus a margin on each side, which at scale 1 is the view size or one
     * pixel less after the integer halving of the margin.
     */
    public int contentHeight;

    public long lastTapTime;
    public long downTime;
    /**
     * Epoch seconds up to which play time has been credited to level.seconds.
     */
    public long lastTickSeconds;

    /**
     * Cell whose word receives typed letters; while it is null onKey ignores keys.
     */
    public Cell activeCell;
    /**
     * Cell under the finger at ACTION_DOWN; a tap acts only when ACTION_UP lands on the same cell.
     */
    public Cell touchedCell;
    /**
     * Unscaled cell edge in pixels; 0 until calculateSizes runs with a level.
     */
    public int cellSize;
    public int backgroundColor;
    public BitmapDrawable backgroundImage;
    /**
     * Set once drawing the image throws; from then on onDraw uses backgroundColor.
     */
    public boolean backgroundFailed;
    public Disposable imageSubscription = Disposables.empty();
    public ScaleGestureDetector scaleDetector;
    /**
     * Kept between 0.8 and 5 by applyScale and snapped to exactly 1 near it, since calculateSizes
     * only works at 1.
     */
    public float scaleFactor = 1f;
    /**
     * Applied after scaling in onDraw, so pan values are in unscaled pixels.
     */
    public float panX = 0;
    public float panY = 0;
    /**
     * View size divided by scaleFactor, the unscaled pixels visible on screen; refreshed by
     * invalidate and read by clampPan.
     */
    public int scaledWidth;
    public int scaledHeight;

    public GridWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Settings and colors come from the application's Dagger component, so the application
        // object must be a MyApp.
        DaggerAppComponent component = ((MyApp) getContext().getApplicationContext()).appComponent;
        settings = component.preferencesProvider.get();
        preferences = component.gridColorsProvider.get();
        // Focusable in touch mode so the view can hold focus and get key events and soft input.
        setFocusableInTouchMode(true);
        setOnKeyListener(this);

        // Initialize drawing resources
        cellRenderer = new CellTextSizer(getContext());
        // cellSize is still 0 here; calculateSizes refits the text once a level and view size are
        // known.
        cellRenderer.fitTextSize(cellSize);
        gridStyle = new CrosswordRenderer(cellRenderer);


        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());

        // The background image loads asynchronously, so the first draws may use the color only.
        loadAppearance();
    }

    /**
     * Checks the whole level; returns whether it is solved, and on a partial result moves the
     * selection to the next word instead.
     */
    public final boolean checkSolved() {
        boolean solved = level.check();

        if (solved) {
            // Credits whole seconds since the last tick, e.g. tick 1000 and now 1042 adds 42, then
            // moves the tick to now so a later call does not count them again.
            level.seconds += (int) (System.currentTimeMillis() / 1000L - lastTickSeconds);
            lastTickSeconds = System.currentTimeMillis() / 1000L;

            GameController controller = (GameController) listener;
            PlayActivity activity = controller.activity;
            Level activityLevel = activity.level;
            if (activityLevel != null) {
                // Saving runs on the app's background executor, and only when the activity holds a
                // level.
                MyApp.backgroundExecutor.execute(new PlayActivity.SaveLevelTask(activityLevel, activity.levelType));
            }
            // Solving grants three hints and stores the solve time and a running solve count in
            // the hint store's preferences.
            activity.hintStore.addHints(3);
            activity.hintStore.prefs.edit().putLong("SOLVE_LAST_TIME", System.currentTimeMillis()).apply();
            SharedPreferences prefs = activity.hintStore.prefs;
            prefs.edit().putInt("KEY_SOLVED_COUNT", prefs.getInt("KEY_SOLVED_COUNT", 0) + 1).apply();

            // With the keyboard setting on, the play controller's store decides: reported off
            // forces the soft input open on the grid, otherwise the banner container's visibility
            // is toggled.
            if (activity.hintStore.isKeyboardEnabled()) {
                GameController playController = activity.gameController;
                if (!playController.hintStore.isKeyboardEnabled()) {
                    playController.gridView.requestFocus();
                    ((InputMethodManager) AppUtils.appContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .showSoftInput(playController.gridView, InputMethodManager.SHOW_FORCED);
                } else {
                    int visibility = playController.bannerContainer.getVisibility();
                    playController.bannerContainer.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            } else {
                // Hiding needs a window token; getCurrentFocus can return null, so a throwaway
                // View stands in for it.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus = activity.getCurrentFocus();
                imm.hideSoftInputFromWindow((currentFocus == null ? new View(activity) : currentFocus)
                        .getWindowToken(), 0);
            }

            controller.showLevelComplete(level, true);

            SoundsManager soundPlayer = controller.soundPlayer;
            if (soundPlayer.isSoundEnabled()) {
                soundPlayer.playSound(R.raw.victory);
            }

            controller.activity.updateWordsCount();
        } else {
            // Try to advance to the next word
            if (activeCell != null) {
                Word currentWord = activeCell.getWord();
                // When there is no next word the selection stays where it is.
                Word next = level.getNextWord(currentWord);
                if (next != null) {
                    selectWord(next);
                }
            }
        }

        return solved;
    }

    /**
     * Same letter handling as onKey but without its checks, so activeCell must be non-null when
     * this is called.
     */
    public final void inputLetter(String key) {
        Word word = activeCell.getWord();
        // The pair's first element is a Boolean that gates the solved handling; its second is the
        // Cell whose crossing word is checked.
        Pair solvedAndCell = word.setLetter(String.valueOf(key));

        if ((Boolean) solvedAndCell.first) {
            Word twin = ((Cell) solvedAndCell.second).getSecondWord();
            // If the letter completes the crossing word but not the current one, only the crossing
            // word is reported; otherwise checkSolved runs and its negation is passed on.
            boolean twinJustSolved = !word.isSolved() && twin != null && twin.isSolved();

            if (twinJustSolved) {
                ((GameController) listener).onWordSolved(twin, true, false);
            } else {
                GameController controller = (GameController) listener;
                controller.onWordSolved(word, !checkSolved(), false);
            }
        }

        invalidate();

        SoundsManager soundPlayer = ((GameController) listener).soundPlayer;
        if (soundPlayer.isSoundEnabled()) {
            soundPlayer.playSound(R.raw.click);
        }
    }

    public final void loadAppearance() {
        String path = preferences.prefs.
                getString("KEY_GRID_BG_IMAGE", null);

        // A null or empty path clears the image so onDraw falls back to the color.
        if (path == null || path.length() == 0) {
            backgroundImage = null;
        } else {
            Uri uri = Uri.fromFile(new File(path));
            BackgroundLoader loader = new BackgroundLoader(this, uri);
            SingleFromCallable source = new SingleFromCallable<>(loader);
            Scheduler scheduler = Schedulers.io();
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            // Equivalent to fromCallable(loader).subscribeOn(io).observeOn(mainThread): the loader
            // runs on an IO thread and BackgroundCallback receives the result on the main thread.
            SingleSubscribeOn scheduledSource = new SingleSubscribeOn<>(source, scheduler);
            Scheduler mainScheduler = AndroidSchedulers.mainThread();
            Single observedSource = new SingleObserveOn<>(scheduledSource, mainScheduler);
            BackgroundCallback callback = new BackgroundCallback(this);
            observedSource.subscribe(callback);
            // Keeping the callback as the disposable allows the pending load to be disposed.
            imageSubscription = callback;
        }

        int color = preferences.prefs.
                getInt("KEY_GRID_BG_COLOR", Color.WHITE);

        // White counts as unset and maps to the theme's crossGridBackgroundColor, so choosing pure
        // white also yields the theme color.
        if (color == Color.WHITE) {
            backgroundColor = AppUtils.resolveThemeValue(getContext(), R.attr.crossGridBackgroundColor);
        } else {
            backgroundColor = color;
            invalidate();
        }
    }

    /**
     * Undoes the scale and pan applied in onDraw; returns null without a level or outside the
     * grid.
     */
    public final Cell cellAt(float x, float y) {
        if (level == null) {
            return null;
        }

        // Adjust coordinates for translate and scale
        float scaledCellSize = cellSize * scaleFactor;
        // Example: cellSize 50, scale 2, panY 0, offsetY 100 puts the grid top at 200 px, so y 330
        // gives floor(130/100) = row 1; floor keeps points above the grid negative so they are
        // rejected.
        int row = (int) Math.floor((y - (panY + offsetY) * scaleFactor) / scaledCellSize);
        int column = (int) Math.floor((x - (panX + marginX) * scaleFactor) / scaledCellSize);

        if (row < 0 || row >= level.rows || column < 0 || column >= level.columns) {
            // Selection outside the level
            return null;
        }

        return grid.get(row, column);
    }

    public Word getCurrentWord() {
        return activeCell == null ? null : activeCell.getWord();
    }

    /**
     * Solved words are never selected; the old word is unselected before the new one is selected
     * and reported.
     */
    public final void selectWord(Word word) {
        if (word.isSolved()) {
            return;
        }

        // Remove selection from old cell
        if (activeCell != null) {
            activeCell.getWord().unSelect(settings.isClearIndicatorEnabled());
        }

        // No cell is given; the cell to type into is then read back from the word.
        word.select(null);

        activeCell = word.getActiveCell();
        ((GameController) listener).onWordFocused(word);
        invalidate();
    }

    /**
     * @return false
     */
    @Override
    public final boolean hasOverlappingRendering() {
        return false;
    }

    /**
     * Every redraw request also refreshes the scaled size and re-clamps the pan, so code that
     * changes scaleFactor or pan only needs invalidate; width 1000 at scale 1.5 gives scaledWidth
     * 666.
     */
    @Override
    public final void invalidate() {
        super.invalidate();
        scaledWidth = (int) Math.floor(getWidth() / scaleFactor);
        scaledHeight = (int) Math.floor(getHeight() / scaleFactor);
        clampPan();
    }

    @Override
    public final boolean onCheckIsTextEditor() {
        // Reporting a text editor lets the input method connect to this view.
        return true;
    }

    @Override
    public final InputConnection onCreateInputConnection(final EditorInfo outAttrs) {
        SlashInputConnection inputConnection = new SlashInputConnection(this);
        outAttrs.actionLabel = null;
        // TYPE_NULL with no action asks the input method for plain key events rather than composed
        // text.
        outAttrs.inputType = InputType.TYPE_NULL;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_NONE;
        return inputConnection;
    }

    @Override
    public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        // Back is never consumed, so the activity still receives it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }

        Character key;

        if (settings.isKeyboardEnabled()) {
            // Custom keyboard codes: 999 opens options, and codes from 101 index KeyMap.letters,
            // e.g. 103 gives letters[2]; other codes map to the null character.
            if (keyCode == 999) {
                // Options
                ((GameController) listener).showOptionsDialog();
                return true;
            }

            int letterIndex = keyCode - 101;
            if (letterIndex >= 0 && letterIndex < KeyMap.letters.length) {
                key = KeyMap.letters[letterIndex];
            } else {
                key = '\0';
            }
        } else {
            // System keyboards: the event's character string wins, else the key code is mapped on
            // key-up only, so a press is not handled twice.
            if (!TextUtils.isEmpty(event.getCharacters())) {
                key = event.getCharacters().charAt(0);
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                key = KeyMap.keyCodeChars.get(event.getKeyCode());
            } else {
                key = null;
            }
            Timber.d(event.toString());
        }

        // A null key, such as a key-down without characters, leaves the event unhandled.
        if (key == null) {
            return false;
        }

        if (activeCell == null) {
            return false;
        }
        Word word = activeCell.getWord();
        Pair solvedAndCell = word.setLetter(String.valueOf(key));
        boolean isAdded = (Boolean) solvedAndCell.first;

        if (isAdded) {
            Word twin = ((Cell) solvedAndCell.second).getSecondWord();
            boolean twinJustSolved = !word.isSolved() && twin != null && twin.isSolved();

            if (twinJustSolved) {
                ((GameController) listener).onWordSolved(twin, true, false);
            } else {
                GameController controller = (GameController) listener;
                controller.onWordSolved(word, !checkSolved(), false);
            }
        }

        invalidate();

        if (isAdded) {
            return true;
        }

        SoundsManager soundPlayer = ((GameController) listener).soundPlayer;
        if (soundPlayer.isSoundEnabled()) {
            soundPlayer.playSound(R.raw.click);
        }

        return true;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (level == null) {
            return;
        }

        canvas.save();

        // The image is stretched over the whole canvas before any zoom; a throw switches to the
        // color through backgroundFailed.
        if (backgroundImage == null || backgroundFailed) {
            canvas.drawColor(backgroundColor);
        } else {
            try {
                backgroundImage.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                backgroundImage.draw(canvas);
            } catch (Throwable t) {
                Timber.e(t, "failed to draw image bg");
                backgroundFailed = true;
                canvas.drawColor(backgroundColor);
            }
        }

        // Apply zoom and pan
        canvas.scale(scaleFactor, scaleFactor);
        canvas.translate(panX, panY);

        grid.draw(canvas, marginX, offsetY);
        canvas.restore();
    }

    @Override
    public final void onFocusChanged(final boolean gainFocus, final int direction, final Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth can still hold the previous layout size during measuring, so onSizeChanged
        // repeats the calculation.
        calculateSizes();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateSizes();
        clampPan();
        invalidate();
    }

    /**
     * Picks the largest integer cell size from 5 up that fits all columns and rows in the padded
     * area, capped at a seventh of the available width, then centers the grid.
     */
    public final void calculateSizes() {
        if (level == null) {
            return;
        }
        // Recalculate cell size only when default scale
        if (scaleFactor != 1f) {
            return;
        }

        int minWidth = 5;
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int maxCellSize = availableWidth / 7;

        int newCellSize = minWidth;

        // Try to increase the cell size by 1
        while (true) {
            if (availableWidth < level.columns * (newCellSize + 1) ||
                    availableHeight < level.rows * (newCellSize + 1)) {
                break;
            }

            if (newCellSize >= maxCellSize) {
                break;
            }

            newCellSize++;
        }

        cellSize = newCellSize;
        marginY = (getHeight() - cellSize * level.rows) / 2;
        // Centering uses the full view size, not the padded area.
        marginX = (getWidth() - cellSize * level.columns) / 2;
        contentWidth = marginX * 2 + level.columns * cellSize;
        contentHeight = marginY * 2 + level.rows * cellSize;
        offsetY = (int) (marginY * 1.1d);
        if (cellRenderer != null) {
            cellRenderer.fitTextSize(cellSize);
        }

        Timber.d("calculateSizes, %s", cellSize);
    }

    /**
     * Scale and pan are left unchanged; only the grid and its sizes are rebuilt.
     */
    public void setLevel(final Level level) {
        this.level = level;
        grid = new Grid(level, gridStyle);

        calculateSizes();
        invalidate();
    }

    public void setListener(final GridListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // The scale detector sees every event first, so pinches zoom while the switch below still
        // pans with the active pointer.
        scaleDetector.onTouchEvent(event);
        Cell cell;
        float x, y;
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                downTime = System.currentTimeMillis();
                x = event.getX();
                y = event.getY();
                lastTouchX = x;
                lastTouchY = y;
                activePointerId = event.getPointerId(0);
                cell = cellAt(x, y);
                if (cell == null) {
                    return true;
                }
                touchedCell = cell;

                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // Handle panning
                final int pointerIndex = event.findPointerIndex(activePointerId);
                final float newX = event.getX(pointerIndex);
                final float newY = event.getY(pointerIndex);
                float dx = newX - lastTouchX;
                float dy = newY - lastTouchY;

                panX += dx / scaleFactor;
                panY += dy / scaleFactor;

                clampPan();

                lastTouchX = newX;
                lastTouchY = newY;
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP: {
                long now = System.currentTimeMillis();
                // A press held 210 ms or more is not a tap: no selection and no soft input.
                if (now - downTime >= 210) {
                    return true;
                }
                // A tap within 210 ms of the previous tap zooms by 1.5 and still selects below.
                if (now - lastTapTime < 210) {
                    applyScale(1.5);
                } else {
                    lastTapTime = now;
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                x = event.getX();
                y = event.getY();
                cell = cellAt(x, y);
                // Only a tap that ends on the cell where it started selects.
                if (touchedCell != null && touchedCell.equals(cell)) {
                    boolean clearPrevious = settings.isClearIndicatorEnabled();
                    boolean selectFirst = settings.prefs.getBoolean
                            ("SEL_FIR_EMP_CELL", false);

                    // Tapping the selected cell unselects its word and swaps the cell's words, so
                    // the word used below changes.
                    if (touchedCell.isSelected()) {
                        touchedCell.getWord().unSelect(clearPrevious);
                        touchedCell.swapWords();
                    } else {
                        // Don't unselect the same
                        if ((activeCell != null) &&
                                (!activeCell.getWord().equals(touchedCell.getWord()))) {
                            activeCell.getWord().unSelect(clearPrevious);
                        }
                    }

                    if (touchedCell.getWord().isSolved()) {
                        // A solved word is swapped away as well.
                        touchedCell.swapWords();
                    }

                    // With SEL_FIR_EMP_CELL on and the cell not highlighted, selectFirst replaces
                    // selecting at the tapped cell.
                    if (selectFirst && !touchedCell.isHighlihgted()) {
                        touchedCell.getWord().selectFirst(touchedCell);
                    } else {
                        touchedCell.getWord().select(touchedCell);
                    }

                    activeCell = touchedCell;
                    ((GameController) listener).onWordFocused(activeCell.getWord());
                    invalidate();

                    SoundsManager soundPlayer = ((GameController) listener).soundPlayer;
                    if (soundPlayer.isSoundEnabled()) {
                        soundPlayer.playSound(R.raw.click);
                    }
                }

                // Forced open only when the custom keyboard is off and the view is taller than 80%
                // of the screen, e.g. 1700 px on a 2000 px display.
                if (!settings.isKeyboardEnabled() &&
                        getHeight() > 0.8 * getContext().getResources().getDisplayMetrics().heightPixels) {
                    InputMethodManager imm = (InputMethodManager) AppUtils.appContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Just reset pointer ID
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // Choose new active pointer
                    final int newPointerIndex = pointerIndex == ZERO ? 1 : 0;
                    lastTouchX = event.getX(newPointerIndex);
                    lastTouchY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }
        }
        return true;
    }

    public final void applyScale(double scaleFactor) {
        float oldScale = this.scaleFactor;
        this.scaleFactor *= scaleFactor;
        // Constrain scaleFactor between 0.8x and 5x
        this.scaleFactor = Math.max(0.8f, Math.min(this.scaleFactor, 5.0f));
        // Values within 7% of 1 snap to exactly 1, e.g. 0.8 * 1.2 = 0.96, so calculateSizes can
        // run again.
        if (this.scaleFactor > 0.93 && this.scaleFactor < 1.07) {
            this.scaleFactor = 1;
        }
        Timber.d("new mScaleFactor %s", this.scaleFactor);

        // Pan follows the zoom by the ratio of clamped to old scale.
        float scaleRatio = this.scaleFactor / oldScale;
        panY *= scaleRatio;
        panX *= scaleRatio;

        invalidate();
    }

    /**
     * Larger content pans over its overflow plus a margin, smaller content within the margins;
     * contentWidth 1000, scaledWidth 500 and marginX 40 allow panX from -540 to 40.
     */
    public final void clampPan() {
        // Before layout the sizes are zero and no limit can be computed.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        if (contentWidth > scaledWidth) {
            int minPanX = -(contentWidth - scaledWidth) - marginX;
            int maxPanX = marginX;
            if (panX < minPanX) panX = minPanX;
            else if (panX > maxPanX) panX = maxPanX;
        } else {
            int minPanX = -marginX;
            int maxPanX = scaledWidth - contentWidth + marginX;
            if (panX < minPanX) panX = minPanX;
            else if (panX > maxPanX) panX = maxPanX;
        }

        if (contentHeight > scaledHeight) {
            int minPanY = -(contentHeight - scaledHeight) - marginY;
            int maxPanY = marginY;
            if (panY < minPanY) panY = minPanY;
            else if (panY > maxPanY) panY = maxPanY;
        } else {
            int minPanY = -marginY;
            int maxPanY = scaledHeight - contentHeight + marginY;
            if (panY < minPanY) panY = minPanY;
            else if (panY > maxPanY) panY = maxPanY;
        }
    }

    /**
     * The first event of exactly 1 in each pinch is replaced by 1.2, so a pinch always makes a
     * visible zoom step.
     */
    public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public boolean zoomTriggered = false;

        @Override
        public final boolean onScale(ScaleGestureDetector detector) {
            double scale = detector.getScaleFactor();
            if (scale == 1 && !zoomTriggered) {
                scale = 1.2;
                zoomTriggered = true;
            }
            applyScale(scale);
            return true;
        }

        @Override
        public final boolean onScaleBegin(ScaleGestureDetector detector) {
            zoomTriggered = false;
            return super.onScaleBegin(detector);
        }
    }

    /**
     * Declares nothing; the view casts its listener to GameController.
     */
    public interface GridListener {
    }
}
