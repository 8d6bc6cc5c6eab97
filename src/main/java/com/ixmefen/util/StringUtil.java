package com.ixmefen.util;

import com.ixmefen.applet.Arrays;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class StringUtil
{
	/**
	 * List of illegal filename characters; note that ':' not allowed
	 * even though it is allowed on Linux.
	 */
	private static final String[] ILLEGAL_FILENAME_CHARACTERS;
	/**
	 * List of illegal filename characters; note that ':' not allowed
	 * even though it is allowed on Linux.
	 */
	private static final char[] ILLEGAL_FILENAME_CHARS;
	/**
	 * Both arrays list the same characters in the same order. isLegalFileName reads the String
	 * form and makeLegalFileName reads the char form, so a character added to one must be added to
	 * the other.
	 */
	static
	{
		ILLEGAL_FILENAME_CHARACTERS = new String[] {"/", "\n", "\r", "\t", "\0", "\f",
				"`", "?", "*", "\\", "<", ">", "|", "\"", ":"};
		ILLEGAL_FILENAME_CHARS = new char[] {'/', '\n', '\r', '\t', '\0', '\f',
				'`', '?', '*', '\\', '<', '>', '|', '\"', ':'};
	}

	/**
	 * Wildcard results are kept here, keyed by target, pattern and case flag. The 1000 is passed
	 * through to CacheMap as given.
	 */
	private static CacheMap<CacheKey, Boolean> keyToResultMap =
			new CacheMap<CacheKey, Boolean>(1000);

	public static final Comparator<String> CASE_INSENSITIVE_STRING_COMPARATOR =
			new Comparator<String>()
			{
				// Nulls sort before any string. Case is folded with toLowerCase() under the
				// default locale, so the order can vary with locale.
				public int compare(String s1, String s2) {
					if(s1 == null && s2 == null) return 0;
					if(s1 == null && s2 != null) return -1;
					if(s1 != null && s2 == null) return 1;
					return ((String)s1).toLowerCase().compareTo(((String)s2).toLowerCase());
				}
			};
	/**
	 * Private constructor, since everything is static.
	 */
	private StringUtil()
	{}


	/**
	 * Checks if two strings are equal, but allows for null arguments.
	 * Performs case-sensitive equality checking.
	 * @param s1
	 * @param s2
	 * @return
	 */
	public static boolean safeEquals(String s1, String s2)
	{
		return safeEquals(s1, s2, false);
	}

	/**
	 * Checks if two strings are equal, but allows for null arguments.
	 * Performs case-insensitive equality checking.
	 * @param s1
	 * @param s2
	 * @return
	 */
	public static boolean safeEqualsIgnoreCase(String s1, String s2)
	{
		return safeEquals(s1, s2, true);
	}

	/**
	 * Checks if two strings are equal, but allows for null arguments.
	 * @param s1
	 * @param s2
	 * @return
	 */
	public static boolean safeEquals(String s1, String s2, boolean ignoreCase)
	{
		//If we have the same object, we are equal.
		if(s1 == s2) return true;
		//If they are not equal and one of them is null, return false.
		if(s1 == null || s2 == null) return false;
		//Otherwise, verify as necessary for case.
		return ignoreCase ? s1.equalsIgnoreCase(s2) : s1.equals(s2);
	}

	public static boolean isWildCardMatch(String target, String pattern)
	{
		return isWildCardMatch(false, target, pattern);
	}

	/**
	 * Matches the target against a pattern in which '*' stands for any run of characters.
	 * Results are cached.
	 * @param target
	 * @param pattern
	 * @return
	 */
	public static boolean isWildCardMatch(boolean ignoreCase, String target, String pattern)
	{
		// A null target or pattern makes CacheKey throw IllegalArgumentException here, before any
		// matching.
		Boolean result = keyToResultMap.getWithUpdate(new CacheKey(target, pattern, ignoreCase));
		if(result != null) return result.booleanValue();
		result = isWildCardMatch(ignoreCase, target, pattern, 0, 0);
		keyToResultMap.putToCache(new CacheKey(target, pattern, ignoreCase),
				(result.booleanValue() ? Boolean.TRUE: Boolean.FALSE));
		return result.booleanValue();
	}

	/**
	 * Walks the pattern one segment at a time. Each literal segment between stars is taken at the
	 * first target position where it fits, and earlier choices are never revisited.
	 */
	private static boolean isWildCardMatch(boolean ignoreCase, String target, String pattern,
			int tIdx, int pIdx)
	{
		int star, next;
		while(tIdx < target.length())
		{
			if ((star = pattern.indexOf('*', pIdx)) == -1)
			{
				// there is no star any more
				if ((target.length() - tIdx) != (pattern.length() - pIdx))
				{
					return false; // pattern and target haven't the same size
				}
				return(target.regionMatches(ignoreCase, tIdx, pattern, pIdx,
						pattern.length() - pIdx));
			}
			if (star == pattern.length())
			{
				return true; // ends with a *
			}
			// Literal text before the star must match exactly at the current target position.
			if (star > pIdx)
			{
				// has found a star not at first position
				int offset = star - pIdx;
				if (!target.regionMatches(ignoreCase, tIdx, pattern, pIdx, offset))
				{
					return false;
				}
				else
				{
					tIdx += offset;
					pIdx = star;
				}
			}
			else if (star == pIdx)
			{
				// A "**" is treated as one star by stepping past the first one.
				if ((next = pattern.indexOf('*', star + 1)) == star + 1)
				{
					// avoid **
					pIdx += 1;
				}
				else if (next == -1)
				{
					// this is the last star
					// test if this can not match
					if (target.regionMatches(ignoreCase, tIdx, pattern, star + 1,
						Math.max(pattern.length() - star - 1, target.length() - tIdx)))
					{
						return true;
					}
					else
					{ // try another position
						// The length passed is the larger of the two remainders, and regionMatches
						// returns false when a region runs past its string. So the tail succeeds
						// only when it is exactly as long as what is left of the target. Example:
						// "*.txt" on "a.txt" fails at tIdx 0 (5 left against 4) and matches after
						// this step at tIdx 1.
						tIdx++;
					}
				}
				else
				{ // there is an another one star, try next one
					// This is the segment between this star and the next. On a match the target is
					// consumed and the next star becomes current; otherwise the star absorbs one
					// more target character.
					int offset = next - star - 1;
					if (target.regionMatches(ignoreCase, tIdx, pattern, star+1, offset))
					{
						tIdx += offset;
						pIdx = next;
					}
					else
					{
						tIdx++;
					}
				}
			}
			else                // indexOf never returns a position before pIdx
			{
				throw new Error("Should never get here");
			}
		}
		// Reached only once the target is used up. What is left of the pattern must then be all
		// stars, so "" matches "*". An empty target against an empty pattern gives false.
		if (pIdx >= pattern.length())
		{
			return false;
		}
		else
		{
			for (int i = pattern.length() - 1; i >= pIdx; i--)
			{
				if (pattern.charAt(i) != '*')
				{
					return false;   // stars expected
				}
				// all remaining chars are *
			}
			return true;
		}
	} //isWildCardMatch

	/**
	 * Returns true if this string consists only of alpha-numeric characters or underscores;
	 * spaces will return false.
	 * @param toTest
	 * @return
	 */
	public static boolean isAlphaNumericOrUnderscore(String toTest)
	{
		// An empty string returns true, and null throws NullPointerException.
		// Character.isLetterOrDigit also accepts non-ASCII letters and digits.
		for(int index = toTest.length() -1; index >= 0; index--)
		{
			if(!Character.isLetterOrDigit(toTest.charAt(index)) &&
					toTest.charAt(index) != '_') return false;
		}
		return true;
	}

	/**
	 * Returns true if this string consists only of alpha-numeric characters, underscores or spaces.
	 * @param toTest
	 * @return
	 */
	public static boolean isAlphaNumericOrUnderscoreOrSpace(String toTest)
	{
		for(int index = toTest.length() -1; index >= 0; index--)
		{
			if(!Character.isLetterOrDigit(toTest.charAt(index)) &&
					toTest.charAt(index) != '_' &&
					toTest.charAt(index) != ' ')
				return false;
		}
		return true;
	}

	/**
	 * Returns true if this string is alpha-numeric.
	 * @param toTest
	 * @return
	 */
	public static boolean isAlphaNumeric(String toTest)
	{
		for (int index = toTest.length() - 1; index >= 0; index--)
			if (!Character.isLetterOrDigit(toTest.charAt(index)))
				return false;
		return true;
	}


	/**
	 * Turns an array of string into a delimited string, separated by delim.
	 * @param strings
	 * @param delim
	 * @return
	 */
	public static String getAsDelimetedString(Object[] strings, char delim)
	{
		StringBuffer buffer = new StringBuffer();
		// The delimiter is added only once the buffer holds text, so leading empty strings leave
		// no delimiter: {"", "a", "b"} with ',' gives "a,b". A null element appends "null".
		for(int i = 0; i < strings.length; i++)
		{
			if(buffer.length() > 0) buffer.append(delim);
			buffer.append(strings[i]);
		}
		return buffer.toString();
	}

	/**
	 * Splits a string over multiple lines. Will insert <br> if <i>html</i> == true,
	 * otherwise will insert new-lines.
	 * @param string
	 * @param lineLength
	 * @param html
	 */
	public static String splitOverLines(String string, int lineLength, boolean html)
	{
		// Returns null, not "", for null or empty input.
		if(string == null || string.length() == 0) return null;
		StringTokenizer token = new StringTokenizer(string, " ");
		StringBuffer buffer = new StringBuffer();
		if(html)
		{
			buffer.append("<html><p>");
		}
		outer: while(true) {
			int counter = 0;
			while(token.hasMoreTokens())
			{
				String nextToken = token.nextToken();
				buffer.append(nextToken);
				counter += nextToken.length();
				// The counter sums token lengths only, not spaces. The break goes after the token
				// that pushes it past lineLength, and continue outer resets it. Example with
				// lineLength 5: "aaa bbb ccc" gives "aaa bbb", a break, then "ccc". If the last
				// token overflows, a trailing break is left.
				if(counter > lineLength)
				{
					if(html)
					{
						buffer.append("<br>");
					}
					else
					{
						buffer.append(System.lineSeparator());
					}
					continue outer;
				}
				else
				{
					if(token.hasMoreTokens()) buffer.append(' ');
				}
			}
			break;
		}
		if(html) buffer.append("</p>");
		return buffer.toString();
	}

	/**
	 * Gets the indices into 'store' for the items specified in 'provided'.
	 * If any are not found, then they are not included in the results.
	 * @param store
	 * @param provided
	 * @return
	 */
	public static int[] getIndices(String[] store, String[] provided)
	{
		if(provided == null) return new int[0];
		List found = new Vector();
		// provided is walked from the end, so indices come back in reverse order: store
		// {"a","b","c"} with provided {"a","c"} gives {2, 0}. Duplicates in provided give
		// duplicate indices.
		for(int index = provided.length - 1; index >= 0; index--)
		{
			int pos = Arrays.indexOf(store, provided[index]);
			// A negative position from Arrays.indexOf counts as not found.
			if(pos >= 0) found.add(Integer.valueOf(pos));
		}
		int[] results = new int[found.size()];
		for(int rIndex = results.length - 1; rIndex >= 0; rIndex--)
		{
			results[rIndex] = ((Integer)found.get(rIndex)).intValue();
		}
		return results;
	}

	/**
	 * Truncates a string to a maximum number of characters, appends ellipses
	 * as needed if truncated.
	 * @param s
	 * @param maxCharsInString
	 */
	public static String truncate(String s, int maxCharsInString)
	{
		// A truncated result is maxCharsInString + 3 characters long. A negative limit makes
		// substring throw.
		return s != null && s.length() > maxCharsInString ?
					s.substring(0, maxCharsInString) + "..." : s;
	}


	/**
	 * Replace 'find' in this string with the 'replacement', once only.
	 * @param s
	 * @param find
	 * @param replacement
	 * @return
	 */
	public static String replace(String s, String find, String replacement)
	{
		// Only the first occurrence is replaced. An empty find matches at 0, so the replacement is
		// prepended: ("abc", "", "x") gives "xabc".
		int index = s.indexOf(find);
		if(index == -1) return s;

		StringBuilder sb = new StringBuilder(s.substring(0, index));
		sb.append(replacement);
		sb.append(s.substring(index + find.length()));
		return sb.toString();
	}

	/**
	 * Returns an array of trimmed, non-empty strings split by a char delimiter.
	 * A null string yields an empty array.
	 * @param string string to be split
	 * @param delimiter delimiter
	 * @return
	 */
	public static String[] split(String string, char delimiter)
	{
		return split(string, String.valueOf(delimiter));
	}

	/**
	 * Returns an array of trimmed, non-empty strings split by a String delimiter.
	 * A null string yields an empty array.
	 * @param string string to be split
	 * @param delimiter delimiter
	 * @return
	 */
	public static String[] split(String string, String delimiter)
	{
		Collection tokenList = new Vector();
		if (string != null)
		{
			// StringTokenizer treats every character of delimiter as a separate delimiter, so ", "
			// splits on commas and on spaces alike.
			StringTokenizer tokenizer = new StringTokenizer(string, delimiter);
			while (tokenizer.hasMoreTokens())
			{
				String token = tokenizer.nextToken().trim();
				if (token.length() > 0)
				{
					tokenList.add(token);
				}
			}
		}
		return (String[]) tokenList.toArray(new String[tokenList.size()]);
	}

	/**
	 * Returns true if the string is null or has only whitespace characters.
	 * @param s
	 * @return
	 */
	public static boolean isEmpty(String s)
	{
		// trim() removes only characters up to U+0020, so a string of non-breaking spaces does not
		// count as empty.
		return(s == null || s.trim().isEmpty());
	}

	/**
	 * Returns true if the string has any non-whitespace characters.
	 * @param s
	 * @return
	 */
	public static boolean isNotEmpty(String s)
	{
		return(!isEmpty(s));
	}

	/**
	 * Tests the given String for illegal filename characters.
	 * @param proposedFilename
	 * @return
	 */
	public static boolean isLegalFileName(String proposedFilename)
	{
		// An empty name is illegal, and null throws NullPointerException.
		if(proposedFilename.length() < 1) return false;
		for(int index = ILLEGAL_FILENAME_CHARACTERS.length - 1; index >= 0; index--)
		{
			if(proposedFilename.contains(ILLEGAL_FILENAME_CHARACTERS[index])) return false;
		}
		return true;
	}

	/**
	 * Replaces each illegal file name character with an underscore.
	 * @param proposedFilename
	 * @return
	 */
	public static String makeLegalFileName(String proposedFilename)
	{
		if(proposedFilename.length() < 1) return proposedFilename;
		StringBuffer buf = new StringBuffer(proposedFilename);
		int max = buf.length();
		// Each illegal character becomes one '_', so the length is unchanged.
		for(int i = 0; i < max; i++)
		{
			char charAt = buf.charAt(i);
			for(int x = ILLEGAL_FILENAME_CHARS.length - 1; x >= 0; x--)
			{
				if(charAt == ILLEGAL_FILENAME_CHARS[x])
				{
					buf.setCharAt(i, '_');
					break;
				}
			}
		}
		return buf.toString();
	}

	/**
	 * If given String is null, makes it an empty string
	 * @param s string to check
	 * @return non-null version of s
	 */
	public static String getEmptyStringForNull(String s)
	{
		if (s == null)
		{
			s = "";
		}
		return s;
	}

	private static class CacheKey
	{
		private final String target;
		private final String pattern;
		private final boolean ignoreCase;

		CacheKey(String target, String pattern, boolean ignoreCase) {
			if(target == null)
				throw new IllegalArgumentException(
						"CacheKey.CacheKey() - Argument target can not be null.");
			if(pattern == null)
				throw new IllegalArgumentException(
						"CacheKey.CacheKey() - Argument pattern can not be null.");
			this.target = target;
			this.pattern =  pattern;
			this.ignoreCase = ignoreCase;
		}

		@Override
		public int hashCode() {
			// ignoreCase is left out of the hash; equals still tells the two flags apart.
			return target.hashCode() + pattern.hashCode();
		}

		@Override
		public boolean equals(Object o)
		{
			if(o == null) return false;
			if(this.getClass() != o.getClass())
				return false;
			CacheKey other = (CacheKey)o;
			return(target.equals(other.target) && pattern.equals(other.pattern) &&
					ignoreCase == other.ignoreCase);
		}

		@Override
		public String toString()
		{
			return(new StringBuilder(super.toString()).append("target: \"").append(target).append(
					"\", pattern: \"").append(pattern).append("\", ignoreCase: \"").append(
					ignoreCase).append("\"").toString());
		}
	}
}
