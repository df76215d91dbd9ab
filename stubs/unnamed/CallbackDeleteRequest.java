// Stand-in for RxEasyHttp's requests (named unnamed.CallbackDeleteRequest in this code), which no registry here serves. The code views one
// request under several names and casts between them, so the names form one line of subclasses: see HttpRequest.
package unnamed;

public class CallbackDeleteRequest extends JsonRequest {
    public CallbackDeleteRequest(String method, String url) {
        super(method, url);
    }
}
