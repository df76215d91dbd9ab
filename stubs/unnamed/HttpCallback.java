// Stand-in for RxEasyHttp's SimpleCallBack (named unnamed.HttpCallback in this code), which no registry here serves:
// what a request reports, on the main thread. The answer is read into the type argument of the callback's class.
package unnamed;

public abstract class HttpCallback<T> {
    public abstract void onSuccess(T t);

    public void onError(ApiException e) {
    }
}
