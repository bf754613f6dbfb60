package compat;

import java.util.Comparator;

public final class SpanLengthComparator implements Comparator {
  @Override
  public final int compare(Object o, Object o2) {
    kotlin.Pair first = (kotlin.Pair)o;
    kotlin.Pair second = (kotlin.Pair)o2;

    // Sorts ascending by second minus first (the span's length); very large spans can overflow.
    return ((Number)first.getSecond()).intValue() - ((Number)first.getFirst()).intValue() - (((Number)second.getSecond()).intValue() - ((Number)second.getFirst()).intValue());
  }
}
