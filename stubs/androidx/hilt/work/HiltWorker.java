// Stand-in for androidx.hilt:hilt-work's HiltWorker annotation (the artifact is not served here).
// Marks a worker whose constructor is built by the app component; nothing reads it at run time.
package androidx.hilt.work;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface HiltWorker {
}
