package backend;

import java.security.SecureRandom;
import java.util.Random;

public class StringManipulator {

	private String password;
	private boolean randomise;
	/**
	 * Default constructor
	 */
	public StringManipulator(){
		this.password="";
		randomise=true;
	}
	
	/**
	 * Takes password value
	 * 
	 * @param String password
	 * @param boolean randomise
	 */

	public StringManipulator(String password, boolean randomise) {
		super();
		this.password = password;
		this.randomise = randomise;
	}
	
	/**
	 * Returns password
	 * 
	 * @return String password
	 */

	public String getPassword() {
		return password;
	}
	
	/**
	 * Takes password and sets password value
	 * 
	 * @param String password
	 */

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Types are 0 lower, 1 upper, 2 digit, 3 special. All counts are taken once, before any
	 * change, and each changeCharacterByType call alters at most one character, so later checks
	 * use the original counts. Example: lc=6, uc=3 gives 6-3 >= 2, so one lowercase letter becomes
	 * uppercase.
	 */
	public String improve(PasswordEvaluator pwe, boolean ucase, boolean numbers, boolean symbols){


		int lc = pwe.lowerCaseCount(password);
		int uc;
		int nu;
		int sy;

		// LU LN LS UL UN US NL NU NS

		if (ucase){
			uc = pwe.upperCaseCount(password);
			if(numbers){
				nu = pwe.numberCount(password);
				if(symbols){
					sy = pwe.symbolCount(password);

					if(lc-uc >= 2)
						changeCharacterByType(0,1);
					if(lc-nu >= 3)
						changeCharacterByType(0,2);
					if(lc-sy >= 4)
						changeCharacterByType(0,3);
					if(uc-lc >= 2)
						changeCharacterByType(1,0);
					if(uc-nu >= 3)
						changeCharacterByType(1,2);
					if(uc-sy >= 4)
						changeCharacterByType(1,3);
					if(nu-lc >= 1)
						changeCharacterByType(2,0);
					if(nu-uc >= 1)
						changeCharacterByType(2,1);
					if(nu-sy >= 3)
						changeCharacterByType(2,3);
					if(sy-lc >= 1)
						changeCharacterByType(3,0);
					if(sy-uc >= 1)
						changeCharacterByType(3,1);
					if(sy-nu >= 2)
						changeCharacterByType(3,2);
				}
				else{
					if(lc-uc >= 2)
						changeCharacterByType(0,1);
					if(lc-nu >= 3)
						changeCharacterByType(0,2);
					if(uc-lc >= 2)
						changeCharacterByType(1,0);
					if(uc-nu >= 3)
						changeCharacterByType(1,2);
					if(nu-lc >= 1)
						changeCharacterByType(2,0);
					if(nu-uc >= 1)
						changeCharacterByType(2,1);
				}
			}
			else {
				if(symbols) {
					sy = pwe.symbolCount(password);
					if(lc-uc >= 2)
						changeCharacterByType(0,1);
					if(lc-sy >= 4)
						changeCharacterByType(0,3);
					if(uc-lc >= 2)
						changeCharacterByType(1,0);
					if(uc-sy >= 4)
						changeCharacterByType(1,3);
					if(sy-lc >= 1)
						changeCharacterByType(3,0);
					if(sy-uc >= 1)
						changeCharacterByType(3,1);
				}
				else {
					if(lc-uc >= 2)
						changeCharacterByType(0,1);
					if(uc-lc >= 2)
						changeCharacterByType(1,0);
				}
			}
		}
		else {
			if(numbers) {
				nu = pwe.numberCount(password);
				if(symbols) {
					sy = pwe.symbolCount(password);
					if(lc-nu >= 3)
						changeCharacterByType(0,2);
					if(lc-sy >= 4)
						changeCharacterByType(0,3);
					if(nu-lc >= 1)
						changeCharacterByType(2,0);
					if(nu-sy >= 3)
						changeCharacterByType(2,3);
					if(sy-lc >= 1)
						changeCharacterByType(3,0);
					if(sy-nu >= 2)
						changeCharacterByType(3,2);
				}
				else {
					if(lc-nu >= 3)
						changeCharacterByType(0,2);
					if(nu-lc >= 1)
						changeCharacterByType(2,0);
				}
			}
			else {
				if(symbols) {
					sy = pwe.symbolCount(password);
					if(lc-sy >= 4)
						changeCharacterByType(0,3);
					if(sy-lc >= 1)
						changeCharacterByType(3,0);
				}
			}
		}

		return this.password;
	}

	/**
	 * Returns boolean randomise
	 *
	 * @return boolean randomise
	 */
	public boolean isRandomise() {
		return randomise;
	}

	/**
	 * Takes boolean randomise and sets it as the permission of the object to make random characters
	 *
	 * @param boolean randomise
	 */
	public void setRandomise(boolean randomise) {
		this.randomise = randomise;
	}

	/**
	 * Changes every character of the password with a randomly chosen method.
	 * Might not give the desired password
	 */

	public void Manipulate() {
		char c;

		// charCounter grows when a character is duplicated, so the loop still reaches the original
		// end.
		int charCounter = password.length();
		for(int i=0; i<charCounter; i++) {

			// ChooseMethod returns 0..9: 0-2 (30%) random character, 3-4 (20%) offset, 5 (10%)
			// case flip, 6-9 (40%) Reflect.
			int r = ChooseMethod();
			c = password.charAt(i);

			switch(r) {
				case 0:
				case 1:
				case 2: password = characterReplace(password, RandomizeCharacter(), i);
					break;
				case 3:
				case 4: password = characterReplace(password, AddCertainValue(c), i);
					break;
				case 5: password = characterReplace(password, ChangeCase(c), i);
					break;
				case 6:
				case 7:
				case 8:
				case 9:
					password = characterReplace(password, Reflect(c), i);
					break;
				case 11: password = DuplicateChar(password, i);
					charCounter++;
					i++;
					break;

			}
		}

	}

	/**
	 * Converts random letters of the password to 1337. They are at least recognizable
	 * Numbers are not changed
	 */
	public void ConvertToL33t() {

		char c;
		int charCounter = password.length();
		for(int i=0; i<charCounter; i++) {

			int r = ChooseMethod();
			c = password.charAt(i);

			// r of 6..9 means roughly 40% of letters are reflected; digits and other characters
			// are kept.
			if(r>5) {
				if(Character.isLetter(c)==true) {
					password = characterReplace(password, Reflect(c), i);
				}
				else {
					continue;
				}
			}
		}
	}


	/**
	 * Replaces single characters from the string. The positon of the character is given as a parameter.
	 * 
	 * @param String str 
	 * @param char c
	 * @param int index
	 * @return String
	 */

	private String characterReplace(String str, char c, int index) {

		// Requires 0 <= index < str.length(), or substring throws StringIndexOutOfBoundsException.
		// The length is unchanged: "abc", 'x', 1 gives "axc".
		if(index == 0) {

			return (c + str.substring(index + 1, str.length()));
		}
		else if(index == str.length() - 1) {
			return(str.substring(0, index) + c);
		}
		else {
			return(str.substring(0, index) + c + str.substring(index + 1, str.length()));
		}
	}
	

	/**
	 * Generates random valid integer between 33 and 122
	 * 
	 * @return int
	 */

	private int GenerateRandom() {
		Random rand = new SecureRandom();
		// nextInt(90) gives 0..89, so r is 33..122; rejected codes are redrawn until isValid
		// accepts one.
		int r = rand.nextInt(90);
		r += 33;
		while(isValid(r) == false) {
			r = rand.nextInt(90);
			r += 33;
		}
		return r;

	}
	
	/**
	 * Returns true if char could be read by a keyboard
	 * 
	 * @return boolean
	 */
	private boolean isValid(int c) {
		// Accepts 33..122 apart from the codes listed below.
		if( c > 122 || c < 33 ) return false;
		switch(c) {
			case 34 :
			case 39 :
			case 40 :
			case 41 :
			case 43 :
			case 44 :
			case 45 :
			case 46 :
			case 47 :
			case 58 :
			case 59 :
			case 60 :
			case 61 :
			case 62 :
			case 63 :
			case 91 :
			case 92 :
			case 93 :
			case 95 :
			case 96 :
				return false;
			default :
				return true;
		}
	}
	
    /**
     * Generates an integer between 0 and 9 for the above switch
     * 
     * @return int
     */

	private int ChooseMethod() {
		Random rand = new SecureRandom();
		return rand.nextInt(10);
	}

	/**
	 * Calls the GenerateRandom function, then converts it to char
	 * Used when case 0 so that the random function repeats each time
	 * 
	 * @return char r
	 */
	private char RandomizeCharacter() {
		return (char)GenerateRandom();
	}

	
	/**
	 * Adds a random value to the character (above 122, takes it away) until the result is valid
	 *
	 * @param char c
	 * @return char r
	 */
	private char AddCertainValue(char c) {
		Random rand = new SecureRandom();
		// The offset is 0..99 and is added to c, then redrawn until isValid accepts the sum.
		// Example: c=97 with offset 20 gives 117. Above 122 no sum is valid, so there the offset
		// is 0..c-33 and is taken away, giving 33..c.
		int span = c > 122 ? c - 32 : 100;
		int sign = c > 122 ? -1 : 1;
		int r = sign * rand.nextInt(rand.nextInt(span)+1);
		r += c;
		while(isValid(r) == false) {
			r = sign * rand.nextInt(rand.nextInt(span)+1)+c;
		}
		
		return ((char) r);
	}
	
	/**
	 * 
	 * @param char c
	 * @return char c (with changed case)
	 */
	private char ChangeCase(char c) {
		if(Character.isLetter(c)) {
			if(Character.isLowerCase(c)) {
				c = Character.toUpperCase(c);
			}
			else {
				c = Character.toLowerCase(c);
			}
		}
		return c;
	}
	
	/**
	 * Swaps digits and look-alike letters
	 *
	 * @param char c
	 * @return char (reflected)
	 */
	private char Reflect(char c) {
	        // Digits map to look-alike lowercase letters and letters map back to digits. i, j and
	        // l all map to '1', and other letters come back lowercased, so the original case is
	        // lost.
	        if(Character.isDigit(c)) {

			if (c == '1') {
				return 'l';
			}
			else if (c == '3') {
				return 'e';
			}
			else if(c == '4') {
				return 'r';
			}
			else if(c == '7') {
				return 'f';
			}
			else if(c == '8') {
				return 'w';
			}
			else if(c == '0') {
				return 'o';
			}
			else if(c == '2') {
				return 'z';
			}
			else if(c == '5') {
				return 's';
			}
			else if(c == '6') {
				return 'b';
			}
			else if(c == '9') {
				return 'q';
			}
			System.out.println("This shouldnt appear");
		}
		else if(Character.isLetter(c)) {

			switch(Character.toLowerCase(c)) {
				case 'b':
					return '6';
				case 'e':
					return '3';
				case 'f':
					return '7';
				case 'i':
				case 'j':
				case 'l':
					return '1';
				case 'o':
					return '0';
				case 'r':
					return '4';
				case 's':
					return '5';
				case 'w':
					return '8';
				case 'z':
					return '2';
				case 'q':
					return '9';
				default:
					return(Character.toLowerCase(c));
			}
		}

		else {

			return c;
		}
		return c;
	}

	
	/**
	 * Duplicates the character at the given index
	 *
	 * @param int index
	 * @param String password
	 * @return String
	 */
	private String DuplicateChar(String password, int index) {
		// Example: "abc" at index 1 gives "ab" + "bc" = "abbc", one char longer.
		if(index == 0) {
			return (password.charAt(index) + password.substring(0, password.length()));
		}
		else if(index == password.length() - 1) {
			return (password.substring(0, index + 1) + password.charAt(index));
		}
		else {
			return(password.substring(0, index + 1) + password.substring(index, password.length()));
		}
	}

	/**
	 * Removes the special characters !@#$%^&*
	 *
	 */

	public void OmitSpecialCharacters() {

		password = password.replaceAll("[!@#\\$%\\^&\\*]", "");
	}

	/**
	 * Converts every letter to lowercase.
	 *
	 */

	public void OmitCapitalLetters() {
		password = password.toLowerCase();
	}

	/**
	 * Converts every letter to uppercase.
	 *
	 */

	public void OmitLowercaseLetters() {
		password = password.toUpperCase();
	}
	public void OmitLetters() {

		// \D matches every non-digit, so only digits remain.
		password = password.replaceAll("[\\D]", "");
	}

	public void OmitNumbers() {
		password = password.replaceAll("\\d", "");
	}

	/**
	 * Matches exactly one of the eight characters !@#$%^&*.
	 */
	public boolean isSpecial(char c){
		return characterCompare(c,"[!@#\\$%\\^&\\*]");
	}

	private boolean characterCompare(char c, String regex){
		String character = ""+c;
		if (character.matches(regex))
			return true;
		else
			return false;
	}

	public void GenerateRandomPass(int length) {
		String pas = "";
		// length 0 or less leaves an empty password.
		for(int i=0; i<length; i++) {
			pas = pas + RandomizeCharacter();
		}
		password = pas;


	}

	public void TrimPassword(int length) {
		// Only shortens; 0 or less, or a length not below the current one, leaves the password as
		// is.
		if(length > 0 && length < password.length()) {
			password = password.substring(0, length);
		}
	}
	
	private int generateRandomDigit() {
		Random rand = new SecureRandom();
		return (rand.nextInt(10));
	}
	
	private char generateRandomSymbol() {
		char c = 33;
		Random rand = new SecureRandom();
	
		// 0..7, one code each; case 0 and default give the same value.
		int i = rand.nextInt(8);
	
		switch(i) {
			case 1 : c = 64;
				break;
			case 2 : c = 35;
				break;
			case 3 : c = 36;
				break;
			case 4 : c = 37;
				break;
			case 5 : c = '^';
				break;
			case 6 : c = 38;
				break;
			case 7 : c = 42;
				break;
			case 0 :
			default : c = 33;
				break;
		}
	
		return c;
	}
	
	private char generateRandomChar() {
		char c;
		Random rand = new SecureRandom();
	
		if(rand.nextInt(2) == 0) {
			c = (char)(rand.nextInt(26) + 65);
		}
		else {
			c = (char)(rand.nextInt(26) + 97);
		}
	
		return c;
	}
	
	private char generateRandomLowerCaseChar() {
		Random rand = new SecureRandom();
		return (char)(rand.nextInt(26) + 97);
	}
	
	private char generateRandomUpperCaseChar() {
		Random rand = new SecureRandom();
		return (char)(rand.nextInt(26) + 65);
	}
	
	/**
	 * Replaces only the first character of type1 with a random one of type2. If no character has
	 * type1, or the pair is not handled, nothing changes.
	 */
	private void changeCharacterByType(int type1, int type2){
		int i, length;
		char c;
		length = password.length();
		if (type1 == 0){ // LOWERCASE LETTERS
			if(type2 == 1){ // UPPERCASE
				for(i=0; i<length; i++){
					c = password.charAt(i);
					if(Character.isLowerCase(c)){
						password = characterReplace(password, Character.toUpperCase(c), i);
						break;
					}
				}
			}
			else if(type2 == 2){ // NUMBER
				for(i=0; i<length; i++){
					c = password.charAt(i);
					if(Character.isLowerCase(c)){
						// generateRandomDigit gives 0..9, so adding '0' gives '0'..'9'.
						password = characterReplace(password, (char)(generateRandomDigit() + '0'), i);
						break;
					}
				}
			}
			else if(type2 == 3){ // SPECIAL CHARACTER
				for(i=0; i<length; i++){
					c = password.charAt(i);
					if(Character.isLowerCase(c)){
						password = characterReplace(password, generateRandomSymbol(), i);
						break;
					}
				}
			}
		}
		else if (type1 == 1){ // UPPERCASE 
			if(type2 == 0){ // LOWERCASE
				for(i=0; i<length; i++){
					c = password.charAt(i);
					if(Character.isUpperCase(c)){
						password = characterReplace(password, Character.toLowerCase(c), i);
						break;
					}
				}
			}
			else if(type2 == 2){ // NUMBER
				for(i=0; i<length; i++){
					c = password.charAt(i);
					if(Character.isUpperCase(c)){
						password = characterReplace(password, (char)(generateRandomDigit() + '0'), i);
						break;
					}
				}
			}
			else if(type2 == 3){ // SPECIAL CHARACTER
				for(i=0; i<length; i++){
					c = password.charAt(i);
					if(Character.isUpperCase(c)){
						password = characterReplace(password, generateRandomSymbol(), i);
						break;
					}
				}
			}
		}
		else if (type1 == 2){ // NUMBER
			if(type2 == 0){ // LOWERCASE
				for(i=0; i<length; i++){
					c = password.charAt(i);
					if(Character.isDigit(c)){
						password = characterReplace(password, generateRandomLowerCaseChar(), i);
						break;
					}
				}
			}
			else if(type2 == 1){ // UPPERCASE
				for(i=0; i<length; i++){
					c = password.charAt(i);
					if(Character.isDigit(c)){
						password = characterReplace(password, generateRandomUpperCaseChar(), i);
						break;
					}
				}
			}
			else if(type2 == 3){ // SPECIAL CHARACTER
				for(i=0; i<length; i++){
					c = password.charAt(i);
					if(Character.isDigit(c)){
						password = characterReplace(password, generateRandomSymbol(), i);
						break;
					}
				}
			}
		}
		else if (type1 == 3){ // SPECIAL CHARACTER
			if(type2 == 0){ // LOWERCASE
				for(i=0; i<length; i++){
					c = password.charAt(i);
					if(isSpecial(c)){
						password = characterReplace(password, generateRandomLowerCaseChar(), i);
						break;
					}
				}
			}
			else if(type2 == 1){ // UPPERCASE
				for(i=0; i<length; i++){
					c = password.charAt(i);
					if(isSpecial(c)){
						password = characterReplace(password, generateRandomUpperCaseChar(), i);
						break;
					}
				}
			}
			else if(type2 == 2){ // NUMBER
				for(i=0; i<length; i++){
					c = password.charAt(i);
					if(isSpecial(c)){
						password = characterReplace(password, (char)(generateRandomDigit() + '0'), i);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * @param capital
	 * @param numbers
	 * @param special
	 */
	public void Alter(boolean capital, boolean numbers, boolean special) {
	
		// Symbols go first: GenerateRandom may return digits or capitals as replacements, and the
		// later passes still strip those when disallowed.
		if(special == false) {
			for(int i=0; i<password.length(); i++) {
				if(isSpecial(password.charAt(i)) == true) {
					char c;
					// Redrawn until the replacement is not one of isSpecial's symbols.
					do {
						c = (char)(GenerateRandom());
					}while(isSpecial(c) == true);
					password = characterReplace(password, c, i);
				}
			}
		}
	
	
		if(numbers == false) {
			for(int i=0; i<password.length(); i++) {
				if(Character.isDigit(password.charAt(i))) {
					// Every digit is mapped by Reflect to a lowercase letter, so no digit survives
					// this pass.
					password = characterReplace(password, Reflect(password.charAt(i)), i);
				}
			}
		}
	
	
		if(capital == false) {
			password = password.toLowerCase();
		}
	}//End of Alter
}
