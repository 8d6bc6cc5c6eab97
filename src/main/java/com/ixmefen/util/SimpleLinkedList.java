package com.ixmefen.util;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A linked list which allows for random removal of entries by a reference to the entry.  The linked list
 * can also be iterated to traverse backwards from the tail end.
 *
 * @param <E> The payload type of the entries wrapped by this class.
 */
public class SimpleLinkedList<E> implements Iterable<E>, Serializable {
  private static final long serialVersionUID = -947935941367161580L;

  /**
   * An entry in the list.
   */
  public static class Entry<E> implements Serializable {
    private static final long serialVersionUID = -5521286511879547881L;
    private final E payload;
    /**
     * This is null once the entry has been removed, and while an entry made by insertAfter(E,
     * Entry) is not yet linked. remove and insertAfter compare it with the list to reject entries
     * from elsewhere.
     */
    private SimpleLinkedList<E> owningList;
    private Entry<E> next;
    private Entry<E> previous;

    private Entry(final SimpleLinkedList<E> owningList, final E payload) {
      this.payload = payload;
      this.owningList = owningList;
      this.next = null;
      this.previous = null;
    }

    public synchronized SimpleLinkedList<E> getOwningList() {
      return this.owningList;
    }

    public synchronized E getPayload() {
      return this.payload;
    }
    
    public synchronized Entry<E> getNext() {
      return this.next;
    }
    
    public synchronized Entry<E> getPrevious() {
      return this.previous;
    }
  }

  private class BackwardsSimpleLinkedListIterator implements Iterator<E> {
    private Entry<E> prevEntry;
    private final int modificationCount;
    
    private BackwardsSimpleLinkedListIterator(final Entry<E> prevEntry, final int modificationCount) {
      this.prevEntry = prevEntry;
      this.modificationCount = modificationCount;
    }

    @Override
    public synchronized boolean hasNext() {
      // The count is taken when the iterator is created. Any later append, prepend, insert,
      // remove, clear, setRoot or setEnd makes hasNext and next throw.
      if (SimpleLinkedList.this.modificationCount.get() != modificationCount) {
        throw new ConcurrentModificationException();
      }
      return this.prevEntry != null;
    }

    @Override
    public synchronized E next() {
      if (SimpleLinkedList.this.modificationCount.get() != modificationCount) {
        throw new ConcurrentModificationException();
      }
      if (this.prevEntry == null) {
        throw new NoSuchElementException();
      }
      final E result = this.prevEntry.payload;
      // The walk follows previous links, starting from the tail.
      this.prevEntry = this.prevEntry.previous;
      return result;
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }
  
  private class SimpleLinkedListIterator implements Iterator<E> {
    private Entry<E> nextEntry;
    private final int modificationCount;
    
    private SimpleLinkedListIterator(final Entry<E> nextEntry, final int modificationCount) {
      this.nextEntry = nextEntry;
      this.modificationCount = modificationCount;
    }

    @Override
    public synchronized boolean hasNext() {
      if (SimpleLinkedList.this.modificationCount.get() != modificationCount) {
        throw new ConcurrentModificationException();
      }
      return this.nextEntry != null;
    }

    @Override
    public synchronized E next() {
      if (SimpleLinkedList.this.modificationCount.get() != modificationCount) {
        throw new ConcurrentModificationException();
      }
      if (this.nextEntry == null) {
        throw new NoSuchElementException();
      }
      final E result = this.nextEntry.payload;
      this.nextEntry = this.nextEntry.next;
      return result;
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }
  
  private Entry<E> root;
  private Entry<E> end;
  private int size;
  /**
   * Every structural change increments this counter, and iterators compare it with their own
   * snapshot.
   */
  private AtomicInteger modificationCount = new AtomicInteger(0);

  @Override
  public synchronized Iterator<E> iterator() {
    return new SimpleLinkedListIterator(this.root, modificationCount.get());
  }
  
  public synchronized Iterator<E> backwardsIterator() {
    return new BackwardsSimpleLinkedListIterator(this.end, modificationCount.get());
  }
  
  public synchronized Entry<E> getRoot() {
    return this.root;
  }
  
  public synchronized Entry<E> getEnd() {
    return this.end;
  }

  public synchronized void clear() {
    modificationCount.addAndGet(1);
    this.root = null;
    this.end = null;
    this.size = 0;
  }
  
  /**
   * The scan is linear using equals. A null argument matches only a null payload.
   */
  public synchronized boolean contains(final E obj) {
    Entry<E> current = this.root;
    while (current != null) {
      if (current.payload == null) {
        if (obj == null) {
          return true;
        }
      } else {
        if (current.payload.equals(obj)) {
          return true;
        }
      }
      current = current.next;
    }
    return false;
  }

  /**
   * Add the payload to the end of the list and return the entry.
   */
  public synchronized Entry<E> append(final E payload) {
    modificationCount.addAndGet(1);
    final Entry<E> entry = new Entry<>(this, payload);
    if (this.root == null) {
      this.end = this.root = entry;
    } else {
      this.end.next = entry;
      entry.previous = this.end;
      this.end = entry;
    }
    size++;
    return entry;
  }

  /**
   * Add the payload to the front of the list and return the entry.
   */
  public synchronized Entry<E> prepend(final E payload) {
    modificationCount.addAndGet(1);
    final Entry<E> entry = new Entry<>(this, payload);
    if (this.root == null) {
      this.end = this.root = entry;
    } else {
      entry.next = this.root;
      this.root.previous = entry;
      this.root = entry;
    }
    size++;
    return entry;
  }

  /**
   * Insert an entry after a specified entry in the list.
   */
  public synchronized Entry<E> insertAfter(final E payload, final Entry<E> after) {
    // The entry is created without an owner, so the overload below links it without first trying
    // to detach it.
    final Entry<E> result = new Entry<>(null, payload);
    this.insertAfter(result, after);
    return result;
  }

  /**
   * Insert an entry after a specified entry in the list.
   */
  public synchronized void insertAfter(final Entry<E> insert, final Entry<E> after) {
    if (after.owningList != this) {
      throw new IllegalArgumentException("Specified entry does not belong to this SimpleLinkedList");
    }
    modificationCount.addAndGet(1);
    // An entry still owned by a list, this one included, is unlinked there first, so it is never
    // in two lists at once.
    if (insert.owningList != null) {
      insert.owningList.remove(insert);
    }

    insert.owningList = this;
    insert.next = after.next;
    after.next = insert;
    insert.previous = after;
    if (insert.next != null) {
      insert.next.previous = insert;
    }
    // This keeps end on the tail when inserting after the last entry.
    if (after == this.end) {
      this.end = insert;
    }

    size++;
  }

  public synchronized void remove(final Entry<E> entry) {
    if (entry.owningList != this) {
      throw new IllegalArgumentException("Specified entry does not belong to this SimpleLinkedList");
    }
    // Stamp the entry so that it knows that it doesn't belong to this list anymore.
    modificationCount.addAndGet(1);
    // Clearing the owner makes a second remove of the same entry fail the owner check.
    entry.owningList = null;
    if (entry.previous != null) {
      entry.previous.next = entry.next;
    }
    if (entry.next != null) {
      entry.next.previous = entry.previous;
    }
    // The tail entry must have no next; root and end move only after the neighbours have been
    // relinked.
    if (this.end == entry) {
      if (entry.next != null) {
        throw new IllegalArgumentException("entry is set as the end of the list yet has a next entry");
      }
      this.end = entry.previous;
    }
    if (this.root == entry) {
      if (entry.previous != null) {
        throw new IllegalArgumentException("entry is set as the start of the list yet has a previous entry");
      }
      this.root = entry.next;
    }
    // A detached entry keeps no links, so it can be inserted again later.
    entry.previous = null;
    entry.next = null;
    size--;
  }

  public synchronized void setRoot(final Entry<E> firstElement) {
    modificationCount.addAndGet(1);
    // Iterators are invalidated even when the entry is already the root.
    if (this.root == firstElement) {
      return;
    }
    // detatch from anywhere in the list
    if (firstElement.owningList != null) {
      firstElement.owningList.remove(firstElement);
    }
    // An owned entry has just been unlinked from its owner, which lowered that list's size; the size++
    // below counts it here.
    firstElement.previous = null;
    firstElement.next = this.root;
    firstElement.owningList = this; // in case it's not a member of this list
    if (this.root != null) {
      this.root.previous = firstElement;
    }
    this.root = firstElement;
    if (this.end == null) {
      this.end = firstElement;
    }
    size++;
  }

  /**
   * Move an entry to the end of the list.
   */
  public synchronized void setEnd(final Entry<E> lastElement) {
    modificationCount.addAndGet(1);
    // Iterators are invalidated even when the entry is already the end.
    if (this.end == lastElement) {
      return;
    }
    // detatch from anywhere in the list
    if (lastElement.owningList != null) {
      lastElement.owningList.remove(lastElement);
    }
    // An owned entry has just been unlinked from its owner, which lowered that list's size; the size++
    // below counts it here.
    lastElement.next = null;
    lastElement.previous = this.end;
    lastElement.owningList = this; // in case it's not a member of this list
    if (this.end != null) {
      this.end.next = lastElement;
    }
    this.end = lastElement;
    if (this.root == null) {
      this.root = lastElement;
    }
    size++;
  }

  /**
   * Get the number of items in the list.
   */
  public synchronized int size() {
    return this.size;
  }

  /**
   * Convert the list to an array.
   */
  public synchronized E[] toArray(E[] arr) {
    // An array of any other length is replaced by a new one of the same component type, so callers
    // must use the returned array. An array of exactly the right size is filled in place.
    if (arr.length != this.size) {
      arr = (E[]) Array.newInstance(arr.getClass().getComponentType(), this.size);
    } 
    int index = 0;
    Entry<E> entry = this.root;
    while (entry != null) {
      arr[index] = entry.payload;
      index++;
      entry = entry.next;
    }
    return arr;
  }
  
  @Override
  public String toString() {
    final StringBuilder builder = new StringBuilder();
    builder.append('[');
    Entry<E> e = this.root;
    while (e != null) {
      final E obj = e.getPayload();
      if (obj == null) {
        builder.append("null, ");
      } else {
        builder.append(obj.toString());
        builder.append(", ");
      }
      e = e.next;
    }
    // The trailing ", " is dropped only if at least one element was written, so an empty list
    // prints "[]".
    if (builder.length() > 1) {
      builder.delete(builder.length() - 2, builder.length());
    }
    builder.append(']');
    return builder.toString();
  }
}
