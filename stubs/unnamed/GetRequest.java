// Stand-in for RxEasyHttp's requests (named unnamed.GetRequest in this code), which no registry here serves. The code views one
// request under several names and casts between them, so the names form one line of subclasses: see HttpRequest.
package unnamed;

public class GetRequest extends HttpRequest {
    public GetRequest(String method, String url) {
        super(method, url);
    }
}
