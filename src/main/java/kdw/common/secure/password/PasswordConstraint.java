package kdw.common.secure.password;

/**
 * A class used to enforce the password construction rules used to generate random passwords.
 * Care has been taken to ensure all constraints and relationships are being upheld.
 * 
 * For example:
 * - minLength >= 0
 * - maxLength >= 0
 * - minLength <= maxLength
 * - minAlpha + minNumber + minSpecial <= maxLength
 * 
 *
 */
public class PasswordConstraint implements Cloneable 
{
	public static final String DEFAULT_CHARS_ALPHA = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	public static final String DEFAULT_CHARS_NUMBER = "0123456789";

	public static final String DEFAULT_CHARS_SPECIAL = "`-=~!@#$%^&*()_+[]{};':\",./<>?|\\";

	public static final String DEFAULT_AMBIGUOUS_CHARACTERS = "1lI`'O0";
	
	public static final int DEFAULT_MAX_LENGTH = 20;
	public static final int DEFAULT_MIN_LENGTH = 10;

	public static final int DEFAULT_MIN_ALPHA = 2;
	public static final int DEFAULT_MIN_NUMBER = 2;
	public static final int DEFAULT_MIN_SPECIAL = 2;
	
	private String charsAlpha = DEFAULT_CHARS_ALPHA;
	private String charsNumber = DEFAULT_CHARS_NUMBER;
	private String charsSpecial = DEFAULT_CHARS_SPECIAL;

	private int maxLength = DEFAULT_MAX_LENGTH;
	private int minLength = DEFAULT_MIN_LENGTH;

	private int minAlpha = DEFAULT_MIN_ALPHA;
	private int minNumber = DEFAULT_MIN_NUMBER;
	private int minSpecial = DEFAULT_MIN_SPECIAL;
	
	private boolean alphaUsed = true;
	private boolean numberUsed = true;
	private boolean specialUsed = true;

	private boolean excludeAmbiguousChars = true;

	public PasswordConstraint() 
	{
	}

	/**
	 * Clone this object and return a new instance.
	 * 
	 * @see java.lang.Object#clone()
	 */
	public Object clone()
	{
		PasswordConstraint newObject = new PasswordConstraint();

		newObject.charsAlpha = this.charsAlpha;
		newObject.charsNumber = this.charsNumber;
		newObject.charsSpecial = this.charsSpecial;

		newObject.maxLength = this.maxLength;
		newObject.minLength = this.minLength;

		newObject.minAlpha = this.minAlpha;
		newObject.minNumber = this.minNumber;
		newObject.minSpecial = this.minSpecial;

		newObject.alphaUsed = this.alphaUsed;
		newObject.numberUsed = this.numberUsed;
		newObject.specialUsed = this.specialUsed;
		
		newObject.excludeAmbiguousChars = this.excludeAmbiguousChars;
		
		return newObject;
	}

	/**
	 * @see java.lang.Object#toString()
	 * @return A textual representation of the constraint parameters.
	 */
	public String toString()
	{
		StringBuffer stringBuffer = new StringBuffer();

		stringBuffer.append("charsAlpha = " + this.charsAlpha + "\n");
		stringBuffer.append("charsNumber = " + this.charsNumber + "\n");
		stringBuffer.append("charsSpecial = " + this.charsSpecial + "\n");

		stringBuffer.append("maxLength = " + this.maxLength + "\n");
		stringBuffer.append("minLength = " + this.minLength + "\n");

		stringBuffer.append("minAlpha = " + this.minAlpha + "\n");
		stringBuffer.append("minNumber = " + this.minNumber + "\n");
		stringBuffer.append("minSpecial = " + this.minSpecial + "\n");

		stringBuffer.append("specialUsed = " + this.specialUsed + "\n");
		stringBuffer.append("excludeAmbiguousChars = " + this.excludeAmbiguousChars + "\n");

		return stringBuffer.toString();
	}

	/**
	 * Set all of the password lengths at one time.
	 * 
	 * @param minLength The minimum length of the password.
	 * @param maxLength The maximum length of the password.
	 * @param minAlpha  The minimum number of alpha characters that must be included in the generated password.
	 * @param minNumber The minimum number of numeric digits that must be included in the generated password.
	 * @param minSpecial The minimum number of special characters that must be included in the generated password.
	 */
	public void setLengths(int minLength, int maxLength, int minAlpha, int minNumber, int minSpecial)
	{
		this.minLength = minLength;
		this.maxLength = maxLength;
		this.minAlpha = minAlpha;
		this.minNumber = minNumber;
		this.minSpecial = minSpecial;
		
		validate();
	}

	/**
	 * Get the alpha characters used to generate random passwords.
	 * @return An empty String if the alpha characters are not used.
	 */
	public String getCharsAlpha() 
	{
		if(!this.alphaUsed)
			return "";

		return charsAlpha;
	}
	
	/**
	 * Set the alpha characters used to generate random passwords. 
	 * 
	 * @param charsAlpha Valid alpha characters. 
	 */
	public void setCharsAlpha(String charsAlpha) 
	{
		this.charsAlpha = charsAlpha;
		
		validate();
	}
	
	/**
	 * Get the numeric characters used to generate random passwords.
	 * @return An empty String if the numeric characters are not used.
	 */
	public String getCharsNumber() 
	{
		if(!this.numberUsed)
			return "";

		return charsNumber;
	}
	
	/**
	 * Set the numeric characters used to generate random passwords.
	 *  
	 * @param charsNumber Valid numeric characters.  
	 */
	public void setCharsNumber(String charsNumber)
	{
		this.charsNumber = charsNumber;
		validate();
	}

	/**
	 * Get the special characters used to generate random passwords.
	 * @return An empty String if the special characters are not used.
	 */
	public String getCharsSpecial() 
	{
		if(!this.specialUsed)
			return "";

		return charsSpecial;
	}
	
	/**
	 * Set the special characters used to generate random passwords.
	 *    
	 * @param charsSpecial Valid special characters
	 */
	public void setCharsSpecial(String charsSpecial) 
	{
		this.charsSpecial = charsSpecial;
	}

	/**
	 * Get the maximum number of characters in the password.
	 * @return The maximum length of a generated password.
	 */
	public int getMaxLength() 
	{
		return maxLength;
	}
	
	/**
	 * Set the maximum number of characters to include in a randomly generated password.
	 *  
	 * @param maxLength A positive integer not less than minLength.
	 */
	public void setMaxLength(int maxLength) 
	{
		this.maxLength = maxLength;
		validate();
	}

	/**
	 * Get the minimum number of alpha characters that will be included in generated passwords.
	 * @return If alpha characters are not used return zero.
	 */
	public int getMinAlpha() 
	{
		if(!this.alphaUsed)
			return 0;

		return minAlpha;
	}
	
	/**
	 * Set the minimum number of alpha characters that will be included in generated passwords.
	 * 
	 * @param minAlpha A positive integer.
	 */
	public void setMinAlpha(int minAlpha) 
	{
		this.minAlpha = minAlpha;
		validate();
	}

	/**
	 * Get the minimum number of characters in a password.
	 */
	public int getMinLength() 
	{
		return minLength;
	}
	
	/**
	 * Set the minimum number of characters in a password.
	 * @param minLength A positive integer not greater than maxLength.
	 */
	public void setMinLength(int minLength) 
	{
		this.minLength = minLength;
		validate();
	}

	/**
	 * @return The minimum number of numeric characters in the password.
	 */
	public int getMinNumber() 
	{
		if(!this.numberUsed)
			return 0;

		return minNumber;
	}
	
	/**
	 * Set the minimum number of numeric characters in the password
	 * @param minNumber A positive integer.
	 */
	public void setMinNumber(int minNumber)
	{
		this.minNumber = minNumber;
		validate();
	}

	/**
	 * @return The minimum number of special characters in the password.
	 */
	public int getMinSpecial() 
	{
		if(!this.specialUsed)
			return 0;

		return minSpecial;
	}
	
	/**
	 * Set the minimum number of special characters in a password.
	 * 
	 * @param minSpecial A positive integer.
	 */
	public void setMinSpecial(int minSpecial) 
	{
		this.minSpecial = minSpecial;
		validate();
	}

	/**
	 * @return True means alpha characters are used to generate the password.
	 */
	public boolean isAlphaUsed() 
	{
		return alphaUsed;
	}
	
	/**
	 * Set whether or not alpha characters are used to generate a password.
	 * 
	 * @param alphaUsed True if you want alpha characters used.
	 */
	public void setAlphaUsed(boolean alphaUsed)
	{
		this.alphaUsed = alphaUsed;
		
		validate();
	}

	/**
	 * @return True means numeric characters are used to generate the password.
	 */
	public boolean isNumberUsed() 
	{
		return numberUsed;
	}
	
	/**
	 * Set whether or not numeric character are used to generate the password.
	 *  
	 * @param numberUsed True if you want numeric characters to be used.
	 */
	public void setNumberUsed(boolean numberUsed)
	{
		this.numberUsed = numberUsed;
		validate();
	}

	/**
	 * @return True means special characters are used to generate the password.
	 */
	public boolean isSpecialUsed() 
	{
		return specialUsed;
	}
	
	/**
	 * Set whether or not special characters are used to generate the password.
	 * 
	 * @param specialUsed True if you want special characters to be used.
	 */
	public void setSpecialUsed(boolean specialUsed) 
	{
		this.specialUsed = specialUsed;
		validate();
	}
	
	// Make sure all of the password constraints are not violated.
	
	private static final String ERROR_LESS_THAN_ZERO = "Can not be less than zero";
	
	private static final String ERROR_MIN_MAX = "Min (<min>) cannot be greater than max (<max>)";
	private static final String ERROR_MIN_REQ = "Min requirements cannot be greater than the max length (<max>)";
	private static final String ERROR_CHAR_TYPE = "At least one character type must be enabled.";
	
	private void validate() throws IllegalArgumentException
	{
		if(this.minLength < 0)
			throw new IllegalArgumentException(ERROR_LESS_THAN_ZERO);
		 
		if(this.maxLength < 0)
			throw new IllegalArgumentException(ERROR_LESS_THAN_ZERO);
			
		if(this.minAlpha < 0)
			throw new IllegalArgumentException(ERROR_LESS_THAN_ZERO);
		
		if(this.minNumber < 0)
			throw new IllegalArgumentException(ERROR_LESS_THAN_ZERO);

		if(this.minSpecial < 0)
			throw new IllegalArgumentException(ERROR_LESS_THAN_ZERO);

		if(this.minLength > this.maxLength)
		{
			String message = ERROR_MIN_MAX.replaceFirst("<min>", String.valueOf(this.minLength)).replaceFirst("<max>", String.valueOf(this.maxLength));
			throw new IllegalArgumentException(message);
		}

		if((this.minAlpha + this.minNumber +  this.minSpecial) > this.maxLength)
		{
			String message = ERROR_MIN_REQ.replaceFirst("<max>", String.valueOf(this.maxLength));
			throw new IllegalArgumentException(message);
		}
		
		if(!this.alphaUsed && !this.numberUsed && !this.specialUsed)
			throw new IllegalArgumentException(ERROR_CHAR_TYPE);
	}

	public boolean isExcludeAmbiguousChars() {
		return excludeAmbiguousChars;
	}

	public void setExcludeAmbiguousChars(boolean excludeAmbiguousChars) {
		this.excludeAmbiguousChars = excludeAmbiguousChars;
	}
	
}
