package app.di;

/**
 * View-with-fragment component contract. It declares no members of its own.
 */
public abstract class ViewWithFragmentComponentBase implements ro.d_2.b_2, uo.a_2 {
}
