/*
 * Checks Player's boards and marking directly. new Player(n) deals n boards of 5 by 5,
 * checkNumber(board, number) marks a hit by adding 100 to its cell, and isWin turns true once a
 * row, column or diagonal is fully marked.
 */
package net.ixrovio.loto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** The board rules that the game's win rests on. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Test
    public void eachColumnHoldsFiveDistinctNumbersOfItsBand() {
        Player player = new Player(2);
        assertEquals(2, player.getNumList().size());
        for (Integer[][] board : player.getNumList()) {
            for (int x = 0; x < 5; x++) {
                Set<Integer> column = new HashSet<>();
                for (int y = 0; y < 5; y++) {
                    int n = board[y][x];
                    // Column x takes numbers from x*15+1 to x*15+15; for example, column 2 holds
                    // only 31 to 45.
                    assertTrue(n > x * 15 && n <= x * 15 + 15);
                    column.add(n);
                }
                assertEquals(5, column.size());
            }
        }
    }

    @Test
    public void rowColumnAndBothDiagonalsWinOnTheirFifthNumber() {
        // Cells are given as {row, column}: row 2, column 3, the main diagonal and the
        // anti-diagonal.
        int[][][] lines = {
                {{2, 0}, {2, 1}, {2, 2}, {2, 3}, {2, 4}},
                {{0, 3}, {1, 3}, {2, 3}, {3, 3}, {4, 3}},
                {{0, 0}, {1, 1}, {2, 2}, {3, 3}, {4, 4}},
                {{4, 0}, {3, 1}, {2, 2}, {1, 3}, {0, 4}},
        };
        for (int[][] line : lines) {
            Player player = new Player(1);
            Integer[][] board = player.getNumList().get(0);
            for (int[] cell : line) {
                // There is no win before each mark, so only the fifth mark completes the line.
                assertFalse(player.isWin());
                player.checkNumber(0, board[cell[0]][cell[1]]);
            }
            assertTrue(player.isWin());
            assertEquals(5, player.getCount());
        }
    }

    @Test
    public void repeatedAndAbsentNumbersChangeNothing() {
        Player player = new Player(1);
        Integer[][] board = player.getNumList().get(0);
        int n = board[0][0];
        // Marking the same number twice, and then a number the column lacks, still leaves one
        // mark, n + 100.
        player.checkNumber(0, n);
        player.checkNumber(0, n);
        player.checkNumber(0, GameTest.absent(board, 0));
        assertEquals(1, player.getCount());
        assertEquals(n + 100, (int) board[0][0]);

        for (int x = 1; x < 5; x++) {
            player.checkNumber(0, board[0][x]);
        }
        assertTrue(player.isWin());
        // absent for band 2 reads board[0][2] % 100, so the marked cell still counts as present.
        player.checkNumber(0, GameTest.absent(board, 2));
        assertTrue(player.isWin());
        assertEquals(5, player.getCount());
        // A later hit that completes no line keeps the win.
        player.checkNumber(0, board[2][0]);
        assertTrue(player.isWin());
    }
}
