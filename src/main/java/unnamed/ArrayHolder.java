/*
 * Holds a pair of parallel slot arrays plus an owner and tag, and compares two holders one index
 * at a time.
 */
package unnamed;

public final class ArrayHolder
{
  public final int length;

  public final SlotConfig[] array;
  public final SlotSelection[] clonedArray;

  public final Object tag;

  public final OwnerInfo owner;

  public ArrayHolder( SlotConfig[] array, SlotSelection[] clonedArray, OwnerInfo owner, Object tag) {
    this.array = array;
    // Only the selection array is cloned, shallowly, so later swaps in the caller's array don't
    // show here; the config array is kept by reference.
    this.clonedArray = clonedArray.clone();
    this.owner = owner;
    this.tag = tag;

    // length comes from the config array alone, and equalsAt indexes both arrays at the same
    // position.
    this.length = this.array.length;
  }

  public final boolean equalsAt(ArrayHolder other, int i)
  {
    if( other == null )
      return false;

    return EqualityChecks.areEqual( this.array[i], other.array[i] ) && EqualityChecks.areEqual( this.clonedArray[i], other.clonedArray[i] );
  }

  public final boolean isPresentAt(int i)
  {
    return this.array[i] != null;
  }
}
