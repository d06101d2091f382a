/*
 * Holds the generator options: whether capitals, digits and symbols are allowed, whether
 * manipulation randomises, and the target length. It is package-private, so only classes in
 * backend can create or read it.
 */
package backend;

class Settings{

    private boolean capitalLetters;
    private boolean numbers;
    private boolean specialCharacters;
    private boolean randomCharacters;
    private int characterLength;

    Settings(){
        // Allows every class and randomising, with a length of 20; BackEnd builds its Settings
        // with this constructor.
        this.capitalLetters = true;
        this.numbers = true;
        this.specialCharacters = true;
        this.randomCharacters = true;
        this.characterLength = 20;
    }

    /**
     * characterLength is not set here, so it stays at Java's default of 0, and GenerateRandomPass
     * then builds an empty string until setCharacterLength is called.
     */
    Settings(boolean capitalLetters, boolean numbers, boolean specialCharacters, boolean randomCharacters) {
        this.capitalLetters = capitalLetters;
        this.numbers = numbers;
        this.specialCharacters = specialCharacters;
        this.randomCharacters = randomCharacters;
    }

    Settings(boolean capitalLetters, boolean numbers, boolean specialCharacters, boolean randomCharacters, int characterLength) {
        this.capitalLetters = capitalLetters;
        this.numbers = numbers;
        this.specialCharacters = specialCharacters;
        this.randomCharacters = randomCharacters;
        this.characterLength = characterLength;
    }

    boolean isCapitalLetters() {
        return capitalLetters;
    }

    void setCapitalLetters(boolean capitalLetters) {
        this.capitalLetters = capitalLetters;
    }

    boolean isNumbers() {
        return numbers;
    }

    void setNumbers(boolean numbers) {
        this.numbers = numbers;
    }

    boolean isSpecialCharacters() {
        return specialCharacters;
    }

    void setSpecialCharacters(boolean specialCharacters) {
        this.specialCharacters = specialCharacters;
    }

    public boolean isRandomCharacters() {
        return randomCharacters;
    }

    void setRandomCharacters(boolean randomCharacters) {
        this.randomCharacters = randomCharacters;
    }

    int getCharacterLength() {

        return characterLength;
    }

    /**
     * There is no range check. A negative value makes the loop in GenerateRandomPass run zero
     * times, just as 0 does.
     */
    void setCharacterLength(int characterLength) {
        this.characterLength = characterLength;
    }
}
