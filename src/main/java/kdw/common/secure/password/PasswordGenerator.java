package kdw.common.secure.password;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kdw.common.math.RandomUtils;

/**
 * Generate random passwords based on the passwordConstraint properties.
 * 
 *
 */
public class PasswordGenerator 
{
	private static final SecureRandom random = new SecureRandom();

	public static String generatePassword(PasswordConstraint passwordConstraint)
	throws IllegalArgumentException 
	{
		// Calculate the number of alpha characters in the password.

		long nAlpha = 
		passwordConstraint.getMinAlpha() + 
		Math.round((passwordConstraint.getMaxLength() - passwordConstraint.getMinNumber() -
				passwordConstraint.getMinSpecial() - passwordConstraint.getMinAlpha()) * random.nextDouble());

		if(!passwordConstraint.isAlphaUsed())
			nAlpha = 0;
		
		// Calculate the number of numeric characters in the password.
		
		long nNumber = 
		passwordConstraint.getMinNumber() + 
		Math.round((passwordConstraint.getMaxLength() - nAlpha  - passwordConstraint.getMinSpecial() - passwordConstraint.getMinNumber()) * random.nextDouble());

		if(!passwordConstraint.isNumberUsed())
			nNumber = 0;

		// Calculate the number of special characters in the password. 
		
		long nSpecial = 
		passwordConstraint.getMinSpecial() + 
		Math.round((passwordConstraint.getMaxLength() - nAlpha - nNumber - passwordConstraint.getMinSpecial()) * random.nextDouble());

		if(!passwordConstraint.isSpecialUsed())
			nSpecial = 0;

		// Calculate the number of extra characters needed to get the required password length.
		
		int nExtraChars = (int)(passwordConstraint.getMinLength() - nAlpha - nNumber - nSpecial);

		String allowedValuesExtra = new String();

		if(nExtraChars < 0)
			nExtraChars = 0;		
		
		// The extra characters may be taken from every enabled character type.
		
		if(passwordConstraint.isAlphaUsed())
			allowedValuesExtra += passwordConstraint.getCharsAlpha();

		if(passwordConstraint.isNumberUsed())
			allowedValuesExtra += passwordConstraint.getCharsNumber();
			
		if(passwordConstraint.isSpecialUsed())
			allowedValuesExtra += passwordConstraint.getCharsSpecial();

		List alphaChars = getRandomChars(passwordConstraint, passwordConstraint.getCharsAlpha(), nAlpha);
		List numberChars = getRandomChars(passwordConstraint, passwordConstraint.getCharsNumber(), nNumber);
		List specialChars = getRandomChars(passwordConstraint, passwordConstraint.getCharsSpecial(), nSpecial);
		List extraChars = getRandomChars(passwordConstraint, allowedValuesExtra, nExtraChars);

		List chars = new LinkedList();
		
		chars.addAll(alphaChars);
		chars.addAll(numberChars);
		chars.addAll(specialChars);
		chars.addAll(extraChars);
		
		Collections.shuffle(chars, random);
		
		String password = new String();

		for(Iterator it = chars.iterator(); it.hasNext();) {
			Character ch = (Character)it.next();
			password = password + ch;
		}
	
		return password;
	}
	
	// Pick nChars random characters from possibleChars, skipping ambiguous ones if required, and return them in a List.
		
	private static List getRandomChars(PasswordConstraint passwordConstraint, String possibleChars, long nChars)
	{
		List chars = new LinkedList();
		
		if(nChars == 0)
			return chars;
		
		long nLastPossibleChar = possibleChars.length() - 1;
	
		for (long i = 1; i <= nChars; i++)
		{
			char ch = ' ';
			
			do {
				ch = possibleChars.charAt( RandomUtils.getInteger(0, (int)nLastPossibleChar));
			} while(passwordConstraint.isExcludeAmbiguousChars() && (PasswordConstraint.DEFAULT_AMBIGUOUS_CHARACTERS.indexOf(ch) >= 0));
		
			Character character = new Character(ch); 
			
			chars.add(character);
		}

		return chars;
	}
}
