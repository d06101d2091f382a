package backend;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class PasswordEvaluatorTest {
    private final PasswordEvaluator pwe = new PasswordEvaluator();

    private int score(int lower, int upper, int digits, int symbols) {
        return pwe.evaluate("a".repeat(lower) + "A".repeat(upper) + "1".repeat(digits) + "!".repeat(symbols));
    }

    /**
     * Each row {lower, upper, digits, symbols, class} scores 2, and one more character of the
     * class (0 lower, 1 upper, 2 digit, 3 symbol) takes its sub-score one step up, to 3.
     */
    @Test
    public void eachClassStepRaisesTheScore() {
        int[][] rows = {
                {0, 0, 4, 4, 0}, {1, 0, 3, 4, 0}, {3, 0, 1, 6, 0}, {4, 0, 0, 6, 0},
                {0, 0, 4, 4, 1}, {0, 1, 3, 4, 1}, {0, 2, 2, 4, 1}, {0, 3, 1, 4, 1},
                {0, 4, 0, 4, 2}, {0, 3, 1, 4, 2}, {0, 2, 2, 4, 2}, {0, 1, 3, 4, 2},
                {0, 4, 4, 0, 3}, {0, 3, 4, 1, 3}, {0, 2, 4, 2, 3}, {0, 1, 4, 3, 3},
        };
        for (int[] row : rows) {
            assertEquals(Arrays.toString(row), 2, score(row[0], row[1], row[2], row[3]));
            row[row[4]]++;
            assertEquals(Arrays.toString(row), 3, score(row[0], row[1], row[2], row[3]));
        }
    }

    /** Lengths 5, 10, 15 and 21 each start a step; the added character's class is saturated. */
    @Test
    public void eachLengthStepRaisesTheScore() {
        assertEquals(1, score(0, 4, 0, 0));
        assertEquals(2, score(0, 5, 0, 0));
        assertEquals(2, score(5, 0, 0, 4));
        assertEquals(3, score(6, 0, 0, 4));
        assertEquals(3, score(5, 0, 4, 5));
        assertEquals(4, score(6, 0, 4, 5));
        assertEquals(4, score(5, 5, 5, 5));
        assertEquals(5, score(6, 5, 5, 5));
    }
}
