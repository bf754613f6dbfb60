/*
 * Callback for an HTTP request, with a failure path and a response path.
 */
package app.social;

public interface HttpResponseListener {
    void handleFailure(int i, String str);

    void onResponse(int i, String str, String str2, String str3, String str4, String str5, String str6, byte[] bytes);
}
