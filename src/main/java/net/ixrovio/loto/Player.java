/*
 * Builds a player's 5x5 boards and marks called numbers on them, counting hits and recording
 * whether any line is complete. init fills one Integer[5][5] per board. checkNumber finds the
 * called value on a chosen board, marks it by adding 100, then tests the hit cell's row and column
 * and both diagonals. getNumList hands out the same arrays, so marks made here are what any holder
 * of them sees.
 */
package net.ixrovio.loto;

import android.util.Log;

import common.ResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Player{

    private static final int SQUARE = 5;
    /**
     * One array per board, indexed [row][column]; a cell holding 100 or more is marked.
     */
    private final List<Integer[][]> numList = new ArrayList<>();

    private ResultListener listener;
    private boolean isWin = false;

    /**
     * Hits summed over all of this player's boards.
     */
    private int count = 0;

    public Player() {

        init(1);

    }

    public Player(int boardCount) {

        init(boardCount);

    }

    private void init(int boardCount){

        List<Integer> numbers = new ArrayList<>();
        for (int c = 0; c < boardCount; c++) {

            Integer[][] nums = new Integer[SQUARE][SQUARE];

            for (int i = 0; i < SQUARE; i++) {

                // Column i draws from its own block of 15: column 0 from 1..15, column 2 from
                // 31..45, column 4 from 61..75. So no value repeats within a board and every value
                // lies in 1..75.
                int min = (i * 15) + 1;
                numbers.clear();

                for (int j = 0; j < 15; j++) {

                    numbers.add(min + j);

                }

                // Shuffling the 15 and keeping the first five picks five distinct values for the
                // column.
                Collections.shuffle(numbers);

                for (int j = 0; j < SQUARE; j++) {

                    nums[j][i] = numbers.get(j);

                }

            }

            numList.add(nums);

        }

        // Logs only the first board, so boardCount must be at least one or get(0) throws.
        Log.v("board", Arrays.deepToString(numList.get(0)));

    }

    public void checkNumber(int boardNo, int number){

        Integer[][] board = numList.get(boardNo);

        boolean isFilledRow = true;
        boolean isFilledColumn = true;
        boolean isTopLeft2BottomRight = true;
        boolean isBottomLeft2TopRight = true;
        int x = -1;
        int y = -1;

        for (int i = 0; i < SQUARE; i++) {

            for (int j = 0; j < SQUARE; j++) {

                int num = board[i][j];

                // Values are distinct on a board, so at most one cell matches. Once marked it
                // holds number+100 (101..175), which no later call of the same number can match or
                // count again.
                if(num == number){

                    board[i][j] += 100;
                    count++;
                    x = i;
                    y = j;

                }

            }

        }

        // No hit on this board: leave isWin and the lines as they were.
        if(x == -1 || y == -1) {

            return;

        }

        for (int i = 0; i < SQUARE; i++) {

            if(board[i][y] < 100) {

                isFilledColumn = false;

            }

            if(board[x][i] < 100) {

                isFilledRow = false;

            }

            if(board[i][i] < 100) {

                isTopLeft2BottomRight = false;

            }

            if(board[SQUARE - i - 1][i] < 100) {

                isBottomLeft2TopRight = false;

            }

        }

        // Checked on every hit from the hit cell's row and column plus both diagonals; a win stays.
        this.isWin = isWin || isFilledColumn || isFilledRow || isTopLeft2BottomRight || isBottomLeft2TopRight;

    }

    public int getCount() {

        return count;

    }

    public List<Integer[][]> getNumList() {

        return numList;

    }

    public boolean isWin() {

        return isWin;

    }

    public void setResultListener(ResultListener listener) {

    }

}
