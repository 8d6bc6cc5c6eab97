/*
 * Reads and replaces Android view event listeners through reflection on private framework fields,
 * and checks whether a view's class declares its own override of a touch, draw, key or focus
 * method. Calls are routed by a build version that tests can override. Version 14 and above reach
 * listeners through the view's listener-info holder object; lower versions read fields on the view
 * class itself. Every reflective lookup is stored in static maps, including failed ones, so each
 * class and field name pair is resolved only once until resetFieldCaches clears them. It also
 * holds a shared PrivateApi reference and a helper that derives the app's orientation from
 * configuration and display rotation.
 */
package com.ixmefen.android.automatic;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextWatcher;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixmefen.android.PrivateApi;
import com.ixmefen.util.ObjectUtils;
import com.ixmefen.util.OrientationType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class AutoUtils 
{
	/**
	 * Caches the result of isOverriddenMethodPresent. The key holds the runtime class and method
	 * name but not the parameter types, so two checks for the same name with different parameter
	 * lists share one entry.
	 */
	private final static Map<ClassAndFieldNameKey, Boolean> classMethodPresentMap = new HashMap<ClassAndFieldNameKey, Boolean>();
	/**
	 * Caches fields read directly on a class for the pre-14 path; a failed lookup is cached as
	 * ReflectedField.NOT_FOUND so it is not retried.
	 */
	private final static Map<ClassAndFieldNameKey, ReflectedField> apiLevel1ClassAndFieldNameToFieldMap = new HashMap<ClassAndFieldNameKey, ReflectedField>();
	/**
	 * Caches, per container class, its "mListenerInfo" field for the version 14+ path.
	 */
	private final static Map<Class, ReflectedField> apiLevel14ClassToListenerInfoFieldMap = new HashMap<Class, ReflectedField>();
	/**
	 * Caches fields of the nested "$ListenerInfo" class, keyed by container class and listener
	 * field name.
	 */
	private final static Map<ClassAndFieldNameKey, ReflectedField> apiLevel14ClassAndFieldNameToEventListenerFieldMap = new HashMap<ClassAndFieldNameKey, ReflectedField>();
	/**
	 * Starts at the device SDK level; every isApiLevel14 branch reads this value, so changing it
	 * switches which reflection path all listener accessors take.
	 */
	private final static AtomicInteger androidBuildVersionRef = new AtomicInteger(android.os.Build.VERSION.SDK_INT);
	private final static AtomicReference<PrivateApi> API_REF = new AtomicReference<PrivateApi>(); 

	static final Object NULL_FIELD = new Object();

	/**
	 * Set the api object.
	 * @param api the api
	 */
	public static void setPrivateApi(PrivateApi api)
	{
		API_REF.set(api);
	}
	
	/**
	 * @return the private api to use
	 */
	static PrivateApi getApi()
	{
		return API_REF.get();
	}

	/**
	 * Forces the version seen by isApiLevel14, letting the other branch run;
	 * restoreAndroidBuildVersion puts the real device value back.
	 */
	static void setAndroidBuildVersion(int androidBuildVersion)
	{
		androidBuildVersionRef.set(androidBuildVersion);
	}

	static void restoreAndroidBuildVersion()
	{
		androidBuildVersionRef.set(android.os.Build.VERSION.SDK_INT);
	}

	static int getAndroidBuildVersion()
	{
		return androidBuildVersionRef.get();
	}

	/**
	 * These read-only cache accessors return null for a key that has never been looked up, and a
	 * NOT_FOUND entry for one that was looked up and failed.
	 */
	static ReflectedField getCachedApiLevel1Field(Class<?> theClass, String fieldName) 
	{
		ClassAndFieldNameKey key = new ClassAndFieldNameKey(theClass, fieldName);
		return apiLevel1ClassAndFieldNameToFieldMap.get(key);
	}

	static ReflectedField getCachedApiLevel14Field(Class<?> theClass, String fieldName) 
	{
		ClassAndFieldNameKey key = new ClassAndFieldNameKey(theClass, fieldName);
		return apiLevel14ClassAndFieldNameToEventListenerFieldMap.get(key);
	}

	static Object getCachedApiLevel14ListenerInfoField(Class<?> theClass) 
	{
		return apiLevel14ClassToListenerInfoFieldMap.get(theClass);
	}

	static Boolean getClassMethodPresent(Class<?> theClass, String overrideMethodName) 
	{
		ClassAndFieldNameKey key = new ClassAndFieldNameKey(theClass, overrideMethodName);
		return classMethodPresentMap.get(key);
	}

	/**
	 * Empties all four caches, so the next lookup reflects again; useful after
	 * setAndroidBuildVersion, since cached entries do not record which path created them.
	 */
	static void resetFieldCaches() 
	{
		classMethodPresentMap.clear();
		apiLevel1ClassAndFieldNameToFieldMap.clear();
		apiLevel14ClassToListenerInfoFieldMap.clear();
		apiLevel14ClassAndFieldNameToEventListenerFieldMap.clear();
	}

	/**
	 * Short-circuits in the order shown: listener fields first, then overridden onDraw,
	 * onTouchEvent and onDrag. Reflection errors from the listener reads propagate to the caller.
	 */
	static boolean hasClickListenerOrOverriddenTouchRelatedMethod(View view) throws Exception 
	{
		if(hasExistingClickListener(view))
			return true;
		if(isOverriddenOnDrawMethodPresent(view))
			return true;
		if(isOverriddenOnTouchMethodPresent(view))
			return true;
		if(isOverriddenOnDragMethodPresent(view))
			return true;

		return false;
	}

	/**
	 * True if any one of the four listener slots is non-null; a missing field or a null
	 * listener-info holder counts as no listener.
	 */
	static boolean hasExistingClickListener(View view) throws Exception 
	{
		View.OnClickListener onClickListener = getOnClickListener(view);
		View.OnLongClickListener onLongClickListener = getOnLongClickListener(view);
		View.OnTouchListener onTouchListener = getOnTouchListener(view);
		View.OnDragListener onDragListener = getOnDragListener(view);
		final boolean retVal = (onClickListener != null || onLongClickListener != null || onTouchListener != null || onDragListener != null);
		return retVal;
	}

	static View.OnLongClickListener getOnLongClickListener(View view) throws Exception 
	{
		if(AutoUtils.isApiLevel14())
			return (View.OnLongClickListener) AutoUtils.getListenerApiLevel14(View.class, view, "mOnLongClickListener");

		return (View.OnLongClickListener) AutoUtils.getListenerApiLevel1(View.class, view, "mOnLongClickListener");
	}

	static void setOnLongClickListener(View view, View.OnLongClickListener longClickListener) throws Exception 
	{
		if(AutoUtils.isApiLevel14())
			AutoUtils.setListenerApiLevel14(View.class, view, "mOnLongClickListener", longClickListener);
		else
			AutoUtils.setListenerApiLevel1(View.class, view, "mOnLongClickListener", longClickListener);
	}

	static View.OnGenericMotionListener getOnGenericMotionListener(View view) throws Exception 
	{
		if(AutoUtils.isApiLevel14())
			return (View.OnGenericMotionListener) AutoUtils.getListenerApiLevel14(View.class, view, "mOnGenericMotionListener");

		return (View.OnGenericMotionListener) AutoUtils.getListenerApiLevel1(View.class, view, "mOnGenericMotionListener");
	}

	static View.OnHoverListener getOnHoverListener(View view) throws Exception 
	{
		if(AutoUtils.isApiLevel14())
			return (View.OnHoverListener) AutoUtils.getListenerApiLevel14(View.class, view, "mOnHoverListener");

		return (View.OnHoverListener) AutoUtils.getListenerApiLevel1(View.class, view, "mOnHoverListener");
	}

	static boolean isOverriddenOnTouchMethodPresent(Object theObject) 
	{
		return isOverriddenMethodPresent(theObject, "onTouchEvent", android.view.MotionEvent.class);
	}

	static boolean isOverriddenOnDrawMethodPresent(Object theObject) 
	{
		return isOverriddenMethodPresent(theObject, "onDraw", android.graphics.Canvas.class);
	}

	static boolean isOverriddenOnDragMethodPresent(Object theObject) 
	{
		return isOverriddenMethodPresent(theObject, "onDrag", android.graphics.Canvas.class);
	}

	static boolean isOverriddenOnKeyDownMethodPresent(Object theObject) 
	{
		return isOverriddenMethodPresent(theObject, "onKeyDown", int.class, android.view.KeyEvent.class);
	}

	static boolean isOverriddenOnKeyUpMethodPresent(Object theObject) 
	{
		return isOverriddenMethodPresent(theObject, "onKeyUp", int.class, android.view.KeyEvent.class);
	}

	static boolean isOverriddenOnFocusChangedPresent(Object theObject) 
	{
		return isOverriddenMethodPresent(theObject, "onFocusChanged", boolean.class, int.class, android.graphics.Rect.class);
	}

	/**
	 * Walks from the object's runtime class up its superclass chain looking for a declaration with
	 * exactly these parameter types. Example: MyButton extends Button and declares
	 * onTouchEvent(MotionEvent), so the walk returns true at MyButton. If MyButton has no such
	 * declaration, the walk climbs to android.widget.Button; a declaration there is a framework
	 * class, so the result is false. If the walk reaches View itself, the result is also false.
	 */
	static boolean isOverriddenMethodPresent(Object theObject, String overrideMethodName, Class<?>... methodParams) 
	{
		Class<?> theClass = theObject.getClass();
		ClassAndFieldNameKey key = new ClassAndFieldNameKey(theClass, overrideMethodName);
		// A cached answer is returned before any reflection, so the result is computed once per
		// class and method name.
		final Boolean cachedVal = classMethodPresentMap.get(key);
		if(cachedVal != null)
			return cachedVal;

		boolean mustReturnFalse = false;
		boolean retVal = false;

		// Also ends after Object, whose superclass is null, leaving the result false for classes
		// outside the View hierarchy.
		while(theClass != null)
		{
			if(theClass == View.class)
			{
				mustReturnFalse = true;
				break;
			}
			else
			{
				try
				{
					// getDeclaredMethod only sees methods declared on this exact class, not
					// inherited ones; when it throws, the catch falls through and the walk moves
					// to the superclass.
					final Method method = theClass.getDeclaredMethod(overrideMethodName, methodParams);

					final String nameOfClass = theClass.getName();
					// Classes in these framework packages do not count as app overrides: a match
					// found there ends the walk with false.
					final boolean mustSkip = (nameOfClass.startsWith("com.android") || 
							nameOfClass.startsWith("android.view") || 
							nameOfClass.startsWith("android.widget"));

					if(method != null)
					{
						if(!mustSkip)
						{
							retVal = true;
							break;
						}
					}

					// Any framework class that does declare the method stops the climb, so
					// declarations further up are never examined.
					if(mustSkip)
					{
						retVal = false;
						break;
					}
				}
				catch(NoSuchMethodException e)
				{
				}
			}

			theClass = theClass.getSuperclass();
		}

		// Both branches store false on the View stop, because retVal is still false there; the
		// result is cached either way.
		if(!mustReturnFalse)
			classMethodPresentMap.put(key, retVal);
		else
			classMethodPresentMap.put(key, false);

		return retVal;
	}

	static boolean isOverriddenOnTouchMethodPresentForLayout(ViewGroup layout) 
	{
		return isOverriddenMethodPresentForLayout(layout, "onTouchEvent", android.view.MotionEvent.class);
	}

	/**
	 * Ignores layouts from the listed framework packages and classes. For any other android.widget
	 * layout, it checks whether the layout's context class declares the method. Layout classes
	 * outside android.widget always return false.
	 */
	static boolean isOverriddenMethodPresentForLayout(ViewGroup layout, String overrideMethodName, Class<?>... methodParams) 
	{
		final String nameOfClass = layout.getClass().getName();
		final boolean mustSkip = (nameOfClass.startsWith("com.android") || 
				nameOfClass.startsWith("android.view") || 
				nameOfClass.startsWith("android.widget.ActionMenuView") ||
				nameOfClass.startsWith("android.widget.FrameLayout"));

		if(!mustSkip)
		{
			try
			{
				if(nameOfClass.startsWith("android.widget"))
				{
					final Method method = ((Activity) layout.getContext()).getClass().getDeclaredMethod(overrideMethodName, methodParams);
					if(method != null)
						return true;
				}
			}
			catch(NoSuchMethodException e)
			{
			}
		}

		return false;
	}

	static View.OnTouchListener getOnTouchListener(View view) throws Exception 
	{
		if(AutoUtils.isApiLevel14())
			return (View.OnTouchListener) AutoUtils.getListenerApiLevel14(View.class, view, "mOnTouchListener");

		return (View.OnTouchListener) AutoUtils.getListenerApiLevel1(View.class, view, "mOnTouchListener");
	}

	static void setOnTouchListener(View view, View.OnTouchListener touchListener) throws Exception 
	{
		if(AutoUtils.isApiLevel14())
			AutoUtils.setListenerApiLevel14(View.class, view, "mOnTouchListener", touchListener);
		else
			AutoUtils.setListenerApiLevel1(View.class, view, "mOnTouchListener", touchListener);
	}

	static View.OnDragListener getOnDragListener(View view) throws Exception 
	{
		if(AutoUtils.isApiLevel14())
			return (View.OnDragListener) AutoUtils.getListenerApiLevel14(View.class, view, "mOnDragListener");

		return (View.OnDragListener) AutoUtils.getListenerApiLevel1(View.class, view, "mOnDragListener");
	}

	static RatingBar.OnRatingBarChangeListener getOnRatingBarChangeListener(RatingBar ratingBar) throws Exception 
	{
		return (RatingBar.OnRatingBarChangeListener) AutoUtils.getListenerApiLevel1(RatingBar.class, ratingBar, "mOnRatingBarChangeListener");
	}

	static void setOnRatingBarChangeListener(RatingBar ratingBar, RatingBar.OnRatingBarChangeListener ratingBarChangeListener) throws Exception 
	{
		AutoUtils.setListenerApiLevel1(RatingBar.class, ratingBar, "mOnRatingBarChangeListener", ratingBarChangeListener);
	}

	static SeekBar.OnSeekBarChangeListener getOnSeekBarChangeListener(SeekBar seekBar) throws Exception 
	{
		return (SeekBar.OnSeekBarChangeListener) AutoUtils.getListenerApiLevel1(SeekBar.class, seekBar, "mOnSeekBarChangeListener");
	}

	static void setOnSeekBarChangeListener(SeekBar seekBar, SeekBar.OnSeekBarChangeListener seekBarChangeListener) throws Exception 
	{
		AutoUtils.setListenerApiLevel1(SeekBar.class, seekBar, "mOnSeekBarChangeListener", seekBarChangeListener);
	}

	static ViewGroup.OnHierarchyChangeListener getHierarchyChangeListener(ViewGroup view) throws Exception 
	{
		return (ViewGroup.OnHierarchyChangeListener) AutoUtils.getListenerApiLevel1(ViewGroup.class, view, "mOnHierarchyChangeListener");
	}

	static void setOnHierarchyChangeListener(
			ViewGroup view, ViewGroup.OnHierarchyChangeListener hierarchyChangeListener) throws Exception 
	{
		if(AutoUtils.isApiLevel14())
			AutoUtils.setListenerApiLevel1(ViewGroup.class, view, "mOnHierarchyChangeListener", hierarchyChangeListener);	
		else
			AutoUtils.setListenerApiLevel1(ViewGroup.class, view, "mOnHierarchyChangeListener", hierarchyChangeListener);
	}

	static View.OnFocusChangeListener getOnFocusChangeListener(View view) throws Exception 
	{
		if(AutoUtils.isApiLevel14())
			return (View.OnFocusChangeListener) AutoUtils.getListenerApiLevel14(View.class, view, "mOnFocusChangeListener");

		return (View.OnFocusChangeListener) AutoUtils.getListenerApiLevel1(View.class, view, "mOnFocusChangeListener");
	}

	static void setOnFocusChangeListener(View view, View.OnFocusChangeListener focusChangeListener) throws Exception 
	{
		if(AutoUtils.isApiLevel14())
			AutoUtils.setListenerApiLevel14(View.class, view, "mOnFocusChangeListener", focusChangeListener);
		else
			AutoUtils.setListenerApiLevel1(View.class, view, "mOnFocusChangeListener", focusChangeListener);
	}

	static View.OnKeyListener getOnKeyListener(View view) throws Exception 
	{
		if(AutoUtils.isApiLevel14())
			return (View.OnKeyListener) AutoUtils.getListenerApiLevel14(View.class, view, "mOnKeyListener");

		return (View.OnKeyListener) AutoUtils.getListenerApiLevel1(View.class, view, "mOnKeyListener");
	}

	static View.OnClickListener getOnClickListener(View view) throws Exception 
	{
		if(AutoUtils.isApiLevel14())
			return (View.OnClickListener) AutoUtils.getListenerApiLevel14(View.class, view, "mOnClickListener");

		return (View.OnClickListener) AutoUtils.getListenerApiLevel1(View.class, view, "mOnClickListener");
	}

	static void setOnClickListener(View view, View.OnClickListener clickListener) throws Exception 
	{
		if(AutoUtils.isApiLevel14())
			AutoUtils.setListenerApiLevel14(View.class, view, "mOnClickListener", clickListener);
		else
			AutoUtils.setListenerApiLevel1(View.class, view, "mOnClickListener", clickListener);
	}

	/**
	 * Reads TextView's private "mListeners" list directly, so callers see and iterate the live
	 * list the view itself uses, not a copy.
	 */
	@SuppressWarnings("unchecked")
	static ArrayList<TextWatcher> getTextWatchers(TextView textView) throws Exception 
	{
		return (ArrayList<TextWatcher>) AutoUtils.getListenerApiLevel1(TextView.class, textView, "mListeners");
	}

	/**
	 * Everything at or above 14, including any value set by setAndroidBuildVersion, takes the
	 * listener-info path.
	 */
	static boolean isApiLevel14()
	{
		return (AutoUtils.androidBuildVersionRef.get() >= 14);
	}

	/**
	 * Returns null both when the field cannot be found and when the field's value is null; the
	 * caller cannot tell these apart.
	 */
	protected static Object getListenerApiLevel1(Class listenerContainerClass, Object listenerContainerObject, String listenerContainerPropertyName) throws Exception 
	{
		final ReflectedField reflectedField = AutoUtils.getListenerApiFieldLevel1(listenerContainerClass, listenerContainerPropertyName);

		if(!reflectedField.isValid)
			return null;

		return reflectedField.field.get(listenerContainerObject);
	}

	/**
	 * Resolves the named field declared directly on the given class, not on its superclasses, and
	 * makes it accessible. Both found and not-found outcomes are cached under the class and name
	 * key.
	 */
	private static ReflectedField getListenerApiFieldLevel1(Class listenerContainerClass, String listenerContainerPropertyName) 
	{
		final ClassAndFieldNameKey key = new ClassAndFieldNameKey(listenerContainerClass, listenerContainerPropertyName);

		final Map<ClassAndFieldNameKey, ReflectedField> map = AutoUtils.apiLevel1ClassAndFieldNameToFieldMap;
		ReflectedField reflectedField = map.get(key);
		// A cached NOT_FOUND is non-null, so a failed lookup also returns here without retrying
		// reflection.
		if(reflectedField != null)
			return reflectedField;

		try 
		{
			final Field declaredField = listenerContainerClass.getDeclaredField(listenerContainerPropertyName);
			if(!declaredField.isAccessible())
				declaredField.setAccessible(true);
			reflectedField = new ReflectedField(true, declaredField);
			map.put(key, reflectedField);
		} 
		catch (Exception e) 
		{
			reflectedField = ReflectedField.NOT_FOUND;
			map.put(key, reflectedField);
		}

		return reflectedField;
	}

	/**
	 * Returns false without writing when the field does not exist; reflective access errors on set
	 * still propagate.
	 */
	private static boolean setListenerApiLevel1(Class listenerContainerClass, Object listenerContainerObject, String listenerContainerPropertyName, Object listenerObject) throws Exception 
	{
		final ReflectedField reflectedField = AutoUtils.getListenerApiFieldLevel1(listenerContainerClass, listenerContainerPropertyName);
		if(!reflectedField.isValid)
			return false;

		reflectedField.field.set(listenerContainerObject, listenerObject);
		return true;
	}

	/**
	 * Does a two-step read: first the view's "mListenerInfo" holder, then the named listener field
	 * on that holder. A view with no holder yet yields null.
	 */
	protected static Object getListenerApiLevel14(Class listenerContainerClass, Object listenerContainerObject, String listenerContainerPropertyName) throws Exception 
	{
		final ReflectedField reflectedListenerInfoField = getListenerInfoFieldApiLevel14(listenerContainerClass);
		if(!reflectedListenerInfoField.isValid)
			return null;

		final Object listenerInfoObj = reflectedListenerInfoField.field.get(listenerContainerObject);
		// The holder can be null on a view that has never had a listener set, so there is nothing
		// to read.
		if(listenerInfoObj == null)
			return null;

		final ReflectedField reflectedEventListenerField = getEventListenerFieldApiLevel14(listenerContainerClass, listenerContainerPropertyName);
		if(!reflectedEventListenerField.isValid)
			return null;
		return reflectedEventListenerField.field.get(listenerInfoObj);
	}

	/**
	 * Caches "mListenerInfo" per class, with the same found and not-found caching as
	 * getListenerApiFieldLevel1.
	 */
	private static ReflectedField getListenerInfoFieldApiLevel14(Class listenerContainerClass) 
	{
		final Map<Class, ReflectedField> map = AutoUtils.apiLevel14ClassToListenerInfoFieldMap;
		ReflectedField reflectedField = map.get(listenerContainerClass);
		if(reflectedField != null)
			return reflectedField;

		try 
		{
			final Field declaredField = listenerContainerClass.getDeclaredField("mListenerInfo");
			if(!declaredField.isAccessible())
				declaredField.setAccessible(true);
			reflectedField = new ReflectedField(true, declaredField);
			map.put(listenerContainerClass, reflectedField);
		} 
		catch (Exception e) 
		{
			reflectedField = ReflectedField.NOT_FOUND;
			map.put(listenerContainerClass, reflectedField);
		}

		return reflectedField;
	}

	private static ReflectedField getEventListenerFieldApiLevel14(Class listenerContainerClass, String eventListenerFieldName) 
	{
		final ClassAndFieldNameKey key = 
				new ClassAndFieldNameKey(listenerContainerClass, eventListenerFieldName);

		final Map<ClassAndFieldNameKey, ReflectedField> map = 
				AutoUtils.apiLevel14ClassAndFieldNameToEventListenerFieldMap;

		ReflectedField reflectedField = map.get(key);
		if(reflectedField != null)
			return reflectedField;

		try 
		{
			// The holder class is found by name: for View.class this resolves
			// "android.view.View$ListenerInfo".
			final Class listenerInfoClass = 
					Class.forName(listenerContainerClass.getName() + "$ListenerInfo");

			final Field declaredField = listenerInfoClass.getDeclaredField(eventListenerFieldName);

			if(!declaredField.isAccessible())
				declaredField.setAccessible(true);

			reflectedField = new ReflectedField(true, declaredField);
			map.put(key, reflectedField);
		} 
		catch (Exception e) 
		{
			reflectedField = ReflectedField.NOT_FOUND;
			map.put(key, reflectedField);
		}

		return reflectedField;
	}

	/**
	 * Mirrors getListenerApiLevel14 but writes the listener. It returns false, and writes nothing,
	 * when the holder is null, so the write only takes effect once the view already has a holder.
	 */
	private static boolean setListenerApiLevel14(Class listenerContainerClass, Object listenerContainerObject, String eventListenerFieldName, Object listenerObject) throws Exception 
	{
		final ReflectedField reflectedListenerInfoField = getListenerInfoFieldApiLevel14(listenerContainerClass);
		if(!reflectedListenerInfoField.isValid)
			return false;

		final Object listenerInfoObj = reflectedListenerInfoField.field.get(listenerContainerObject);
		if(listenerInfoObj == null)
			return false;

		final ReflectedField reflectedEventListenerField = getEventListenerFieldApiLevel14(listenerContainerClass, eventListenerFieldName);
		if(!reflectedEventListenerField.isValid)
			return false;

		reflectedEventListenerField.field.set(listenerInfoObj, listenerObject);
		return true;
	}

	/**
	 * Composite map key so a lookup built freshly on each call matches the entry stored earlier
	 * for the same class and name.
	 */
	private static class ClassAndFieldNameKey
	{
		private final Class<?> theClass;
		private final String theFieldName;

		public ClassAndFieldNameKey(Class<?> theClass,
				String theFieldName) 
		{
			this.theClass = theClass;
			this.theFieldName = theFieldName;
		}

		@Override
		public int hashCode() 
		{
			// Combines both parts starting from 7 with multiplier 31, i.e. 31*(31*7 + classHash) +
			// nameHash; a null part contributes 0.
			final int prime = 31;
			int result = 7;
			result = prime * result + ((this.theClass == null) ? 0 : this.theClass.hashCode());
			result = prime * result + ((this.theFieldName == null) ? 0 : this.theFieldName.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) 
		{
			if (this == obj)
				return true;

			// Checked before the cast below, so the cast only runs when the check passes.
			if (!ObjectUtils.isSameClassInstance(this, obj)) 
			{
				return false;
			}

			ClassAndFieldNameKey o = (ClassAndFieldNameKey) obj;

			final boolean classes_equal = ObjectUtils.safeEquals(this.theClass, o.theClass);
			if (!classes_equal)
				return false;

			final boolean fieldNames_equal = ObjectUtils.safeEquals(this.theFieldName, o.theFieldName);
			return fieldNames_equal;
		}

	}

	/**
	 * Only static members; no instances are created.
	 */
	private AutoUtils()
	{
	}

	/**
	 * Combines the configuration's portrait or landscape value with the display rotation, marking
	 * 180 and 270 as reverse. Example: rotation 270 with a landscape configuration gives
	 * LANDSCAPEREVERSE; rotation 90 with landscape gives LANDSCAPE.
	 */
	static OrientationType getAppOrientation(Context context)
	{
		final Resources r = context.getResources();
		final WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		final int orientation = r.getConfiguration().orientation;
		final int rotation = windowManager.getDefaultDisplay().getRotation();

		switch (rotation) 
		{
		case Surface.ROTATION_0:
		case Surface.ROTATION_180:
			if (orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				if(rotation == Surface.ROTATION_180)
				{
					return OrientationType.PORTRAITREVERSE;
				}
				return OrientationType.PORTRAIT;
			}
			if (orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				if(rotation == Surface.ROTATION_180)
				{
					return OrientationType.LANDSCAPEREVERSE;
				}
				return OrientationType.LANDSCAPE;
			}
			break;
		case Surface.ROTATION_90:
		case Surface.ROTATION_270:
			if (orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				if(rotation == Surface.ROTATION_270)
				{
					return OrientationType.PORTRAITREVERSE;
				}
				return OrientationType.PORTRAIT;
			}
			if (orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				if(rotation == Surface.ROTATION_270)
				{
					return OrientationType.LANDSCAPEREVERSE;
				}
				return OrientationType.LANDSCAPE;
			}
			break;
		}

		// Reached when the configuration orientation is neither portrait nor landscape, so callers
		// must handle null.
		return null;
	}

}
