package appcontext;

import android.content.Context;

/**
 * The application module AppComponent is built with: it holds the Application as the context
 * every provider reads.
 */
public final class ApplicationHolder {
    public final Context context;

    public ApplicationHolder(Context context) {
        this.context = context;
    }
}
