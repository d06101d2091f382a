/*
 * Checks that StringManipulator.Alter, given flags for capitals, numbers and symbols in that
 * order, leaves no character of a switched-off class in a 200-character random password. The last
 * case also checks that Alter keeps the length.
 */
package backend;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringManipulatorTest {

    @Test
    public void alterLeavesNoneOfAClassThatIsOff() {
        PasswordEvaluator pwe = new PasswordEvaluator();
        StringManipulator manipulator = new StringManipulator();

        manipulator.GenerateRandomPass(200);
        manipulator.Alter(false, true, true);
        assertEquals(0, pwe.upperCaseCount(manipulator.getPassword()));

        manipulator.GenerateRandomPass(200);
        manipulator.Alter(true, false, true);
        assertEquals(0, pwe.numberCount(manipulator.getPassword()));

        manipulator.GenerateRandomPass(200);
        manipulator.Alter(true, true, false);
        assertEquals(0, pwe.symbolCount(manipulator.getPassword()));
        assertEquals(200, manipulator.getPassword().length());
    }
}
