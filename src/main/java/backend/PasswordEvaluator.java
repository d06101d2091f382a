/*
 * Scores a password from 1 to 5 by averaging five sub-scores: one for length and one each for the
 * counts of lowercase letters, uppercase letters, digits and the symbols
 * StringManipulator.isSpecial accepts. Each sub-score maps a count to a step from 1 to 5. evaluate
 * sums the five and divides by 5 using integer division. StringManipulator.improve also calls the
 * public counters.
 */
package backend;

public class PasswordEvaluator {

    public int evaluate(String password){

        int sizeRes = evaluateLength(password);
        int lowerRes = evaluateLower(password);
        int upperRes = evaluateUpper(password);
        int numberRes = evaluateNumber(password);
        int symbolRes = evaluateSymbol(password);

        // The division truncates. For "aB3!xyz9" the scores are length 2, lower 4, upper 2, digits
        // 3 and symbols 2, so 13/5 gives 2.
        return (sizeRes+lowerRes+upperRes+numberRes+symbolRes)/5;

    }

    private int evaluateLower(String password){
        int res = 0;
        // 0 gives 1, 1 gives 2, 2 or 3 give 3, 4 gives 4, and 5 or more give 5, one step wider
        // than the uppercase scale.
        int count = lowerCaseCount(password);
        if(count >=1)
            if(count < 2)
                res=2;
            else if(count < 4)
                res=3;
            else if(count < 5)
                res = 4;
            else
                res = 5;
        else
            res = 1;

        return res;
    }

    private int evaluateUpper(String password){
        int res = 0;
        int count = upperCaseCount(password);
        if(count >=1)
            if(count < 2)
                res=2;
            else if(count < 3)
                res=3;
            else if(count < 4)
                res = 4;
            else
                res = 5;
        else
            res = 1;

        return res;
    }

    private int evaluateNumber(String password){
        int res = 0;
        int count = numberCount(password);

        // Same steps as evaluateUpper: 0 gives 1, 1 gives 2, 2 gives 3, 3 gives 4, 4 or more give 5.
        if(count >=1)
            if(count < 2)
                res=2;
            else if(count < 3)
                res=3;
            else if(count < 4)
                res = 4;
            else
                res = 5;
        else
            res = 1;

        return res;
    }

    private int evaluateSymbol(String password){
        int res = 0;
        int count = symbolCount(password);

        if(count >=1)
            if(count < 2)
                res=2;
            else if(count < 3)
                res=3;
            else if(count < 4)
                res = 4;
            else
                res = 5;
        else
            res = 1;

        return res;
    }

    private int evaluateLength(String password){
        int res = 0;
        // A null password scores 0 here, but the counters call password.length(), so evaluate
        // still needs a non-null string.
        if (password != null){

            // Lengths 0–4 give 1, 5–9 give 2, 10–14 give 3, 15–20 give 4, and above 20 give 5.
            if(password.length() < 5)
                res = 1;
            else if(password.length() < 10)
                res = 2;
            else if(password.length() < 15)
                res = 3;
            else if(password.length() <= 20 )
                res = 4;
            else if(password.length() > 20)
                res = 5;

        }

        return res;
    }

    /**
     * Uses Character.isLowerCase, so lowercase letters outside ASCII count too.
     */
    public int lowerCaseCount(String password){
        int count = 0;
        int length = password.length();
        char c;

        for (int i = 0; i < length; i++){
            c = password.charAt(i);
            if(Character.isLowerCase(c))
                count++;

        }

        return count;
    }

    public int upperCaseCount(String password){
        int count = 0;
        int length = password.length();
        char c;

        for (int i = 0; i < length; i++){
            c = password.charAt(i);
            if(Character.isUpperCase(c))
                count++;

        }

        return count;
    }

    public int numberCount(String password){
        int count = 0;
        int length = password.length();
        char c;

        for (int i = 0; i < length; i++){
            c = password.charAt(i);
            if(Character.isDigit(c))
                count++;

        }

        return count;
    }

    public int symbolCount(String password){
        int count = 0;
        int length = password.length();
        char c;

        for (int i = 0; i < length; i++){
            c = password.charAt(i);
            // isSpecial matches only the eight characters !@#$%^&*, so other punctuation such as
            // '?' raises only the length score.
            StringManipulator sm = new StringManipulator();
            if(sm.isSpecial(c))
                count++;

        }

        return count;
    }
}
