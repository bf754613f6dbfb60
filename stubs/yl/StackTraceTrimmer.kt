// Stand-in for Firebase Crashlytics' StackTraceTrimmingStrategy under the renamed name the code
// imports (com.google.firebase:firebase-crashlytics is not served here).
package yl

interface StackTraceTrimmer {
    fun collapseRepeatedFrames(stackTraceElements: Array<StackTraceElement>): Array<StackTraceElement>
}
