/*
 * Strips names down to the characters allowed in XML names, and uses reflection to collect the
 * public static constants a class declares that are instances of that class. Both collectors share
 * one field scan, which gives a HashMap, so the returned list and map follow hash order, not
 * declaration order. Both results are unmodifiable.
 */
package com.ixmefen.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ExternalNameUtils {
	
	private ExternalNameUtils() {
	}

	/**
	 * True only if sanitizing drops nothing; a null name throws NullPointerException inside
	 * sanitizeName.
	 */
	public static boolean isNameValidCharacters(String name) {
		return sanitizeName(name).equals(name);
	}

	/**
	 * Null names pass. Any dropped character fails: "a b" sanitizes to "ab", so an exception
	 * naming the type is thrown.
	 */
	public static void checkNameIsValidCharacters(String name, Class<?> type) throws IllegalArgumentException {
		if (name == null) {
			return;
		}
		if (!sanitizeName(name).equals(name)) {
			throw new IllegalArgumentException("Name contains invalid characters ["+type.getName()+","+name+"]");
		}
	}

	/**
	 * The extra characters are tested against the index in the input, not the output: "1a-b" loses
	 * its leading digit but keeps '-' at index 2, giving "a-b".
	 */
	public static String sanitizeName(String name) {
		// Keeps only characters allowed in an XML name
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char ch = name.charAt(i);
			boolean isAllowedInXmlName =
					ch == '_' || 
					(ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z') || 
					(ch >= 0xC0 && ch <= 0xD6) || (ch >= 0xD8 && ch <= 0xF6) || (ch >= 0xF8 && ch <= 0x2FF) || 
					(ch >= 0x370 && ch <= 0x37D) || (ch >= 0x37F && ch <= 0x1FFF) || 
					(ch >= 0x200C && ch <= 0x200D) || (ch >= 0x2070 && ch <= 0x218F) ||
					(ch >= 0x2C00 && ch <= 0x2FEF) || (ch >= 0x3001 && ch <= 0xD7FF) ||
					(ch >= 0xF900 && ch <= 0xFDCF) || (ch >= 0xFDF0 && ch <= 0xFFFD);
			if (isAllowedInXmlName) {
				sb.append(ch);
			} else {
				// first character must at least conform to the first pattern
				if (i != 0) {
					// further characters allowed after the first one
					isAllowedInXmlName =
							ch == '-' || ch == '.' || ch == 0xB7 || 
							(ch >= '0' && ch <= '9') || (ch >= 0x0300 && ch <= 0x036F) ||
							(ch >= 0x203F && ch <= 0x2040);
					if (isAllowedInXmlName) {
						sb.append(ch);
					}
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Reads each public static field with a null receiver and keeps only values that are instances
	 * of clazz; access failures are printed and that field is skipped.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends ExternalName> Map<Field, T> getMapOfAllValuesKeyedOnField(Class<? extends ExternalName> clazz) {
		Field[] fields = clazz.getDeclaredFields();
		Map<Field, T> map = new HashMap<Field, T>();
		for (Field f : fields) {
			int modifier = f.getModifiers();
			if (Modifier.isStatic(modifier) && Modifier.isPublic(modifier)) {
				try {
					Object instance = f.get(null);
					if (clazz.isInstance(instance)) {
						map.put(f, (T) instance);
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}	
		return map;
	}
	
	/**
	 * @return the matching item in the list with the specified external name (or null if not found).
	 */
	public static <T extends ExternalName> T from(List<T> list, String name) {
		for (T e : list) {
			if (e.getName().equals(name)) {
				return e;
			}
		}
		return null;
	}

	public static <T extends ExternalName> List<T> getListOfAllValues(Class<T> clazz) {
		Map<Field, T> mapOfAllValues = getMapOfAllValuesKeyedOnField(clazz);
		List<T> list = new ArrayList<T>();
		for (Field f : mapOfAllValues.keySet()) {
			list.add(mapOfAllValues.get(f));
		}	
		return Collections.unmodifiableList(list);
	}	
	
	@SuppressWarnings("unchecked")
	public static <T extends ExternalName> Map<String, T> getValuesKeyedOnLegacyName(Class<T> clazz) {
		Map<Field, T> mapOfAllValues = getMapOfAllValuesKeyedOnField(clazz);
		Map<String, T> valuesKeyedOnName = new HashMap<String, T>();
		for (Field f : mapOfAllValues.keySet()) {
			ExternalName externalName = mapOfAllValues.get(f);
			valuesKeyedOnName.put(f.getName(), (T) externalName);
		}	
		return Collections.unmodifiableMap(valuesKeyedOnName);
	}	
}
