package compat;

import java.util.Comparator;

public final class SpanLengthComparator implements Comparator {
  @Override
  public final int compare(Object o, Object o2) {
    xo.e_2 first = (xo.e_2)o;
    xo.e_2 second = (xo.e_2)o2;

    // Sorts ascending by x minus w; very large spans can overflow.
    return ((Number)first.x).intValue() - ((Number)first.w).intValue() - (((Number)second.x).intValue() - ((Number)second.w).intValue());
  }
}
