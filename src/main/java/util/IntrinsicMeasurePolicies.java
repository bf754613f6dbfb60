/*
 * Four measuring methods share one pattern. Each passes every list element, with two flags, to a
 * new r1.g_2 and packs constraints from the given dimension through dl.b_2.c. It then calls the
 * policy's e with an r1.m_2 that carries the caller's layout direction, and reads a() for width or
 * b() for height. The other statics do small integer arithmetic, hashing, argument checks and
 * ordered boolean writes.
 */
package util;

import java.util.ArrayList;
import java.util.List;

public final class IntrinsicMeasurePolicies implements k3.c_2.c_3 {
    public static int[] _values() {
        return w.g_2.d(8);
    }

    public static int maxIntrinsicWidth(r1.a0_2 policy, r1.l_2 scope, List measurables, int dimension) {
        ArrayList list = new ArrayList<>(measurables.size());
        int size = measurables.size();
        for (int index = 0; index < size; index++) {
            r1.k_2 measurable = (r1.k_2) measurables.get(index);
            // The flags here are (2, 2): max variants pass 2 first and min variants 1, while width
            // variants pass 2 second and height variants 1.
            list.add(new r1.g_2(measurable, 2, 2));
        }
        long constraints = dl.b_2.c(dimension, 0, 13);
        return policy.e(new r1.m_2(scope, scope.getLayoutDirection()), list, constraints).a();
    }

    public static int maxIntrinsicHeight(r1.a0_2 policy, r1.l_2 scope, List measurables, int dimension) {
        ArrayList list = new ArrayList<>(measurables.size());
        int size = measurables.size();
        for (int index = 0; index < size; index++) {
            r1.k_2 measurable = (r1.k_2) measurables.get(index);
            list.add(new r1.g_2(measurable, 2, 1));
        }
        // Height variants put the dimension second and pass 7, whereas width variants put it first
        // and pass 13.
        long constraints = dl.b_2.c(0, dimension, 7);
        return policy.e(new r1.m_2(scope, scope.getLayoutDirection()), list, constraints).b();
    }

    public static int minIntrinsicWidth(r1.a0_2 policy, r1.l_2 scope, List measurables, int dimension) {
        ArrayList list = new ArrayList<>(measurables.size());
        int size = measurables.size();
        for (int index = 0; index < size; index++) {
            r1.k_2 measurable = (r1.k_2) measurables.get(index);
            list.add(new r1.g_2(measurable, 1, 2));
        }
        long constraints = dl.b_2.c(dimension, 0, 13);
        return policy.e(new r1.m_2(scope, scope.getLayoutDirection()), list, constraints).a();
    }

    public static int minIntrinsicHeight(r1.a0_2 policy, r1.l_2 scope, List measurables, int dimension) {
        ArrayList list = new ArrayList<>(measurables.size());
        int size = measurables.size();
        for (int index = 0; index < size; index++) {
            r1.k_2 measurable = (r1.k_2) measurables.get(index);
            list.add(new r1.g_2(measurable, 1, 1));
        }
        long constraints = dl.b_2.c(0, dimension, 7);
        return policy.e(new r1.m_2(scope, scope.getLayoutDirection()), list, constraints).b();
    }

    // Maps 1 to 1 and 2 to 0; any other value throws.
    public static int toBinaryValue(int value) {
        if (value == 1) {
            return 1;
        }
        if (value != 2) {
            // throw null raises a NullPointerException, so for example an input of 3 throws.
            throw null;
        }
        return 0;
    }

    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        // Multiplies before the truncating division: (7, 3, 2, 1) gives 21 / 2 = 10, plus 1 = 11.
        // A divisor of 0 throws ArithmeticException, and large products wrap.
        return value * multiplier / divisor + offset;
    }

    public static int combineHash(List list, int value, int multiplier) {
        // An empty list hashes to 1, so value 2 and multiplier 31 give (1 + 2) * 31 = 93; int
        // overflow wraps.
        return (list.hashCode() + value) * multiplier;
    }

    public static void checkParameterAndApply(Number number, y0.h_2 value, String name, m0.h_2 target, int i) {
        // The result is discarded; the call only makes a null number fail with a
        // NullPointerException before target is touched.
        number.intValue();
        kp.k_2.f(value, name);
        target.e(i);
    }

    public static void writeBooleans(m0.i_2 i_2, boolean z, boolean z2, boolean z3, boolean z4) {
        // Q is called once per flag, in argument order.
        i_2.Q(z);
        i_2.Q(z2);
        i_2.Q(z3);
        i_2.Q(z4);
    }

    @Override
    public boolean a() {
        return false;
    }
}
