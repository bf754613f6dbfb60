// Stand-in for a flag holder of Google's measurement SDK that the R8-merged CoroutineUtils names
// m9_2. firebase-analytics is served, but under its own R8 names (zz*), and which of them this
// holder is cannot be told; nothing in the build reads the flag. It gives no value.
package com.google.android.gms.internal.measurement;

public final class m9_2 {
    public static final m9_2 x = new m9_2();

    private m9_2() {
    }

    public m9_2 zza() {
        return this;
    }

    public Object zzd() {
        return null;
    }
}
