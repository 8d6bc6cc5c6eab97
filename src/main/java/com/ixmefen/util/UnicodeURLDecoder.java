package com.ixmefen.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Decodes URL strings, additionally handling \\uxxxx and %uxxxx escape sequences
 * before the standard java.net URLDecoder is applied.
 */
public class UnicodeURLDecoder
{
	/**
	 * One of these objects will be created for each unique thread. Each thread has
	 * their own StringBuilder, within which they convert Strings to other Strings.
	 */
	private static final ThreadLocal<StringBuilder> stringBuilder;
	static
	{
		stringBuilder = new ThreadLocal<StringBuilder>(){
			protected StringBuilder initialValue() {
				return new StringBuilder();
			}
		};
	}

	/**
	 * Fetches the thread-specific StringBuilder.
	 * @return
	 */
	private static StringBuilder getStringBuilder() {
		return stringBuilder.get();
	}
	/**
	 *  Private constructor, since everything is static.
	 */
	private UnicodeURLDecoder() {}

	/**
	 * Converter which will handle \\u1234 format strings (with switch for \\ \t \r \n
	 * and \f handling). But will also handle %u1234 format strings!
	 * @param theString
	 * @return
	 */
	private static String loadConvert(String theString)
	{
		//If there are no control characters, there is nothing to do.
		if(theString.indexOf("\\") == -1 &&
				theString.indexOf('%') == -1) return theString;

		int len = theString.length();
		int value;
		char aChar;
		StringBuilder builder = getStringBuilder();
		// The builder is reused by every call on this thread, so it must be cleared first. The
		// result is copied out by toString.
		builder.setLength(0);

		for(int x=0; x<len; )
		{
			aChar = theString.charAt(x++);
			if((aChar == '\\') || (aChar == '%'))
			{
				char escapeChar = aChar;
				// A trailing '\\' or '%' runs charAt past the end and throws
				// StringIndexOutOfBoundsException. decode catches it, and the whole conversion is
				// dropped.
				aChar = theString.charAt(x++);
				if(aChar == 'u')
				{
					int v;

					value = 0;
					for(int t = 0; t < 4; t++) {
						aChar = theString.charAt(x++);

						switch(aChar) {
							case '0':
							case '1':
							case '2':
							case '3':
							case '4':
							case '5':
							case '6':
							case '7':
							case '8':
							case '9':
								v = aChar - '0';
								break;
							case 'a':
							case 'b':
							case 'c':
							case 'd':
							case 'e':
							case 'f':
								v = 10 + (aChar - 'a');
								break;
							case 'A':
							case 'B':
							case 'C':
							case 'D':
							case 'E':
							case 'F':
								v = 10 + (aChar - 'A');
								break;
							default:
								throw new IllegalArgumentException(
								"Malformed \\uxxxx encoding.");
						}//switch(aChar)

						// Four hex digits build one char: "%u0041" gives 0x41, 'A'. A non-hex
						// digit throws, and decode keeps the unconverted string.
						value = (value << 4) + v;
					}//for t

					builder.append((char) value);
				}
				else
				{
					//A backslash escape is translated; a percent that does not start a
					//%u sequence is kept together with the following character.
					if(escapeChar == '\\') {
						// An unknown backslash escape keeps only the character: "\\x" gives "x",
						// and "\\\\" gives one backslash.
						if(aChar == 't') aChar = '\t';
						else if(aChar == 'r') aChar = '\r';
						else if(aChar == 'n') aChar = '\n';
						else if(aChar == 'f') aChar = '\f';
						builder.append(aChar);
					}
					else {
						// The pair is left in place for URLDecoder to read as a %XX escape.
						builder.append('%');
						builder.append(aChar);
					}
				}//else
			}//if
			else builder.append(aChar);
		}//for x

		return builder.toString();
	}//loadConvert

	/**
	 * This takes the provided string and decodes control characters according to 'this'
	 * decoder's rules, using UTF-8.
	 * @param s string to decode
	 * @return decoded URL
	 */
	public static String decode(String s)
	{
		return decode(s, "UTF-8");
	}

	/**
	 * A null s throws NullPointerException. Only the last '%' is checked: "ab%2" (diff 2) and
	 * "ab%u12" (diff 4) both become "ab".
	 */
	private static String getCleanedString(String s) {
		int index = s.lastIndexOf("%");
		//Drops an escape sequence that has been cut off at the end of the string.
		if(index > -1) {
			int diff = s.length() - index;
			if(diff < 3) s = s.substring(0, index);
			else if(diff < 6 && s.charAt(index + 1) == 'u') s = s.substring(0, index);
		}
		return s;
	}

	/**
	 * This takes the provided string and decodes control characters according to 'this'
	 * decoder's rules.
	 *
	 * @param s string to decode
	 * @param enc encoding to use
	 * @return decoded URL
	 */
	public static String decode(String s, String enc)
	{
		//See if we can fix this string before shipping it off...
		s = getCleanedString(s);
		//Convert all the Unicode escape sequences to unicode characters.
		try { s = loadConvert(s); }
		//If the conversion fails, carry on with the cleaned string.
		catch(StringIndexOutOfBoundsException ignore) {}
		catch(IllegalArgumentException ignore) {}

		// URLDecoder runs after loadConvert because it rejects "%u" as a bad escape. It also turns
		// '+' into a space. An unsupported encoding name falls back to the platform default, and a
		// malformed %XX leaves s as loadConvert produced it.
		try {
			//This will deal with some of the classic %XX codes that can screw up
			//normal conversions.
			try { s = URLDecoder.decode(s, enc); }
			catch(UnsupportedEncodingException uee) { s = URLDecoder.decode(s); }
		}
		catch(IllegalArgumentException ignore) {}

		//And then return.
		return s;
	}//decode
}//UnicodeURLDecoder
