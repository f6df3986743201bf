/*
 * Read-only list iterator view. Position queries go to the ListIterator held in the inherited
 * field c, and previous passes the element it reads through a. add and set always throw
 * UnsupportedOperationException.
 */
package util2;

import com.google.common.collect.j1_2;

import java.util.ListIterator;

public abstract class MappedListIterator<F, T> extends j1_2 implements ListIterator<T> {

  @Override public final boolean hasPrevious() {
    return ((ListIterator) c).hasPrevious();
  }

  @Override public final int nextIndex() {
    return ((ListIterator) c).nextIndex();
  }

  /**
   * The delegate is handed to the superclass constructor together with the value 1.
   */
  public MappedListIterator(ListIterator<? extends F> delegate) {
    super(delegate, 1);
  }

  @Override public final void add(T element) {
    throw new UnsupportedOperationException();
  }

  @Override public final T previous() {
    return (T) a(((ListIterator) c).previous());
  }

  @Override public final int previousIndex() {
    return ((ListIterator) c).previousIndex();
  }

  @Override public final void set(T element) {
    throw new UnsupportedOperationException();
  }
}
