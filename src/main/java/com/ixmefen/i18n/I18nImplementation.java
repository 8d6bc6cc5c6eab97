package com.ixmefen.i18n;

import java.util.HashMap;
import java.util.Locale;

import org.xnap.commons.i18n.I18nFactory;

/**
 * Internationalization implementation class for providing translations tr and trn methods.
 * 
 * One instance is created and cached per <code>Locale</code>; the message bundle is loaded through this class's
 * classloader.
 */
public class I18nImplementation {

	/**
	 * Guarded by its own monitor in get. Entries are never removed, so one instance for every
	 * locale ever requested stays cached.
	 */
	private static final HashMap<Locale, I18nImplementation> localeToI18nMap = new HashMap<Locale, I18nImplementation>();
	
    public static I18nImplementation get(Locale locale) {
    	synchronized (localeToI18nMap) {
    		I18nImplementation i18n = localeToI18nMap.get(locale);
    		if (i18n != null) {
    			return i18n;
    		}
			// Created while holding the lock, so concurrent callers for the same locale share a
			// single instance.
			i18n = new I18nImplementation(I18nFactory.getI18n("",
					"com.ixmefen.i18n.messages.I18nMessages", I18nImplementation.class.getClassLoader(), locale, 1));
    		localeToI18nMap.put(locale, i18n);
    		return i18n;
    	}
    }


	/**
	 * Gettext Commons delegate; every method below passes its result through getText.
	 */
	private final org.xnap.commons.i18n.I18n i18n;

	private I18nImplementation(org.xnap.commons.i18n.I18n i18n) {
		this.i18n = i18n;
	}

	/**
	 * Translates the context independent message according to this instance's <code>Locale</code>.
	 */
	public final String tr(String singular) {
		return getText(i18n.tr(singular));
	}

	/**
	 * Translates the context independent formatted message according to this instance's <code>Locale</code>.
	 */
	public final String tr(String singular, Object... params) {
		return getText(i18n.tr(singular, params));
	}

	/**
	 * Translates the context independent message according to this instance's <code>Locale</code>.
	 */
	public final String trn(String singular, String plural, long amount) {
		return getText(i18n.trn(singular, plural, amount));
	}

	/**
	 * Translates the context independent formatted message according to this instance's <code>Locale</code>.
	 */
	public final String trn(String singular, String plural, long amount, Object... params) {
		return getText(i18n.trn(singular, plural, amount, params));
	}

	/**
	 * Translates the context dependent message according to this instance's <code>Locale</code>.
	 */
	public final String trc(String context, String singular) {
		return getText(i18n.trc(context, singular));
	}

	/**
	 * Translates the context dependent formatted message according to this instance's <code>Locale</code>.
	 */
	public final String trnc(String context, String singular, String plural, long amount, Object... params) {
		return getText(i18n.trnc(context, singular, plural, amount, params));
	}
	
	/**
	 * Reads the prefix on each call. With no prefix the text is returned unchanged; prefix "~"
	 * turns "Never" into "~Never".
	 */
	static String getText(String text) {
		String pseudoTranslationPrefix = I18n.getPsuedoTranslationPrefix();
		return pseudoTranslationPrefix == null ? text : pseudoTranslationPrefix + text;
	}

}
