/*
 * Holds one Settings, one StringManipulator and one PasswordEvaluator, and turns the Settings
 * flags into calls on the manipulator. Each operation loads or generates a password in the shared
 * manipulator and transforms it. Generate and Manipulate then run Alter, which replaces any
 * symbols, digits or capitals the flags forbid, and the result is read back with getPassword. The
 * manipulator keeps its password between calls, so each of these methods sets it first.
 */
package backend;

/**
 *This class implements runnable for a thread
 */
public class BackEnd implements Runnable{
    private Settings settings;
    private StringManipulator manipulator;
    private PasswordEvaluator pwe;
    /**
     * Default Construcors goes here
     */
    public BackEnd(){
        settings = new Settings();
        manipulator = new StringManipulator();
        pwe = new PasswordEvaluator();
    }

    /**
     *All the Method go here
     */
    public void run(){

    }

    public void ChangeCapital(){
        // Each call flips the flag, so two calls restore it; ChangeNumber and ChangeSpecial work
        // the same way.
        settings.setCapitalLetters(!settings.isCapitalLetters());

    }

    public void ChangeNumber(){
        settings.setNumbers(!settings.isNumbers());

    }

    public void ChangeSpecial(){
        settings.setSpecialCharacters(!settings.isSpecialCharacters());
    }

    public String Generate(){
        manipulator.GenerateRandomPass(settings.getCharacterLength());
        // Runs after generation so that symbols, digits or capitals drawn at random but not
        // allowed are replaced before returning.
        manipulator.Alter(settings.isCapitalLetters(), settings.isNumbers(), settings.isSpecialCharacters());
        return manipulator.getPassword();
    }

    public String Manipulate(String word){
        manipulator.setPassword(word);
        // Copies randomCharacters into the manipulator on every call, because the manipulator
        // keeps whatever value it was given last.
        if(settings.isRandomCharacters()==false){
            manipulator.setRandomise(false);
        }else{
            manipulator.setRandomise(true);
        }
        manipulator.Manipulate();
        manipulator.Alter(settings.isCapitalLetters(), settings.isNumbers(), settings.isSpecialCharacters());
        return manipulator.getPassword();
    }

    public String L33t(String word){
        // Letters are swapped for look-alike digits only when both digits and symbols are allowed;
        // otherwise the word comes back unchanged.
        if(settings.isSpecialCharacters()&&settings.isNumbers()){
            manipulator.setPassword(word);
            manipulator.ConvertToL33t();
            word = manipulator.getPassword();
        }
        return word;
    }

    /**
     * Rebalances the character classes of the given word within the allowed ones.
     */
    public String improve(String word){
        manipulator.setPassword(word);
        return manipulator.improve(pwe,settings.isCapitalLetters(),settings.isNumbers(),settings.isSpecialCharacters());
    }

    public void setLength(int length){
        settings.setCharacterLength(length);
    }

    public boolean isCapital(){
        return settings.isCapitalLetters();
    }

    public boolean isNumbers(){
        return settings.isNumbers();
    }

    public boolean isSymbols(){
        return settings.isSpecialCharacters();
    }

    public PasswordEvaluator getPasswordEvaluator(){
        return pwe;
    }

}
