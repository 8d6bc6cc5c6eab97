package com.ixmefen.i18n;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Internationalization class providing the tr, trn, trc and trnc translation methods.  These methods defer to
 * Gettext Commons internally, using the JVM's default <code>Locale</code>.
 */
public class I18n {

	/**
	 * Read once from the i18n.pseudoTranslationPrefix system property when the class loads; the
	 * AtomicReference makes later changes visible to all threads.
	 */
	private static AtomicReference<String> PSEUDO_TRANSLATION_PREFIX_REF = 
			new AtomicReference<String>(System.getProperty("i18n.pseudoTranslationPrefix", null));	
	
	/**
	 * Returns the prefix prepended to every translated text, or null if none.
	 */
	public static String getPsuedoTranslationPrefix() {
		return PSEUDO_TRANSLATION_PREFIX_REF.get();
	}

	/**
	 * Sets the prefix prepended to every translated text; null disables it.
	 */
	public static void setPseudoTranslationPrefix(String pseudoTranslationPrefix) {
		// Takes effect on the next translation; strings already translated, such as enum display
		// names, keep the old prefix.
		PSEUDO_TRANSLATION_PREFIX_REF.set(pseudoTranslationPrefix);
	}

	/**
	 * Returns the implementation for the default <code>Locale</code>.
	 */
	private static I18nImplementation getI18n() {
		// The default locale is read on every call, so changing it affects later translations
		// without a restart.
		return I18nImplementation.get(Locale.getDefault());
	}

	/**
	 * Translates the context independent message according to the default <code>Locale</code>.
	 */
	public static final String tr(String singular) {
		return getI18n().tr(singular);
	}

	/**
	 * Translates the context independent formatted message according to the default <code>Locale</code>.
	 */
	public static final String tr(String singular, Object... params) {
		return getI18n().tr(singular, params);
	}

	/**
	 * Translates the context independent message according to the default <code>Locale</code>.
	 */
	public static final String trn(String singular, String plural, long amount) {
		return getI18n().trn(singular, plural, amount);
	}

	/**
	 * Translates the context independent formatted message according to the default <code>Locale</code>.
	 */
	public static final String trn(String singular, String plural, long amount, Object... params) {
		return getI18n().trn(singular, plural, amount, params);
	}

	/**
	 * Translates the context dependent message according to the default <code>Locale</code>.
	 */
	public static final String trc(String context, String singular) {
		return getI18n().trc(context, singular);
	}

	/**
	 * Translates the context dependent formatted message according to the default <code>Locale</code>.
	 */
	public static final String trnc(String context, String singular, String plural, long amount, Object... params) {
		return getI18n().trnc(context, singular, plural, amount, params);
	}

	/**
	 * Static utility; not instantiable.
	 */
	private I18n() {
	}

}
