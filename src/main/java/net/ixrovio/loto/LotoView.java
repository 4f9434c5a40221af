/*
 * Draws a 5x5 number board and turns a press on a cell into a mark. numbers holds each cell's
 * value, and a value of 100 or more means that cell is marked. onMeasure squares the view to a
 * multiple of five and builds one NumberTile per cell. onDraw paints each tile's background by its
 * state, plus the text of each unmarked number. onTouchEvent maps a press to a cell; on player 0's
 * board in an unpaused GameFragment, it checks the number against numList, marks it in the player
 * model and on the view, and shows the result on a win.
 */
package net.ixrovio.loto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import listeners.BoardItemClickListener;

import app.ads.BoardUpdateTask;
import app.ads.DrawableIds;
import common.ItemClickListener;
import app.ads.NumberTile;
import app.ads.SoundPlayer;

import java.util.ArrayList;

import net.ixrovio.loto.game.GameFragment;

public class LotoView extends View {

    /**
     * Tiles are created in initSize, so the first onMeasure must run before onDraw or any touch
     * reads them.
     */
    final public NumberTile[][] cells = new NumberTile[5][5];
    public int cellSize;
    public boolean sized;
    /**
     * Picks the ripple or the disabled background in onDraw, and touches are ignored while false.
     */
    public boolean enabled;
    /**
     * null draws no number, a value below 100 is unmarked, and a marked number holds its value
     * plus 100; for example, 37 becomes 137.
     */
    public Integer[][] numbers = new Integer[5][5];

    public ItemClickListener itemClickListener;

    public LotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int y = 0; y < 5; y++) {
            for (int x = 0; x < 5; x++) {
                NumberTile tile = cells[y][x];
                Integer integer = numbers[y][x];

                canvas.save();
                canvas.translate(tile.offsetX, tile.offsetY);
                // Records the value as drawn, so the touch handler can tell whether the tile was
                // already marked.
                tile.cachedNumber = integer;
                // Values of 100 and more mark an already checked number
                if (integer != null && integer >= 100) {
                    tile.markedDrawable.draw(canvas);
                } else if (enabled) {
                    tile.checkedRipple.draw(canvas);
                } else {
                    tile.disabledDrawable.draw(canvas);
                }
                canvas.restore();

                // For example, a 120 px tile gets 50 px text.
                int textSize = (int) (tile.size / 2.4);
                Paint paint = tile.textPaint;
                paint.setTextSize(textSize);
                int size = tile.size;
                int centerX = size / 2;
                float descent = paint.descent();
                // ascent is negative, so this moves the baseline below the centre; with size 120,
                // ascent -40 and descent 10, centerY is 60 + 15 = 75.
                int centerY = (int) (size / 2.0F - (paint.ascent() + descent) / 2.0F);
                // Marked cells show only the marked background and no text.
                if (integer != null && integer < 100) {
                    float textX = tile.offsetX + centerX;
                    float textY = tile.offsetY + centerY;
                    canvas.drawText(String.valueOf(integer), textX, textY, paint);
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int h = getMeasuredHeight();
        int w = getMeasuredWidth();

        // Both sides are trimmed to a multiple of five; 1083x1200 becomes 1080x1200, so dimension
        // is 1080 and cellSize is 216.
        h -= h % 5;
        w -= w % 5;

        int dimension = Math.min(h, w);
        cellSize = dimension / 5;

        setMeasuredDimension(dimension, dimension);

        // Tiles are sized on the first measure and again whenever cellSize changes, so tile bounds
        // and offsets follow the touch mapping.
        if (!sized || cells[0][0].size != cellSize) {
            sized = true;
            initSize(cellSize);
        }
    }

    private void initSize(int size) {
        for (int y = 0; y < 5; y++) {
            for (int x = 0; x < 5; x++) {
                // Tiles are rebuilt on each resize, so any pressed ripple state is lost.
                cells[y][x] = new NumberTile(getContext(), DrawableIds.back_number);
                NumberTile tile = cells[y][x];
                tile.size = size;
                Drawable checked = tile.checkedRipple;
                if (checked != null) {
                    checked.setBounds(0, 0, size, size);
                }
                Drawable marked = tile.markedDrawable;
                if (marked != null) {
                    marked.setBounds(0, 0, size, size);
                }
                Drawable disabled = tile.disabledDrawable;
                if (disabled != null) {
                    disabled.setBounds(0, 0, size, size);
                }
                // Offsets are the cell's top-left corner; column 3 with size 216 starts at x =
                // 648.
                cells[y][x].offsetX = x * size;
                cells[y][x].offsetY = y * size;
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled; returning true keeps the gesture coming to this view.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();

            if (enabled) {
                // Integer division picks the cell; a press at x = 500 with cellSize 216 lands in
                // column 2.
                int x0 = (int) (x / cellSize);
                int y0 = (int) (y / cellSize);

                int number = numbers[y0][x0];
                // A press on a marked cell does nothing: no ripple, no sound and no delayed task.
                if (number < 100) {
                    Log.v("click", y0 + ":" + x0 + " " + number);

                    NumberTile numberTile = cells[y0][x0];

                    Log.v("click", "." + numberTile.cachedNumber);

                    Integer cNumber = numberTile.cachedNumber;
                    // The pressed ripple is shown only while the tile's drawn value is still
                    // unmarked.
                    if (cNumber == null || cNumber < 100) {
                        int[] checkedState = {android.R.attr.state_pressed, android.R.attr.state_enabled};
                        numberTile.checkedRipple.setState(checkedState);
                    }

                    if (itemClickListener != null) {
                        // The listener must be a BoardItemClickListener, or this cast throws
                        // ClassCastException.
                        BoardItemClickListener listener = (BoardItemClickListener) itemClickListener;
                        GameFragment fragment = listener.fragment;

                        boolean paused = fragment.isPaused;
                        ArrayList<Player> players = fragment.players;

                        // Only player 0's board reacts, only while not paused, and only for a
                        // number in numList.
                        if (!paused && listener.playerIndex == 0) {
                            if (fragment.numList.contains(numbers[y0][x0])) {
                                // The player model is updated first, then listener.lotoView gets
                                // the plus-100 mark; that view need not be this one.
                                players.get(0).checkNumber(listener.card, number);
                                if (fragment.binding != null) {
                                    LotoView lotoView = listener.lotoView;
                                    // The check keeps a cell from gaining 100 twice.
                                    if (lotoView.numbers[y0][x0] < 100) {
                                        lotoView.numbers[y0][x0] += 100;

                                        NumberTile tile = lotoView.cells[y0][x0];
                                        if (tile.cachedNumber != null && tile.cachedNumber < 100)
                                            tile.cachedNumber += 100;

                                        lotoView.invalidate();
                                    }
                                }
                                SoundPlayer.getInstance().playClickSound();
                                // isPaused is set before showResult, so a win is reported once
                                // even if presses keep coming.
                                if (!fragment.isPaused && players.get(0).isWin()) {
                                    fragment.isPaused = true;
                                    fragment.showResult(0);
                                }
                            }
                        }

                        // The count label refreshes after every press on an unmarked cell, even
                        // when nothing matched or the game is paused.
                        int count = players.get(0).getCount();

                        if (fragment.binding != null) {
                            fragment.textViews.get(0).setText(String.valueOf(count));
                        }
                    }

                    // Runs on the UI thread 200 ms later with this cell's row and column.
                    postDelayed(new BoardUpdateTask(this, y0, x0, 0), 200);
                    invalidate();
                }
            }

            return true;
        }
        // ACTION_UP is consumed; every other action returns false.
        return ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP);
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }
}
