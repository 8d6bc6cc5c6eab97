/*
 * Holds the nine parts of a postal address, set once in the constructor, and renders them either
 * as a readable key=value string or as a semicolon-joined value led by a string the caller
 * supplies.
 */
package com.ixmefen.android;

/**
 * Container class for postal address values.
 *
 */

public class PostalAddress
{

	/**
	 * Each field keeps the reference passed in; null is accepted and shows as the text null in
	 * toString and toValue.
	 */
	private final CharSequence company;
	private final CharSequence addressLine1;
	private final CharSequence addressLine2;
	private final CharSequence addressLine3;
	private final CharSequence addressLine4;
	private final CharSequence city;
	private final CharSequence region;
	private final CharSequence postCode;
	private final CharSequence country;

	public PostalAddress(CharSequence company, CharSequence addressLine1, CharSequence addressLine2, CharSequence addressLine3, CharSequence addressLine4, CharSequence city, CharSequence region, CharSequence postCode, CharSequence country)
	{
		this.company = company;
		this.addressLine1 = addressLine1;
		this.addressLine2 = addressLine2;
		this.addressLine3 = addressLine3;
		this.addressLine4 = addressLine4;
		this.city = city;
		this.region = region;
		this.postCode = postCode;
		this.country = country;
	}

	public CharSequence getCompany()
	{
		return company;
	}

	public CharSequence getAddressLine1()
	{
		return addressLine1;
	}


	public CharSequence getAddressLine2()
	{
		return addressLine2;
	}

	public CharSequence getAddressLine3()
	{
		return addressLine3;
	}

	public CharSequence getAddressLine4()
	{
		return addressLine4;
	}

	public CharSequence getCity()
	{
		return city;
	}

	public CharSequence getRegion()
	{
		return region;
	}

	public CharSequence getPostCode()
	{
		return postCode;
	}

	public CharSequence getCountry()
	{
		return country;
	}

	@Override
	public String toString()
	{
		return "company=" + company
				+ "; addressLine1=" + addressLine1
				+ "; addressLine2=" + addressLine2
				+ "; addressLine3=" + addressLine3
				+ "; addressLine4=" + addressLine4
				+ "; city=" + city
				+ "; region=" + region
				+ "; postCode=" + postCode
				+ "; country=" + country;
	}

	/**
	 * Joins the caller's string and the nine fields with ';' in a fixed order (company, four
	 * address lines, city, region, postCode, country), giving ten segments. Fields go in as they
	 * are, so a semicolon inside one adds a segment. For example, toValue("x") with only city
	 * "Leeds" set and the rest empty gives x;;;;;;Leeds;;;.
	 */
	public String toValue(String digestableValue)
	{
		return digestableValue
				+ ";" + company
				+ ";" + addressLine1
				+ ";" + addressLine2
				+ ";" + addressLine3
				+ ";" + addressLine4
				+ ";" + city
				+ ";" + region
				+ ";" + postCode
				+ ";" + country;
	}


}
