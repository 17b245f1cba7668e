/* Stands in for the androidx font loader's callback adapter: holds the FontCallback that results go to. */
package fontcallback;

public class CallbackHolder {
    public FontCallback callback;
}
