// Stand-in for RxEasyHttp's requests (named unnamed.ExecutableRequest in this code), which no registry here serves.
// The code views one request under several names and casts between them, so the names form one line of subclasses
// (HttpRequest, GetRequest, PostRequest, JsonRequest, CallbackDeleteRequest, ExecutableRequest) and every request is
// made as this last one: see HttpRequest.
package unnamed;

public class ExecutableRequest extends CallbackDeleteRequest {
    public ExecutableRequest(String method, String url) {
        super(method, url);
    }
}
