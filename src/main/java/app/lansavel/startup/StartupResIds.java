/*
 * Resource id that StartupInitializer reads with getString as its marker value.
 */
package app.lansavel.startup;

public final class StartupResIds {

    public static final int androidx_startup = 2131886117;
}
