package com.ixmefen.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Static helpers that tolerate null arguments. The private constructor stops instances from being
 * created.
 */
public class ObjectUtils {
   /**
    * Add all values of the collection to the set, ignoring a null collection.
    */
   public static <T> void safeAddAll(final Set<T> set, final Collection<? extends T> values) {
      // A null collection adds nothing, but a null set still throws.
      if (values != null) {
         set.addAll(values);
      }
   }

   /**
    * Safely get the set as an unmodifiable collection.
    */
   public static <T> Set<T> getSafeUnmodifiableSet(final Set<T> set) {
      // A null set stays null rather than becoming an empty view, so callers can still tell an
      // absent set from an empty one.
      if (set == null) {
         return null;
      } 
      return Collections.unmodifiableSet(set);
   }
   
   /**
    * Safely get the set as an unmodifiable collection.
    */
   public static <T> Collection<T> getSafeUnmodifiableCollection(final Collection<T> set) {
      if (set == null) {
         return null;
      } 
      // This is a read-only view, so later changes to the underlying collection still show through
      // it.
      return Collections.unmodifiableCollection(set);
   }
   
   /**
    * Convert all set values to lower case.
    */
   public static Set<String> getLowerCaseSet(final Set<String> of) {
      // The result is always a new HashSet, and the input must not be null. Values that differ
      // only in case collapse into one, so {"A", "a"} gives {"a"}. Null members stay as a single
      // null.
      final HashSet<String> copy = new HashSet<>();
      for (final String value : of) {
         copy.add((value == null ? null : value.toLowerCase()));
      }
      return copy;
   }

   
   /**
    * This is a shallow copy: the new array holds the same element references.
    */
   public static <T> T[] safeArrayClone(final T[] of) {
      if (of == null) {
         return null;
      } 
      return of.clone();
   }
   
   /**
    * The array is sorted in place and the same array is returned, not a copy. Its elements must be
    * mutually Comparable.
    */
   public static <T> T[] safeArraySort(T[] a) {
      if (a == null) return null;
      Arrays.sort(a);
      return a;
  }
  
  /**
   * The array is sorted in place in the comparator's order, and the same array is returned.
   */
  public static <T> T[] safeArraySort(T[] a, Comparator<T> c) {
      if (a == null) return null;
      Arrays.sort(a, c);
      return a;
  }
   
   /**
    * Get the hashcode, but handle null values.  
    * Returns 0 when object is null.
    */
   public static int safeHashCode(final Object of) {
      if (of != null) {
         return of.hashCode();
      }
      return 0;
   }
   
   /**
    * Get the hashcode of an array of objects.
    */
   public static int safeHashCodeArray(final Object[] objs) {
      // The sum ignores order and nulls add 0, so {"a", null} and {null, "a"} hash the same. The
      // array itself must not be null, and the sum may wrap on overflow.
      int result = 0;
      for (final Object obj : objs) {
         if (obj != null) {
            result += obj.hashCode();
         }
      }
      return result;
   }
   
   /**
    * Get an aggregate hashcode for all the objects provided.
    * Starts at 7 and computes result = result * 31 + safeHashCode(f)
    * for every object f in the list.
    */
   public static int getSafeHashCode(final Object ... objects) {
      // Unlike safeHashCodeArray, order matters here. One argument with hash 5 gives 7*31+5 = 222,
      // and no arguments give 7. Overflow wraps silently.
      final int objectCount = objects.length;
      int result = 7;
      for (int i = 0; i < objectCount; ++i) {
         result = 31 * result + safeHashCode(objects[i]);
      } 
      return result;
   }
   
   /**
    * Safely compare an array of objects.
    * All objects in array must implement Comparable.
    */
   public static <T extends Comparable<T>> int safeCompare(final T[] t1, final T[] t2) {
      // Equal arrays, including both null, return 0 before any element is compared.
      if (safeEquals(t1, t2)) {
         return 0;
      }
      if (t1 == null) {
         return -1;
      }
      if (t2 == null) {
         return 1;
      }
      // A shorter array sorts first whatever its content. The result is the length difference, not
      // just -1 or 1: lengths 2 and 5 give -3.
      final int lengthComp = t1.length - t2.length;
      if (lengthComp != 0) {
         return lengthComp;
      }
      // The first differing element decides, and a null element sorts before a non-null one.
      for (int i = 0; i < t1.length; ++i) {
         if (!safeEquals(t1[i], t2[i])) {
            return safeCompare(t1[i], t2[i]);
         } 
      } 
      return 0;
   }
   
   /**
    * Safely compare two objects of the same type who implement Comparable.
    * The method returns 0 if objects are the same (which includes when both
    * are null), -1 when the first object is null, 1 when the second object
    * is null, otherwise the result of compareTo.
    */
   public static <T extends Comparable<T>> int safeCompare(final T t1, final T t2) {
      // The reference check covers both being null before the single-null tests below.
      if (t1 == t2) {
         return 0;      
      }
      if (t1 == null) {
         return -1;
      }
      if (t2 == null) {
         return 1;
      }
      return t1.compareTo(t2);
   }
   
   /**
    * Safely check for equivalence of two lists.
    */
   public static boolean listSafeEquals(final Collection<? extends Object> of1, final Collection<? extends Object> of2) {
      if (of1 == null) {
         return (of2 == null);
      }
      if (of2 == null) {
         return false;
      }
      final int size = of1.size();
      if (size != of2.size()) {
         return false;
      }
      
      // Order is ignored but duplicate counts must match. Each element of of2 removes one equal
      // element from a copy of of1, so [a,a,b] against [a,b,b] fails on the second b.
      final List<Object> vals2 = new ArrayList<>(of1);
      for (final Object o2 : of2) {
         if (!vals2.remove(o2)) {
            return false;
         }
      }
      return vals2.isEmpty();
   }
   
   /**
    * Safely check for equivalence of two maps.
    */
   public static boolean mapSafeEquals(final Map<?, ?> of1, final Map<?, ?> of2) {
      if (of1 == null) {
         return (of2 == null);
      }
      if (of2 == null) {
         return false;
      }
      if (of1.size() != of2.size()) {
         return false;
      }
      // Values are looked up by of1's keys only. A key missing from of2 reads as null there, the
      // same as a key mapped to null.
      for (final Object ok1 : of1.keySet()) {
         final Object obj1 = of1.get(ok1);
         final Object obj2 = of2.get(ok1);
         // Nested maps are compared with this same rule rather than with their own equals.
         if ((obj1 instanceof Map) && (obj2 instanceof Map)) {
            if (!mapSafeEquals((Map<?, ?>) obj1, (Map<?,?>) obj2)) {
               return false;
            }
         } else if (!safeEquals(obj1, obj2)) {
            return false;
         }
      }
      return true;
   }
   
   /**
    * Safely get a String toString() of a possibly null object.
    */
   public static String safeToString(final Object of) {
      if (of == null) {
         return null;
      }
      // Unlike a bare String.valueOf, a null object gives null rather than the text "null".
      return String.valueOf(of);
   }
   
   /**
    * Safely get a lower case version of a string.
    */
   public static String safeToLowerCase(final String of) {
      if (of == null) {
         return null;
      }
      // Lower-casing uses the default locale, so the result can depend on it.
      return of.toLowerCase();
   }
   
   /**
    * Compares two arrays of objects potentially
    * of different types.  If both arrays are null, returns true.
    * Nested object arrays are compared recursively.
    */
   public static boolean safeEquals(final Object[] obj1, final Object[] obj2) {
      if (obj1 == null) {
         return (obj2 == null);
      } else if (obj2 == null) {
         return false;
      } else if (obj2.length != obj1.length) {
         return false;
      } else {
         for (int index = 0; index < obj1.length; index++) {
            final Object t1 = obj1[index];
            final Object t2 = obj2[index];
            // This is true when exactly one of the pair is an Object[], so a nested array never
            // equals a non-array. Primitive arrays are not Object[] and fall through to equals.
            if ((t1 instanceof Object[]) == !(t2 instanceof Object[])) {
               return false;
            } else if (!(t1 instanceof Object[])) {
               if (!safeEquals(t1, t2)) {
                  return false;
               }   
            } else if (!safeEquals((Object[]) t1, (Object[]) t2)){
               return false;
            }
         }
         return true;
      }
   }
   
   /**
    * Compares two arrays of longs.  If both arrays are null, returns true.
    */
   public static boolean safeEquals(final long[] obj1, final long[] obj2) {
      if (obj1 == null) {
         return (obj2 == null);
      } else if (obj2 == null) {
         return false;
      } else if (obj2.length != obj1.length) {
         return false;
      } else {
         for (int index = 0; index < obj1.length; index++) {
            final long t1 = obj1[index];
            final long t2 = obj2[index];
            if (t1 != t2) {
               return false;
            }
         }
         return true;
      }
   }
   
   /**
    * Compares two arrays of chars.  If both arrays are null, returns true.
    */
   public static boolean safeEquals(final char[] obj1, final char[] obj2) {
      if (obj1 == null) {
         return (obj2 == null);
      } else if (obj2 == null) {
         return false;
      } else if (obj2.length != obj1.length) {
         return false;
      } else {
         for (int index = 0; index < obj1.length; index++) {
            final char t1 = obj1[index];
            final char t2 = obj2[index];
            if (t1 != t2) {
               return false;
            }
         }
         return true;
      }
   }
   
   /**
    * Compares two arrays of bytes.  If both arrays are null, returns true.
    */
   public static boolean safeEquals(final byte[] obj1, final byte[] obj2) {
      if (obj1 == null) {
         return (obj2 == null);
      } else if (obj2 == null) {
         return false;
      } else if (obj2.length != obj1.length) {
         return false;
      } else {
         for (int index = 0; index < obj1.length; index++) {
            final byte t1 = obj1[index];
            final byte t2 = obj2[index];
            if (t1 != t2) {
               return false;
            }
         }
         return true;
      }
   }
   
   /**
    * Compares two arrays of ints.  If both arrays are null, returns true.
    */
   public static boolean safeEquals(final int[] obj1, final int[] obj2) {
      if (obj1 == null) {
         return (obj2 == null);
      } else if (obj2 == null) {
         return false;
      } else if (obj2.length != obj1.length) {
         return false;
      } else {
         for (int index = 0; index < obj1.length; index++) {
            final int t1 = obj1[index];
            final int t2 = obj2[index];
            if (t1 != t2) {
               return false;
            }
         }
         return true;
      }
   }
   
   /**
    * Compares two arrays of boolean.  If both arrays are null, returns true.
    */
   public static boolean safeEquals(final boolean[] obj1, final boolean[] obj2) {
      if (obj1 == null) {
         return (obj2 == null);
      } else if (obj2 == null) {
         return false;
      } else if (obj2.length != obj1.length) {
         return false;
      } else {
         for (int index = 0; index < obj1.length; index++) {
            final boolean t1 = obj1[index];
            final boolean t2 = obj2[index];
            if (t1 != t2) {
               return false;
            }
         }
         return true;
      }
   }
   
   /**
    * Compares two arrays of doubles.  If both arrays are null, returns true.
    */
   public static boolean safeEquals(final double[] obj1, final double[] obj2) {
      if (obj1 == null) {
         return (obj2 == null);
      } else if (obj2 == null) {
         return false;
      } else if (obj2.length != obj1.length) {
         return false;
      } else {
         for (int index = 0; index < obj1.length; index++) {
            final double t1 = obj1[index];
            final double t2 = obj2[index];
            if (t1 != t2) {
               return false;
            }
         }
         return true;
      }
   }
   
   /**
    * The == test deliberately catches identical references and the both-null case before contents
    * are compared.
    */
   @edu.umd.cs.findbugs.annotations.SuppressWarnings(justification = "Checking for reference equality.", value = "ES_COMPARING_PARAMETER_STRING_WITH_EQ")
   public static boolean safeEqualsIgnoreCase(final String obj1, final String obj2) {
      if (obj1 == obj2) return true;
      if ((obj1 == null) || (obj2 == null)) return false;
      return obj1.equalsIgnoreCase(obj2);
   }

   /**
    * Safely check for equivalence, handles nulls.
    */
   public static boolean safeEquals(final Object obj1, final Object obj2) {
      if (obj1 == obj2) { // same reference, including both null
         return true;
      }
      if ((obj1 == null) || (obj2 == null)) {
         return false;   // always false if either but not both are null.
      } 
      return obj1.equals(obj2);
   }
   
   /**
    * Tests two objects are of the same instance of the same class.  
    * Returns true if the objects have the same reference.  
    * Returns false if either of the objects is null.
    * Returns false if the objects are of different types.
    * @param obj1 the first object to compare.
    * @param obj2 the second object to compare.
    * @return true if both objects are instances of the same class.
    */
   public static boolean isSameClassInstance(final Object obj1, final Object obj2) {
      // The runtime class must match exactly, so an instance of a subclass and an instance of its
      // superclass give false.
      if (obj1 == obj2) {
         return true;
      } else if (obj1 == null || obj2 == null) {
         return false;
      } else if (obj1.getClass() != obj2.getClass()) {
         return false;
      }
      return true;
   }

   private ObjectUtils() {
   }
}
