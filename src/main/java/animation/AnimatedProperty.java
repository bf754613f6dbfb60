/*
 * Abstract base for a property that animation code reads and writes as a float on a target object.
 * Subclasses supply reading, writing, reset and setup against a LauncherActivity, while source
 * holds either a Converter or a String and convertAll maps a list through the Converter.
 */
package animation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import wind.hub.ui.launcher.LauncherActivity;

import converter.Converter;

public abstract class AnimatedProperty {
    public Object source;

    public abstract float getValue(Object obj);

    public abstract void reset();

    public abstract void setValue(float value, Object obj);

    public abstract void setup(LauncherActivity activity);

    public AnimatedProperty(Converter converter) {
        this.source = converter;
    }

    public AnimatedProperty(String source) {
        this.source = source;
    }

    public AnimatedProperty() {
    }

    public final ArrayList convertAll(List list) {
        // Presizes the result to the list's size, then converts each element in order; source must
        // hold a Converter here or the cast throws.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            arrayList.add(((Converter) this.source).convert(next));
        }
        return arrayList;
    }
}
