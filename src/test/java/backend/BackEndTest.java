/*
 * Checks BackEnd's password operations by counting character classes with PasswordEvaluator. The
 * four operations are Generate's length and classes, Manipulate keeping length while dropping
 * classes that are off, L33t swapping letters for look-alikes, and improve rebalancing a word. The
 * Change calls flip a class setting, and calling one twice turns it back on. Each test builds its
 * own BackEnd, so settings never carry over between tests.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BackEndTest {
    private final PasswordEvaluator pwe = new PasswordEvaluator();

    @Test
    public void generateHasTheSetLengthAndClasses() {
        // A fresh BackEnd generates 20 characters, its default length.
        assertEquals(20, new BackEnd().Generate().length());

        BackEnd backend = new BackEnd();
        backend.setLength(30);
        // With capitals and numbers off, the 30-character password must hold none of either; only
        // length and absent classes are checked.
        backend.ChangeCapital();
        backend.ChangeNumber();
        String password = backend.Generate();
        assertEquals(30, password.length());
        assertEquals(0, pwe.upperCaseCount(password));
        assertEquals(0, pwe.numberCount(password));
    }

    /**
     * The timeout fails the test instead of letting a Manipulate call that never ends hang the
     * run.
     */
    @Test(timeout = 10000)
    public void manipulateKeepsTheLengthAndTheAllowedClasses() {
        BackEnd backend = new BackEnd();
        backend.ChangeCapital();
        backend.ChangeNumber();
        backend.ChangeSpecial();

        // The 23-character input mixes capitals, digits and '!', and with all three optional
        // classes off every output character must be lowercase.
        String word = backend.Manipulate("Fireworks2024!AreLovely");

        assertEquals(23, word.length());
        assertEquals(word.length(), pwe.lowerCaseCount(word));

        // Characters above 'z' may take the offset method, which must still end.
        assertEquals(42, new BackEnd().Manipulate("}~é".repeat(14)).length());
    }

    @Test
    public void l33tTurnsLettersIntoLookAlikeDigitsOnlyWithNumbersAndSymbols() {
        BackEnd backend = new BackEnd();
        String word = "fireworks";
        // Each position holds the one replacement allowed for that letter of word; 'k' has none,
        // so it maps to itself.
        String lookAlikes = "7143804k5";
        boolean changed = false;
        // L33t is random per call, so over 20 attempts each character must be the original or its
        // look-alike, and at least one attempt must differ.
        for (int attempt = 0; attempt < 20; attempt++) {
            String l33t = backend.L33t(word);
            assertEquals(word.length(), l33t.length());
            for (int i = 0; i < word.length(); i++) {
                char c = l33t.charAt(i);
                assertTrue(l33t, c == word.charAt(i) || c == lookAlikes.charAt(i));
            }
            changed |= !l33t.equals(word);
        }
        assertTrue(changed);

        // With numbers off, and again with only symbols off after numbers are turned back on, L33t
        // must return the word unchanged.
        backend.ChangeNumber();
        assertEquals(word, backend.L33t(word));
        backend.ChangeNumber();
        backend.ChangeSpecial();
        assertEquals(word, backend.L33t(word));
    }

    @Test
    public void improveRebalancesTheGivenWordWithinTheAllowedClasses() {
        BackEnd backend = new BackEnd();
        backend.L33t("fireworks");

        // Ten lowercase letters become 7 lower, 1 upper, 1 digit and 1 symbol: one character per
        // enabled class, with the length kept.
        String improved = backend.improve("aaaaaaaaaa");
        assertEquals(10, improved.length());
        assertEquals(7, pwe.lowerCaseCount(improved));
        assertEquals(1, pwe.upperCaseCount(improved));
        assertEquals(1, pwe.numberCount(improved));
        assertEquals(1, pwe.symbolCount(improved));

        // With symbols off, improve adds no symbol but still adds one capital and one digit.
        backend.ChangeSpecial();
        improved = backend.improve("aaaaaaaaaa");
        assertEquals(0, pwe.symbolCount(improved));
        assertEquals(1, pwe.upperCaseCount(improved));
        assertEquals(1, pwe.numberCount(improved));
    }
}
